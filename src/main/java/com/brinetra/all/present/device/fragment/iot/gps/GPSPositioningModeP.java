/*
 * Presenter that sends a positioning-mode command for the current device and reports only failures
 * back to GPSPositioningModeActivity.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSPositioningModeActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSPositioningModeP extends XPresent<GPSPositioningModeActivity>{
    /**
     * 发送GPS 控制命令.
     *
     * @param cmdStr 控制命令.
     */
    public void sendCommand(String cmdStr) {
        // Without network the command is not sent, and only the network error is shown.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        params.put("cmd", cmdStr);
        Api.getApiService()
                .sendGpsCommand(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure shows its message but does not call
                        // setPositioningModeFailed. That callback runs only for replies whose code
                        // is not 200.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // A 200 reply leaves the view untouched. Any other code shows the server's
                        // message as a short toast and then calls setPositioningModeFailed.
                        if (baseResult.getCode() != 200) {
                            ToastUtil.showShort(getV(),baseResult.getMessage());
                            getV().setPositioningModeFailed();
                        }
                    }
                });
    }
}
