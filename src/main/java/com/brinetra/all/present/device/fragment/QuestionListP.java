/*
 * Checks network availability for the question list activity and, when none is found, asks the
 * view to show its network error; with a connection the method returns without further work.
 */
package com.brinetra.all.present.device.fragment;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.present.device.DeviceIotP;
import com.brinetra.all.ui.device.QuesListActivity;

public class QuestionListP extends XPresent<QuesListActivity> {
    private static final String TAG = DeviceIotP.class.getSimpleName();

    public void iotDeviceAddGrowthValue(String did){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
    }

}
