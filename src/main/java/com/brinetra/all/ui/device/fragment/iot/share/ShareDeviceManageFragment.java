/*
 * Management screen for a device shared with the user. Clicking the device-info row opens
 * DeviceInfoActivity with product_type "SHARE". Clicking the cancel-share row opens a confirm
 * dialog, and its confirm button asks the presenter to cancel sharing of Constants.shareDevice.
 * cancelShareSuccess and cancelShareFailure handle the two outcomes of that request: success
 * returns to MainActivity, and failure shows a toast.
 */
package com.brinetra.all.ui.device.fragment.iot.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.device.fragment.iot.share.ShareDeviceManageP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;

public class ShareDeviceManageFragment extends BaseFragment<ShareDeviceManageP> {

    /**
     * An included row layout; initData reaches into it by id for its title text and underline.
     */
    @BindView(R.id.device_info)
    View mDeviceInfo;//设备信息

    private Dialog mCancelShareDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView)mDeviceInfo.findViewById(R.id.tv_title)).setText(R.string.setting_item_device_info);
        // INVISIBLE hides the underline but keeps its space, so the row's height does not change.
        mDeviceInfo.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_manage;
    }

    @Override
    public ShareDeviceManageP newP() {
        return new ShareDeviceManageP();
    }

    @OnClick({R.id.cancel_share, R.id.device_info})
    public void onViewClcik(View v){
        switch (v.getId()){
            case R.id.device_info:
                Router.newIntent(context).to(DeviceInfoActivity.class).putString("product_type","SHARE").launch();
                break;
            case R.id.cancel_share:
                showCancelShareDialog();
                break;
        }
    }

    private void showCancelShareDialog() {
        // The click listeners read mCancelShareDialog only when clicked, after this assignment, so
        // dismiss finds the dialog; each call replaces the previous reference.
        mCancelShareDialog = DialogUtil.dialogFlow(context, null, getString(R.string.device_info_cancel_sharing),
                getString(R.string.device_info_cancel_sharing_content), getString(R.string.confirm), getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelShareDialog.dismiss();
                        // The dialog closes before the request is sent, and Constants.shareDevice
                        // must be non-null here or getId fails.
                        getP().cancelShare(Constants.shareDevice.getId());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelShareDialog.dismiss();
                    }
                });
    }

    /**
     * 取消共享成功
     */
    public void cancelShareSuccess() {
        // On success it launches MainActivity, leaving the screen for a device that is no longer
        // shared.
        Router.newIntent(context).to(MainActivity.class).launch();
    }

    /**
     * 取消共享失败
     */
    public void cancelShareFailure() {
        showTs(getString(R.string.cancel_share_fail));
    }
}
