package com.brinetra.all.aop.permission.bean;

/**
 * Passed to @PermissionCanceled methods: the request code of the NeedPermission that was not granted.
 */
public class CancelBean {
    private int requestCode;

    public CancelBean(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
