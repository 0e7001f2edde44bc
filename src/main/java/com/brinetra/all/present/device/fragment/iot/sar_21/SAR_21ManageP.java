/*
 * Presenter for the SAR-21 management screen that asks the server to delete a device and reports
 * the result to its fragment. deleteDevice checks the network first, then posts the token, device
 * id, platform and user id through the shared API service. The fragment learns of success only
 * through deleteDevicesSuccess.
 */
package com.brinetra.all.present.device.fragment.iot.sar_21;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ManageFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class SAR_21ManageP extends XPresent<SAR_21ManageFragment> {

    /**
     * 删除设备
     */
    public void deleteDevice(String did) {
        // Without a network the view shows its error and no request is made.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", did);
        map.put("os", "Android");
        map.put("userId", ConfigUtil.USER_ID);
        // The chain applies the API transformer, the scheduler transformer and the view's
        // lifecycle binding before it subscribes.
        Api.getApiService().deleteDevice(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // The dialog is dismissed for any response, but only a code equal to
                        // ConfigUtil.ok triggers the success callback; other codes are left to the
                        // base subscriber's onNext.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().deleteDevicesSuccess();
                        }
                        super.onNext(result);
                    }
                });
    }
}
