/*
 * Shows why a device activation or network reset failed and offers the next step. initData reads
 * the fail code, mode and product model from the launching intent, sets the title and back action,
 * then loadResult fills the image, status, tip and button text through setResultData. The same
 * failCode later decides what onOperatedClicked does. Codes 1, 2 and 4 reopen the connect screen
 * and finish this one. Codes 3 and 5 open the after-sales dialog, whose confirm button leads to a
 * phone call when CALL_PHONE is granted. initData must run before the button is used, because
 * failCode starts at 0 and 0 matches no case.
 */
package com.brinetra.all.present.configureNet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.ui.configureNet.DeviceActiveResultFailedActivity;
import com.brinetra.all.ui.configureNet.DeviceConnectActivity;
import com.brinetra.all.util.DialogUtil;

public class DeviceActiveResultFailedP extends XPresent<DeviceActiveResultFailedActivity> {

    /**
     * 表示设备已被添加
     */
    public static final int RESULT_DEVICE_ADDED = 1;
    /**
     * 表示设备激活失败
     */
    public static final int RESULT_FAILED = 2;
    /**
     * 表示设备激活失败次数过多
     */
    public static final int RESULT_FAILED_FREQUENTLY = 3;
    /**
     * 表示设备类型不匹配
     */
    public static final int RESULT_DEVICE_NOT_MATCHED = 4;

    /**
     * 表示设备账户丢失
     */
    public static final int RESULT_DEVICE_ACCOUNT_LOST = 5;

    private static final String TAG = "DeviceActiveResultFailedP";

    /**
     * Result code from the intent, one of the RESULT_ constants. It is kept so the button handler
     * takes the same branch the screen was drawn for.
     */
    private int failCode;
    /**
     * Mode passed on from the connect screen. A value of 1 selects the activation title and
     * wording; any other value selects the reset wording.
     */
    private int configNet;

    private String productModel;
    /**
     * Kept in a field so the dialog's own button listeners can reach and dismiss it.
     */
    private Dialog mConsultAfterSaleDialog;

