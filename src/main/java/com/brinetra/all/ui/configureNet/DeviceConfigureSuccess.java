/*
 * Result screen with no presenter (newP returns null) that works in one of two modes chosen by the
 * "intent_to_iot_activity" extra. A value of 0, or no extra at all, means a device was configured;
 * any other value means a device's network was reset. The mode picks the title, button label and
 * prompt, and decides whether leaving goes to MainActivity or DeviceIotActivity. The device image
 * and name come from Constants.childItem.
 */
package com.brinetra.all.ui.configureNet;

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
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.ImageUtil;

public class DeviceConfigureSuccess extends BaseTitleActivity {

    @BindView(R.id.iv_device) ImageView mDeviceImage;
    @BindView(R.id.tv_name) TextView mDeviceName;
    @BindView(R.id.configure_success_prompt) TextView mConfigureSuccessPrompt;
    @BindView(R.id.back_to_main) Button mBack;

    private boolean mIsConfigureType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the left title-bar area; INVISIBLE keeps its space in the layout.
        getLeftLL().setVisibility(View.INVISIBLE);

        // A missing extra reads as 0, so the configure mode is the default; for example, a value
        // of 1 selects the reset mode.
        mIsConfigureType = getIntent().getIntExtra("intent_to_iot_activity", 0) == 0;

        getTitleTextView().setText(mIsConfigureType
                ? R.string.active_device_net
                : R.string.device_reset_title);
        mBack.setText(mIsConfigureType
                ? R.string.back_to_main
                : R.string.device_unknown_negative_button);
        mConfigureSuccessPrompt.setText(mIsConfigureType
                ? R.string.device_configure_success
                : R.string.device_reset_net_success_prompt);

        // Constants.childItem must already hold a product entity; the icon loads at 350 by 350.
        ImageUtil.loadImage(context, Constants.childItem.getProductEntity().getProductIcon(),
                R.drawable.device_connect_mex, R.drawable.device_connect_mex,
                350, 350, mDeviceImage);
        // The product name fills the placeholder in the device_connecting_prompt_title format.
        mDeviceName.setText(String.format(getString(R.string.device_connecting_prompt_title),
                Constants.childItem.getProductEntity().getProductName()));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_configure_success;
    }

    @Override
    public Object newP() {
        // No presenter exists for this screen, so getP must not be called here.
        return null;
    }


    @OnClick(R.id.back_to_main)
    public void onBackToMain(View view) {
        intentToActivity();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never just closes this screen; it launches the next
        // screen for the current mode instead.
        intentToActivity();
    }

    private void intentToActivity() {
        // Configure mode returns to the main screen; reset mode returns to DeviceIotActivity.
        if (mIsConfigureType) {
            Router.newIntent(context)
                    .to(MainActivity.class)
                    .launch();
        } else {
            Router.newIntent(context)
                    .to(DeviceIotActivity.class)
                    .launch();
        }
    }

    /**
     * 查看设备
     *
     * @param view
     */
    @OnClick(R.id.find_device)
    public void onFindDevice(View view) {
        // The application-wide position is set to 0 before the main screen is launched.
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
        MainActivity.launch(context);
    }
}
