/*
 * Both methods share one static timestamp of the last accepted call and return true for a call
 * that comes too soon after it.
 */
package com.brinetra.all.util;

/**
 * 双击工具
 */
public class CheckDoubleUtils {
    private static long lastClickTime;
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Rejected calls keep the old timestamp, so the window counts from the last accepted call.
        if (0 < timeD && timeD < 1600) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isShortDoubleClick(int timeMillis) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < timeMillis) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
