// Stand-in for the Aliyun mobile push SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
    private int statusBarDrawable;
    private boolean serverOptionFirst, buildWhenAppInForeground = true;

    public int getStatusBarDrawable() {
        return statusBarDrawable;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }

    public boolean isServerOptionFirst() {
        return serverOptionFirst;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }

    public boolean isBuildWhenAppInForeground() {
        return buildWhenAppInForeground;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }
}
