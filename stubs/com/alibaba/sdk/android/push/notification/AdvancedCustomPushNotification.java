// Stand-in for the Aliyun mobile push SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push.notification;

public class AdvancedCustomPushNotification extends BasicCustomPushNotification {
    private final int layoutId, iconViewId, titleViewId, contentViewId;
    private int icon;

    public AdvancedCustomPushNotification(int layoutId, int iconViewId, int titleViewId, int contentViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.contentViewId = contentViewId;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
