/*
 * Shows the outcome of a failed device activation. initData reads the fail code, mode and product
 * model from the intent, and loadResult maps the code to an image, status, hint and button label.
 * The same stored code later decides what the operation button does. Codes 1, 2 and 4 reopen
 * DeviceConnectNewActivity for a retry and close this screen. Codes 3 and 5 open a dialog offering
 * a call to after-sales support. The left button returns to the connect screen in the same mode.
 */
package com.brinetra.all.present.airCleaner;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirResultFailedActivity;
import com.brinetra.all.ui.airCleaner.DeviceConnectNewActivity;
import com.brinetra.all.util.DialogUtil;

public class DeviceActiveAirResultFailedP extends XPresent<DeviceActiveAirResultFailedActivity> {
    private static final String TAG = DeviceActiveAirResultFailedP.class.getSimpleName();
    /**
     * A value of 1 means activation. Any other value gives the reset title and, for code 2, the
     * reset-failure wording.
     */
    private int configNet;
    private String productModel;

    /**
     * These are the values expected in failCode. DeviceConnectNewP picks RESULT_DEVICE_ADDED or
     * RESULT_FAILED from the server reply.
     */
    public static final int RESULT_DEVICE_ADDED = 1;
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_FAILED_FREQUENTLY = 3;
    public static final int RESULT_DEVICE_NOT_MATCHED = 4;
    public static final int RESULT_DEVICE_ACCOUNT_LOST = 5;
    /**
     * 默认其它异常
     */
    private int failCode;

    //联系售后咨询对话框
    private Dialog mConsultAfterSaleDialog;

