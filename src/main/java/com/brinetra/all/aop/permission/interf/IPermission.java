/*
 * Callbacks for the outcome of a permission request: granted, denied with its list, or canceled.
 */
package com.brinetra.all.aop.permission.interf;

import java.util.List;

public interface IPermission {

    void PermissionGranted();

    void PermissionDenied(int requestCode, List<String> denyList);

    void PermissionCanceled(int requestCode);
}
