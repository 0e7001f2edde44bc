// Stand-in for the Aliyun mobile push SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public class CustomNotificationBuilder {
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();
    private final SparseArray<BasicCustomPushNotification> notifications = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        if (id <= 0 || notification == null) return false;
        notifications.put(id, notification);
        return true;
    }

    public BasicCustomPushNotification getCustomNotification(int id) {
        return notifications.get(id);
    }
}
