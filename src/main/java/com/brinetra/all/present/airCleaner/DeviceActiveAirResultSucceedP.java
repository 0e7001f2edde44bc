/*
 * Drives the activation-success screen. initData reads the configure type, sets the title, button
 * and status text, and makes the left button reopen DeviceConnectNewActivity in the same mode.
 * onOkBtnClicked sends activation users to MainActivity and reset users to DeviceIotActivity.
 */
package com.brinetra.all.present.airCleaner;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.DeviceActiveAirResultSuccessActivity;
import com.brinetra.all.ui.airCleaner.DeviceConnectNewActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;

public class DeviceActiveAirResultSucceedP extends XPresent<DeviceActiveAirResultSuccessActivity> {
    private static final String TAG = DeviceActiveAirResultSucceedP.class.getSimpleName();
    private int configureType;

    public void initData() {
        // The value is read under the mIsConfigureType key, so the sender must use this name. A
        // missing extra falls back to 1, activation.
        configureType = getV().getIntent().getIntExtra("mIsConfigureType", 1);
        getV().getLeftTextView().setVisibility(View.VISIBLE);
        getV().getTitleTextView().setText(configureType == 1 ?
                R.string.active_device_net : R.string.device_reset_title);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));

        getV().setBtnOperation(getV().getString(R.string.btn_view_device));
        getV().setTvActiveSuccess(configureType == 1 ?
                getV().getString(R.string.status_active_succeed) : getV().getString(R.string.status_reset_succeed));
        getV().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getV()).to(DeviceConnectNewActivity.class)
                        .putInt("configure_net", configureType)
                        .launch();
                // Finishing keeps the success screen off the back stack after the connect screen
                // opens.
                getV().finish();
            }
        });
    }

    public void onOkBtnClicked() {
        // Unlike the left button, this navigation does not finish the current screen.
        if (configureType == 1) {
            Router.newIntent(getV()).to(MainActivity.class).launch();
        } else {
            Router.newIntent(getV()).to(DeviceIotActivity.class).launch();
        }
    }
}