    public void initData() {
        // The current field value (0 on first use) is the default. A missing extra therefore
        // leaves failCode at 0, loadResult draws nothing and the operation button does nothing.
        failCode = getV().getIntent().getIntExtra("failCode", failCode);
        configNet = getV().getIntent().getIntExtra("configNet", configNet);
        productModel = getV().getIntent().getStringExtra("product_model");
        getV().getTitleTextView().setText(configNet == 1 ? R.string.active_device_net : R.string.device_reset_title);
        getV().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from here returns to the connect screen in the same mode but without the
                // product model, unlike the operation button. finish() keeps this screen from
                // staying on the stack.
                Router.newIntent((Activity) getV())
                        .to(DeviceConnectActivity.class)
                        .putInt("configure_net", configNet)
                        .launch();
                getV().finish();
            }
        });
        loadResult(failCode);
    }

    /**
     * Picks the image and three texts for the code; unknown codes leave the view untouched.
     * Example: failCode 2 with configNet 1 shows the connect-failure image with the
     * activation-failed status, while configNet 2 changes only the status to the reset-failure
     * text.
     */
    private void loadResult(int failCode) {
        switch (failCode) {
            case RESULT_DEVICE_ADDED:
                setResultData(
                        R.drawable.others_bind,
                        getV().getString(R.string.status_device_added),
                        getV().getString(R.string.tip_device_added),
                        getV().getString(R.string.btn_reset_device)
                );
                break;

            case RESULT_FAILED:
                if (configNet == 1) {
                    setResultData(
                            R.drawable.connect_failure,
                            getV().getString(R.string.status_active_failed),
                            getV().getString(R.string.tip_active_failed),
                            getV().getString(R.string.btn_ensure_light_on)
                    );
                } else {
                    setResultData(
                            R.drawable.connect_failure,
                            getV().getString(R.string.device_reset_net_failure),
                            getV().getString(R.string.tip_active_failed),
                            getV().getString(R.string.btn_ensure_light_on)
                    );
                }
                break;

            // Codes 3 and 5 share the failure-count image and the contact-support button label,
            // which match the support dialog they open in onOperatedClicked.
            case RESULT_FAILED_FREQUENTLY:
                setResultData(
                        R.drawable.connect_fail_times,
                        getV().getString(R.string.status_active_failed),
                        getV().getString(R.string.tip_active_failed_frequently),
                        getV().getString(R.string.btn_contact_server)
                );
                break;
            case RESULT_DEVICE_NOT_MATCHED:
                setResultData(
                        R.drawable.ic_device_not_matched,
                        getV().getString(R.string.status_device_not_matched),
                        getV().getString(R.string.tip_active_device_not_matched),
                        getV().getString(R.string.btn_reset_network)
                );
                break;
            case RESULT_DEVICE_ACCOUNT_LOST:
                setResultData(
                        R.drawable.connect_fail_times,
                        getV().getString(R.string.status_device_account_lost),
                        getV().getString(R.string.tip_active_device_account_lost),
                        getV().getString(R.string.btn_contact_server)
                );
                break;
        }
    }

    /**
     * Pushes one result layout into the view. Each setter targets a separate widget, so their
     * order does not matter.
     */
    private void setResultData(int imgStatus, String deviceStatus, String tips, String btnText) {
        getV().setImgStatus(imgStatus);
        getV().setTvDeviceStatus(deviceStatus);
        getV().setTvTips(tips);
        getV().setBtnOperationText(btnText);
    }

    public void onOperatedClicked() {
        switch (failCode) {
            // Reopens the connect screen with both mode and product model so the user can retry.
            // finish() keeps only one result screen alive; codes 2 and 4 below do the same.
            case RESULT_DEVICE_ADDED: //重置设备
                Router.newIntent(getV())
                        .to(DeviceConnectActivity.class)
                        .putInt("configure_net", configNet)
                        .putString("product_model", productModel)
                        .launch();
                getV().finish();
                break;
            case RESULT_FAILED: // 确保灯亮着闪烁
                Router.newIntent(getV())
                        .to(DeviceConnectActivity.class)
                        .putInt("configure_net", configNet)
                        .putString("product_model", productModel)
                        .launch();
                getV().finish();
                break;
            case RESULT_FAILED_FREQUENTLY: // 联系技术支持
                consultAfterSale();
                break;
            case RESULT_DEVICE_NOT_MATCHED: // 重新重置
                Router.newIntent(getV())
                        .to(DeviceConnectActivity.class)
                        .putInt("configure_net", configNet)
                        .putString("product_model", productModel)
                        .launch();
                getV().finish();
                break;
            case RESULT_DEVICE_ACCOUNT_LOST:
                consultAfterSale();
                break;
        }
    }

    /**
     * 在线技术咨询，拨打客服电话
     */
    protected void consultAfterSale() {
        // Builds a two-button dialog. The confirm listener dismisses it and then checks the phone
        // permission, while the cancel listener only dismisses it. Each call replaces the stored
        // dialog reference.
        mConsultAfterSaleDialog = DialogUtil.dialogFlow(
                getV(),
                null,
                getV().getString(R.string.consult_after_sale_title),
                getV().getString(R.string.consult_after_sale_content),
                getV().getString(R.string.consult_after_sale_positive_button),
                getV().getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConsultAfterSaleDialog.dismiss();
                        requestCallPhonePermission();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConsultAfterSaleDialog.dismiss();
                    }
                }
        );

    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE at runtime. Without the permission the user
     * only sees a dialog asking to grant it and nothing is dialed; with it the call screen is
     * started.
     */
    private void requestCallPhonePermission() {
        // 跳转系统电话界面（ACTION_CALL）
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + getV().getString(R.string.consult_after_sale_title)));

        // 如果没有CALL_PHONE权限，则询问用户是否打开权限设置
        if (ActivityCompat.checkSelfPermission(getV(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.showGrantPermissionsDialog(getV(), getV().getString(R.string.request_phone_permission));
            return;
        }

        getV().startActivity(intent);
    }
}
