/*
 * Shows why a device configuration failed. start passes the fail code, the configuration type and
 * the product model as extras. The presenter's initData fills the status icon, reason, tips and
 * button text through the setters, and the single button's click goes back to the presenter.
 */
package com.brinetra.all.ui.configureNet;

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
import com.brinetra.all.present.configureNet.DeviceActiveResultFailedP;

public class DeviceActiveResultFailedActivity extends BaseTitleActivity<DeviceActiveResultFailedP> {

    private static final String TAG = "DeviceActiveResultFailedActivity";

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_operation)
    Button btnOperation;

    /**
     * The extras use the keys "failCode", "configNet" and "product_model".
     */
    public static void start(Activity activity, int failCode, int configNet, String productModelName) {
        Router.newIntent(activity)
                .to(DeviceActiveResultFailedActivity.class)
                .putInt("failCode", failCode)
                .putInt("configNet", configNet)
                .putString("product_model", productModelName)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // What the failure screen shows is decided entirely by the presenter.
        getP().initData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_result_failed;
    }

    @Override
    public DeviceActiveResultFailedP newP() {
        return new DeviceActiveResultFailedP();
    }

    @OnClick(R.id.btn_operation)
    public void onViewClicked() {
        // What the button does depends on the presenter.
        getP().onOperatedClicked();
    }

    /**
     * 配网失败状态图标显示
     *
     * @param resId
     */
    public void setImgStatus(int resId) {
        imgStatus.setImageResource(resId);
    }

    public void setTvDeviceStatus(String reason) {
        tvDeviceStatus.setText(reason);
    }
    
    public void setTvTips(String string){
        // The tips text is written to the debug log before it is shown.
        Log.d("测试1", "String:"+string);


        tvTips.setText(string);
    }
    public void setBtnOperationText(String text){
        // The presenter sets the button label to match the action it will take.
        btnOperation.setText(text);
    }


}
