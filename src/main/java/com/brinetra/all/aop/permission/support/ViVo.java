/*
 * Picks a settings screen. Below API 23, if the package com.iqoo.secure has a launch intent, it
 * starts that activity itself and returns null. Otherwise it returns an Intent for the general
 * system settings, which the caller must start.
 */
package com.brinetra.all.aop.permission.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.brinetra.all.aop.permission.interf.ISetting;

public class ViVo implements ISetting {

    private Context context;

    public ViVo(Context context) {
        this.context = context;
    }

    @Override
    public Intent getSetting() {
        final Intent detailedSettingsIntent =
                context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        // On API 23 and above, the launch intent is ignored even when it exists.
        if (detailedSettingsIntent != null && Build.VERSION.SDK_INT < 23) {
            context.startActivity(detailedSettingsIntent);
            return null;
        }
        //打开系统设置页面
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_SETTINGS);
        return intent;
    }
}
