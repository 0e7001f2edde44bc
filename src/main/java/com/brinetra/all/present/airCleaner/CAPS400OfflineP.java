/*
 * Drives the offline screen: initData reads how the screen was opened and sets the title, and the
 * OK button then sends the user to either the main screen or the device screen. onOkBtnClicked
 * depends on the configureType stored by initData.
 */
package com.brinetra.all.present.airCleaner;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.airCleaner.CAPS400OfflineActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;

public class CAPS400OfflineP extends XPresent<CAPS400OfflineActivity> {
    private static final String TAG = "CAPS400OfflineP";
    private int configureType;

    /**
     * A missing mIsConfigureType extra defaults to 1, which later routes the OK button to
     * MainActivity.
     */
    public void initData() {

        configureType = getV().getIntent().getIntExtra("mIsConfigureType", 1);

        getV().getTitleTextView().setText(R.string.connecting_devices);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));

    }

    /**
     * configureType 1 opens MainActivity and any other value opens DeviceIotActivity. If initData
     * never ran, the field is still 0, so the button opens DeviceIotActivity.
     */
    public void onOkBtnClicked() {

        if (configureType == 1) {
            Router.newIntent(getV()).to(MainActivity.class).launch();
        } else {
            Router.newIntent(getV()).to(DeviceIotActivity.class).launch();
        }
    }

}
