/*
 * Success screen shown after a device is configured. start passes the configure type under
 * "mIsConfigureType", and the presenter's initData fills the texts. The tips icon opens the main
 * screen with mainCurrPosition set to 2. The operation button goes to the presenter unless
 * setBtnOperation has replaced its listener.
 */
package com.brinetra.all.ui.configureNet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.configureNet.DeviceActiveResultSucceedP;
import com.brinetra.all.ui.MainActivity;

/**
 * 配网成功
 */
public class DeviceActiveResultSuccessActivity extends BaseTitleActivity<DeviceActiveResultSucceedP> {

    private static final String TAG = "DeviceActiveResultSuccessActivity";

    @BindView(R.id.imgSuccess) ImageView imgSuccess;
    @BindView(R.id.tvActiveSuccess) TextView tvActiveSuccess;
    @BindView(R.id.btn_operation) Button btnOperation;

    public static void start(Activity activity, int configureType) {
        Router.newIntent(activity)
                .to(DeviceActiveResultSuccessActivity.class)
                .putInt("mIsConfigureType", configureType)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter decides the success text and whether setBtnOperation is called.
        getP().initData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_result_success;
    }

    @Override
    public DeviceActiveResultSucceedP newP() {
        return new DeviceActiveResultSucceedP();
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R.id.imgTips, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgTips: {
                // The application-wide mainCurrPosition is set to 2 before MainActivity is
                // launched.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(this);
            }
            break;
            case R.id.btn_operation: {
                // Reached only while the ButterKnife listener is still on the button.
                getP().onOkBtnClicked();
            }
            break;
        }
    }

    /**
     * 设置操作按钮的继续文本
     *
     * @param setBtnOperation
     */
    public void setBtnOperation(String setBtnOperation) {
        // This sets the label that setBtnOperation receives.
        btnOperation.setText(setBtnOperation);
        // This replaces the click listener ButterKnife bound, so from now on the button no longer
        // reaches onOkBtnClicked; it opens the main screen with position 0 instead.
        btnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                MainActivity.launch(DeviceActiveResultSuccessActivity.this);
            }
        });
    }


    /**
     * 配网成功页面显示
     *
     * @param tvActiveSuccess
     */
    public void setTvActiveSuccess(String tvActiveSuccess) {
        // The parameter shadows the field, so the field must be reached through this.
        this.tvActiveSuccess.setText(tvActiveSuccess);
    }
}
