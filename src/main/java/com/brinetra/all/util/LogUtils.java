/*
 * Debug-gated logging under the fixed tag "tag" unless a tag is passed; only the one-argument i
 * splits long messages, and the other methods hand the text to android.util.Log unchanged.
 */
package com.brinetra.all.util;

import android.util.Log;

/**
 * LogUtil
 */
public class LogUtils {

    public static final String TAG = "tag";
    private static int LOG_MAXLENGTH = 200000;

    public static void i(String msg) { //信息太长,分段打印
        if (ConfigUtil.sIsDebug) {
            int length = msg.length();
            // Prints msg in slices of LOG_MAXLENGTH characters, at most 100 of them, so anything
            // past 20,000,000 characters is dropped; e.g. length 450000 prints [0,200000),
            // [200000,400000) and [400000,450000). A null msg throws NullPointerException while
            // debugging is on.
            int end = LOG_MAXLENGTH;
            int start = 0;
            //最多打印100段
            for (int count = 0; count < 100; count++) {
                if (length <= end) {
                    //剩余部分
                    Log.i(TAG, msg.substring(start, length));
                    return;
                }
                Log.i(TAG, msg.substring(start, end));
                start = end;
                end = LOG_MAXLENGTH + end;
            }
        }
    }

    public static void e(String msg) {
        if (ConfigUtil.sIsDebug)
            Log.e(TAG, msg);
    }

    public static void w(String msg) {
        if (ConfigUtil.sIsDebug)
            Log.w(TAG, msg);
    }

    public static void d(String msg) {
        if (ConfigUtil.sIsDebug)
            Log.d(TAG, msg);
    }

    public static void v(String msg) {
        if (ConfigUtil.sIsDebug)
            Log.v(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (ConfigUtil.sIsDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (ConfigUtil.sIsDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (ConfigUtil.sIsDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (ConfigUtil.sIsDebug)
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (ConfigUtil.sIsDebug)
            Log.w(tag, msg);
    }
}
