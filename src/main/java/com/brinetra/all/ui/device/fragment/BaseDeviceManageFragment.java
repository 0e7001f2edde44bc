/*
 * Supplies shared helpers for device management fragments: opening DeviceInfoActivity with a
 * product type, opening DeviceShareActivity, and building the delete-device confirmation dialog.
 * Subclasses supply the click listeners and decide what confirm and cancel do. Both dialog helpers
 * return the Dialog from DialogUtil.dialogFlow, so callers can keep it and dismiss it from their
 * own listeners.
 */
package com.brinetra.all.ui.device.fragment;

import android.app.Dialog;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.device.DeviceShareActivity;
import com.brinetra.all.util.DialogUtil;

public abstract class BaseDeviceManageFragment<P extends XPresent> extends BaseFragment<P> {

    /**
     * The type string goes under the key "product_type", the same key
     * ProductConsumableManageFragment uses when it passes "C".
     */
    protected void intentToDeviceInfoActivity(String type) {
        Router.newIntent(context)
                .to(DeviceInfoActivity.class)
                .putString("product_type", type)
                .launch();
    }

    protected Dialog showDeleteDeviceDialog(View.OnClickListener sureClickListener, View.OnClickListener cancleClickListener) {
        Dialog deleteDeviceDialog = DialogUtil.dialogFlow(context, null, getString(R.string.delete_device_title),
                getString(R.string.delete_device_content), getString(R.string.confirm),
                getString(R.string.click_cancel), sureClickListener, cancleClickListener);
        return deleteDeviceDialog;
    }

    /**
     * Builds the same dialog as the two-listener overload, but the caller supplies the body text
     * in place of the delete_device_content string.
     */
    protected Dialog showDeleteDeviceDialog(String content, View.OnClickListener sureClickListener, View.OnClickListener cancleClickListener) {
        Dialog deleteDeviceDialog = DialogUtil.dialogFlow(context, null, getString(R.string.delete_device_title),
                content, getString(R.string.confirm),
                getString(R.string.click_cancel), sureClickListener, cancleClickListener);
        return deleteDeviceDialog;
    }

    protected void intentToDeviceShareActivity() {
        Router.newIntent(context)
                .to(DeviceShareActivity.class)
                .launch();
    }

}
