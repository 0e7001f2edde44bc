/*
 * Shows the result screen for a failed device network setup. start launches it with the failure
 * details as intent extras, initData hands control to a DeviceActiveAirResultFailedP presenter,
 * and public setters let the bound image, status text, tips and button be filled in. The one
 * button forwards its taps to the presenter's onOperatedClicked.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.airCleaner.DeviceActiveAirResultFailedP;

public class DeviceActiveAirResultFailedActivity extends BaseTitleActivity<DeviceActiveAirResultFailedP> {

    private static final String TAG = "DeviceActiveAirResultFailedActivity";

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_operation)
    Button btnOperation;

    /**
     * Stores failCode, configureType and productModel under the keys failCode, configNet and
     * product_model; any reader of these extras must use the same keys.
     */
    public static void start(Activity activity, int failCode, int configureType, String productModel) {
        Log.d("测试3","配网新结果界面");
        Router.newIntent(activity)
                .to(DeviceActiveAirResultFailedActivity.class)
                .putInt("failCode", failCode)
                .putInt("configNet", configureType)
                .putString("product_model", productModel)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        getP().initData();

    }

    @Override
    public DeviceActiveAirResultFailedP newP() {
        return new DeviceActiveAirResultFailedP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_result_failed;
    }


    @OnClick(R.id.btn_operation)
    public void onViewClicked() {
        getP().onOperatedClicked();
    }

    /**
     * Expects a drawable resource id, which is passed to setImageResource.
     */
    public void setImgStatus(int imageView) {
        imgStatus.setImageResource(imageView);
    }

    public void setTvDeviceStatus(String status) {
        tvDeviceStatus.setText(status);
    }

    public void setTvTips(String tips) {
        tvTips.setText(tips);
    }

    public void setBtnOperationText(String text) {
        btnOperation.setText(text);
    }


}
