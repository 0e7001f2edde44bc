/*
 * Presents a CAPS400 management fragment and has two independent jobs. The first is local: it
 * parses a JSON value string with fastjson and hands the device's warning integer to the view,
 * which sets the alarm switch from it. The second unbinds the IoT device. It checks connectivity,
 * sends the session token, the user ID and the device ID, and then either opens the main activity
 * on code 200 or shows the unbind failure on any other code or a failed call. Both paths rely on
 * getV() returning the attached fragment.
 */
package com.brinetra.all.present.device.fragment.iot.caps400;

import android.content.Context;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This presenter drives the CAPS400 wifi management fragment. It reads the device's warning flag and
 * unbinds an IoT device.
 */
public class Caps400WifiManageP extends XPresent<CAPS400WifiManageFragment> {

    /**
     * ResultLogSubscriber logs under this same tag string.
     */
    private static final String TAG = "Caps400WifiManageP";

    public Caps400WifiManageP() {
    }

    /**
     * 获取设备参数
     * @param currentValue 参数值
     */
    public void getDeviceArgsData(String currentValue) {
        DeviceArgsData.ValueBean valueBean = JSON.parseObject(currentValue, DeviceArgsData.ValueBean.class);
        // A null parse result skips the view update, so the switch keeps its current state.
        if (valueBean != null) {
            int warning = valueBean.getWarning();
            LogDebugUtil.d(TAG, "warning: " + warning);
            // The warning value is passed unchanged; the fragment decides what each value means
            // for the switch.
            getV().setAlarmPromptSwitchBackground(warning);
        }
    }

    public void unbindDevice(int did) {
        Context context = getV().getContext();
        // Without network it returns early, so neither navigation nor the failure message happens,
        // only the network error.
        if (!Kits.NetWork.checkNetworkIfAvailable(context)) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        //系统版本，我们统一上传Android
        params.put("os", "Android");
        //登陆后服务器下发的登陆凭证
        params.put("token", ConfigUtil.SERVER_TOKEN);
        //注册账户的ID
        params.put("userId", ConfigUtil.USER_ID);
        //唯一识别设备的ID
        params.put("did", did);

        // This uses the IoT unbind endpoint, not the generic deleteDevice call, with the same four
        // parameters.
        Api
                .getApiService()
                .unbindIotDevice(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only code 200 counts as success; any other code shows the same failure
                        // as a transport error.
                        if (baseResult.getCode() == 200) {
                            getV().intentToMainActivity();
                        } else {
                            getV().showUnbindFailure();
                        }
                        super.onNext(baseResult);
                    }

                    // Network and server errors show the unbind failure.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showUnbindFailure();
                    }
                });
    }

}
