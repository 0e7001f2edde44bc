/*
 * Shows the success screen after activation or reset. initData reads the mode from
 * "mIsConfigureType" and picks the title and status text for it, and the back action reopens the
 * connect screen in that mode. onOkBtnClicked sends mode 1 to the main screen and any other mode
 * to the device screen.
 */
package com.brinetra.all.present.configureNet;

import android.app.Activity;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveResultSuccessActivity;
import com.brinetra.all.ui.configureNet.DeviceConnectActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;

public class DeviceActiveResultSucceedP extends XPresent<DeviceActiveResultSuccessActivity> {
    private static final String TAG = "DeviceActiveResultSucceedP";
    private int configureType;//1.配网 2.重置

    public void initData() {
        // The default of 1 means a missing extra is treated as network configuration.
        configureType = getV().getIntent().getIntExtra("mIsConfigureType", 1);
        getV().getLeftTextView().setVisibility(View.VISIBLE);
        getV().getTitleTextView().setText(configureType == 1 ? R.string.active_device_net : R.string.device_reset_title);
        getV().getTitleTextView().setTextColor(this.getV().getResources().getColor(R.color.black));
        getV().setBtnOperation(getV().getString(R.string.btn_view_device));
        getV().setTvActiveSuccess(configureType == 1 ? getV().getString(R.string.status_active_succeed) : getV().getString(R.string.status_reset_succeed));

        getV().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent((Activity) getV())
                        .to(DeviceConnectActivity.class)
                        .putInt("configure_net", configureType)
                        .launch();
                getV().finish();
            }
        });
    }

    /**
     * Unlike the back action, this does not finish the current screen.
     */
    public void onOkBtnClicked() {
        if (configureType == 1) {
            Router.newIntent(getV())
                    .to(MainActivity.class)
                    .launch();
        } else {
            Router.newIntent(getV())
                    .to(DeviceIotActivity.class)
                    .launch();
        }
    }
}
