/*
 * Holds starting threshold and sensor values for the device management fragment and deletes a
 * device on the server. deleteDevice checks the network through the fragment's Context, sends
 * token, device id, platform and user id, and calls deleteDevicesSuccess on the fragment when the
 * reply is ok.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mef200.MEF200ManageFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class MEF200ManageP extends XPresent<MEF200ManageFragment> {
    /**
     * These are public fields with fixed starting values: both alarm thresholds are 0.5f, danger
     * is 3 and every sensor value is 0.
     */
    public float alarmHcho=0.5f;
    public float alarmTvoc=0.5f;
    public int danger=3;
    public int sensorHcho=0;
    public int sensorTvoc=0;
    public int sensorTemp=0;
    public int sensorHumi=0;




    public void deleteDevice(String did) {
        // The view is a fragment, so its Context is fetched for the connectivity check.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", did);
        map.put("os", "Android");
        map.put("userId", ConfigUtil.USER_ID);
        Api.getApiService().deleteDevice(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Both callbacks call dissDialog, although this method never calls
                        // showDialog itself.
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // A non-ok code only closes the dialog; no message reaches the fragment.
                        if(result.getCode()==ConfigUtil.ok){
                            getV().deleteDevicesSuccess();
                        }
                        super.onNext(result);
                    }
                });
    }


}