    /**
     * 初始化页面信息
     */
    public void initData() {
        // Each extra defaults to the field's current value, which is 0 on a fresh presenter. Code
        // 0 matches no case, so the result area stays unfilled and the operation button does
        // nothing.
        failCode = getV().getIntent().getIntExtra("failCode", failCode);
        configNet = getV().getIntent().getIntExtra("configNet", configNet);
        productModel = getV().getIntent().getStringExtra("product_model");
        getV().getTitleTextView().setText(configNet == 1 ?
                R.string.active_device_net : R.string.device_reset_title);
        //左按钮监听器事件
        getV().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the operation button's retry, this launch does not pass product_model.
                Router.newIntent(getV()).to(DeviceConnectNewActivity.class)
                        .putInt("configure_net", configNet)
                        .launch();
                // Finishing keeps this screen out of the back stack once the connect screen opens.
                getV().finish();
            }
        });
        loadResult(failCode);
    }

    /**
     * 加载传递过来的result数据
     *
     * @param result
     */
    private void loadResult(int result) {
        // Only code 2 depends on configNet. Activation shows the fail image with the active-failed
        // status, and reset shows the error image with the reset-failure status. Both use the same
        // hint and button.
        switch (result) {
            case RESULT_DEVICE_ADDED:
                setResultData(R.drawable.connect_new,
                        getV().getString(R.string.status_device_added),
                        getV().getString(R.string.tip_device_added),
                        getV().getString(R.string.btn_reset_device));
                break;
            case RESULT_FAILED:
                if (configNet == 1) {
                    setResultData(R.drawable.fail_new,
                            getV().getString(R.string.status_active_failed),
                            getV().getString(R.string.tip_active_failed),
                            getV().getString(R.string.btn_ensure_light_on));
                } else {
                    setResultData(R.drawable.error_new,
                            getV().getString(R.string.device_reset_net_failure),
                            getV().getString(R.string.tip_active_failed),
                            getV().getString(R.string.btn_ensure_light_on));
                }
                break;
            case RESULT_FAILED_FREQUENTLY:
                // Codes 3 and 5 get the contact-service button label, matching the support dialog
                // that onOperatedClicked opens for them.
                setResultData(R.drawable.error_new,
                        getV().getString(R.string.status_active_failed),
                        getV().getString(R.string.tip_active_failed_frequently),
                        getV().getString(R.string.btn_contact_server));
                break;
            case RESULT_DEVICE_NOT_MATCHED:
                setResultData(R.drawable.inconformity_new,
                        getV().getString(R.string.status_device_not_matched),
                        getV().getString(R.string.tip_active_device_not_matched),
                        getV().getString(R.string.btn_reset_network));
                break;
            case RESULT_DEVICE_ACCOUNT_LOST:
                setResultData(R.drawable.error_new,
                        getV().getString(R.string.status_device_account_lost),
                        getV().getString(R.string.tip_active_device_account_lost),
                        getV().getString(R.string.btn_contact_server));
                break;
            // Unknown codes leave whatever the layout showed by default.
            default:
                break;
        }
    }

    /**
     * 设置页面显示结果
     *
     * @param resourceId
     * @param deviceStatus
     * @param tips
     * @param operationText
     */
    private void setResultData(int resourceId, String deviceStatus, String tips, String operationText) {
        // The caller resolves all strings first. This method only writes the image, status, hint
        // and button text into the view.
        getV().setImgStatus(resourceId);
        getV().setTvDeviceStatus(deviceStatus);
        getV().setTvTips(tips);
        getV().setBtnOperationText(operationText);
    }

    /**
     * 界面操作按钮点击触发事件
     */
    public void onOperatedClicked() {
        // Switches on the stored failCode, so initData must have run first. The retry cases also
        // carry product_model to the connect screen.
        switch (failCode) {
            // 设备已接入
            case RESULT_DEVICE_ADDED:
                // 跳转页面
                Router.newIntent(getV()).to(DeviceConnectNewActivity.class)
                        .putInt("configure_net", configNet)
                        .putString("product_model", productModel)
                        .launch();
                getV().finish();
                break;
            // 绑定设备失败
            case RESULT_FAILED:
                // 跳转页面
                Router.newIntent(getV()).to(DeviceConnectNewActivity.class)
                        .putInt("configure_net", configNet)
                        .putString("product_model", productModel)
                        .launch();
                getV().finish();
                break;
            // 异常过多
            case RESULT_FAILED_FREQUENTLY:
                // 咨询售后
                consultAfterSale();
                break;
            // 不匹配设备
            case RESULT_DEVICE_NOT_MATCHED:
                // 跳转页面
                Router.newIntent(getV()).to(DeviceConnectNewActivity.class)
                        .putInt("configure_net", configNet)
                        .putString("product_model", productModel)
                        .launch();
                getV().finish();
                break;
            // 设备账号丢失
            case RESULT_DEVICE_ACCOUNT_LOST:
                // 咨询售后
                consultAfterSale();
                break;
            default:
                break;
        }
    }

    /**
     * 联系售后
     */
    protected void consultAfterSale() {
        //弹出对话框
        mConsultAfterSaleDialog = DialogUtil.dialogFlow(getV(), null,
                getV().getString(R.string.consult_after_sale_title),
                getV().getString(R.string.consult_after_sale_content),
                getV().getString(R.string.consult_after_sale_positive_button),
                getV().getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses through the field holding the dialog that dialogFlow returned,
                        // then moves on to the call request.
                        mConsultAfterSaleDialog.dismiss();
                        //请求拨打电话权限
                        requestCallPhonePermission();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling only closes the dialog; nothing else happens.
                        mConsultAfterSaleDialog.dismiss();
                    }
                });
    }

    /**
     * 请求打电话权限
     */
    private void requestCallPhonePermission() {
        // 直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getV().getString(R.string.consult_after_sale_title)));
        // 检测是否已授予拨打电话权限
        if (ActivityCompat.checkSelfPermission(getV(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without CALL_PHONE granted, a dialog explains the permission and the call is
            // dropped. It is not retried automatically after a grant.
            DialogUtil.showGrantPermissionsDialog(getV(), getV().getString(R.string.request_phone_permission));
            return;
        }
        // ACTION_CALL dials at once without a dialer screen, which is why the permission check
        // must pass first.
        getV().startActivity(intent);
    }
}
