/*
 * Presenter that fetches details of the currently selected device and passes them to
 * DeviceInfoActivity. The device id is read from ConfigUtil.CURRENT_DEVICE_ID at call time, so the
 * request uses whatever device is current when the method runs.
 */
package com.brinetra.all.present.device;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.AboutDeviceResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoP extends XPresent<DeviceInfoActivity> {
    private static final String TAG = DeviceInfoP.class.getSimpleName();

    public void getDeviceInfo() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            // No network and a failed request both show the same string resource, so the user sees
            // one message for either case.
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        int deviceId = ConfigUtil.CURRENT_DEVICE_ID;
        map.put("did", deviceId);
        // languageType 1 selects "EN"; any other value selects "CHS".
        String langStr = SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN"
                : "CHS";
        map.put("language", langStr);
        Api.getApiService().getDeviceInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AboutDeviceResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_net_work_fail));
                    }

                    @Override
                    public void onNext(AboutDeviceResult result) {
                        // Non-200 replies are dropped without any message, and the view's existing
                        // data stays in place.
                        if (result.getCode() == 200) {
                            getV().refreshViewData(result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }
}
