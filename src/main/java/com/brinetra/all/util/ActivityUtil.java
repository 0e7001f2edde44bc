package com.brinetra.all.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Locale;

public class ActivityUtil {

    private static long sLastClickTime;

    public static boolean isInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidthMetrics(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightMetrics(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Deletes the WebView databases and cache folders of this app, so a logged-out user leaves no
     * pages behind.
     */
    public static void clearWebViewCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        deleteFile(new File(context.getCacheDir(), "webviewCache"));
        deleteFile(new File(context.getCacheDir(), "WebView"));
    }

    static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hindSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the last accepted click was less than 1 s ago; otherwise records this click.
     */
    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * As isFastClick with a 500 ms window.
     */
    public static boolean isFastClickShort() {
        return isFastClick(500);
    }

    /**
     * As isFastClick with a window of the given number of seconds.
     */
    public static boolean isFastClickShort(int seconds) {
        return isFastClick(seconds * 1000L);
    }

    private static synchronized boolean isFastClick(long windowMillis) {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime >= 0 && now - sLastClickTime < windowMillis) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copyUri(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Where a popup with the given content shows next to the anchor: below it when the content
     * fits under it on screen, otherwise above it. Returns window coordinates {x, y}.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = getScreenHeightMetrics(anchorView.getContext());
        int screenWidth = getScreenWidthMetrics(anchorView.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        boolean showUp = screenHeight - anchorLoc[1] - anchorHeight < windowHeight;
        int x = Math.max(0, Math.min(anchorLoc[0], screenWidth - windowWidth));
        int y = showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorHeight;
        return new int[]{x, y};
    }

    /**
     * Applies the app language to the resources: 1 English, 2 simplified Chinese, anything else
     * the system language.
     */
    public static void changeAppLanguage(Context context, int languageType) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        if (languageType == 1) {
            config.setLocale(Locale.ENGLISH);
        } else if (languageType == 2) {
            config.setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            config.setLocale(Locale.getDefault());
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
