package com.brinetra.all.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class CommonUtil {

    /**
     * Dark status bar icons for the given way (1 MIUI, 2 Flyme, 3 Android 6.0+). The vendor ways
     * have no public API, so every way uses the system flag where the system has it (API 23+).
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (activity == null || type < 1 || type > 3 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
