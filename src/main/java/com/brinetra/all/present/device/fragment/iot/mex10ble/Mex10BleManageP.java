/*
 * Asks the server to delete a device, sending the token, device id, OS name and user id. With no
 * network it shows an error and returns before any request is made. The request runs through the
 * API transformer, the scheduler and the fragment's lifecycle binding. Either outcome closes the
 * dialog; a failure shows the error message, and a success calls deleteDevicesSuccess only when
 * the result code equals ConfigUtil.ok.
 */
package com.brinetra.all.present.device.fragment.iot.mex10ble;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleManageFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class Mex10BleManageP extends XPresent<Mex10BleManageFragment> {
    public void deleteDevice(String did) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", did);
        map.put("os", "Android");
        map.put("userId", ConfigUtil.USER_ID);
        // bindToLifecycle ties the subscription to the fragment, so callbacks stop once the
        // fragment's lifecycle ends.
        Api.getApiService().deleteDevice(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        getV().dissDialog();
                        // A reply with any other code only closes the dialog; nothing further is
                        // shown from here.
                        if (baseResult.getCode() == ConfigUtil.ok) {
                            getV().deleteDevicesSuccess();
                        }
                        super.onNext(baseResult);
                    }
                });
    }
}
