package com.brinetra.all.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {

    /**
     * Calls the number; without the call permission the dialer opens with it filled in.
     */
    public static void startActionCall(Context context, String phone) {
        if (context == null || phone == null || phone.trim().isEmpty()) {
            return;
        }
        Uri uri = Uri.parse("tel:" + phone.trim());
        Intent intent = new Intent(Intent.ACTION_CALL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
