// Stand-in for the Espressif BluFi library (not served by any registry): only the members this app calls.
package libs.espressif.app;

import android.os.Build;

public class SdkUtil {
    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
