package com.brinetra.all.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CommonUtil {

    /**
     * Dark status bar icons the way the given system wants it: 1 MIUI, 2 Flyme, 3 Android 6.0+.
     * MIUI and Flyme use their own window flags when present; the system flag is set as well.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        Window window = activity.getWindow();
        if (type == 1) {
            try {
                Class<?> lp = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkMode = lp.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(lp);
                Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(window, darkMode, darkMode);
            } catch (Exception ignored) {
            }
        } else if (type == 2) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                meizuFlags.setInt(lp, meizuFlags.getInt(lp) | darkFlag.getInt(null));
                window.setAttributes(lp);
            } catch (Exception ignored) {
            }
        }
        StatusBarUtil.StatusBarLightMode(activity);
    }
}
