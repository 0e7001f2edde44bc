package com.brinetra.all.util;

import android.content.Context;

import java.io.File;

public class CookieUtils {

    /**
     * Removes all cookies of the X5 WebView, falling back to the system WebView cookies when the
     * X5 kernel cannot be used.
     */
    public static void clearX5Cookie(Context context) {
        try {
            com.tencent.smtt.sdk.CookieManager cm = com.tencent.smtt.sdk.CookieManager.getInstance();
            cm.removeAllCookie();
            cm.flush();
        } catch (Throwable e) {
            try {
                android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
                cm.removeAllCookies(null);
                cm.flush();
            } catch (Throwable ignored) {
                LogUtils.e("clear cookie failed: " + ignored.getMessage());
            }
        }
    }

    /**
     * Deletes the WebView cache folders under the app's cache and data directories.
     */
    public static void deleteWebViewCacheFile(Context context) {
        ActivityUtil.deleteFile(new File(context.getCacheDir(), "webviewCache"));
        ActivityUtil.deleteFile(new File(context.getCacheDir(), "WebView"));
        ActivityUtil.deleteFile(new File(context.getCacheDir(), "org.chromium.android_webview"));
        ActivityUtil.deleteFile(new File(context.getFilesDir().getParentFile(), "app_webview/Cache"));
    }
}
