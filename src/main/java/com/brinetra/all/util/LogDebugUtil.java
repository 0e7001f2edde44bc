/*
 * Wraps android.util.Log so that a call prints only while ConfigUtil.sIsDebug is true, checked at
 * each call; the one-argument overloads pass the fixed tag "SenHome" to the two-argument ones.
 */
package com.brinetra.all.util;

import android.util.Log;

/**
 * @FileName LogDebugUtil.java
 * @Description 日志控制输出类
 */
public class LogDebugUtil {

    private static final String TAG = "SenHome";


    public static void v(String tag, String msg) {
        if (ConfigUtil.sIsDebug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ConfigUtil.sIsDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ConfigUtil.sIsDebug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ConfigUtil.sIsDebug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ConfigUtil.sIsDebug) {
            Log.e(tag, msg);
        }
    }

    //默认 TAG
    public static void v(String msg) {
        // Delegating keeps the debug check in one place per log level.
        v(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

}
