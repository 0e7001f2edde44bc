/*
 * Presenter for the device management screen, passing results back to the Mex10WifiManageFragment
 * view. It parses a desired-state JSON string to set the alarm switch, sends a configuration
 * command, and unbinds a device. Each request first checks the network, builds a form map with the
 * server token and an "os" value, and is bound to the view's lifecycle. Commands go to the 20p
 * endpoint only when deviceMax20IfMax20pType on the application object is 1.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class Mex10WifiManageP extends XPresent<Mex10WifiManageFragment> {

    private static final String TAG = "Mex10WifiManageP";

    /**
     * Parses the JSON into a ValueBean with fastjson and hands its warning value straight to the
     * view; when parsing yields null the view is left untouched.
     */
    public void getDeviceArgsData(String desired) {
        DeviceArgsData.ValueBean valueBean = JSON.parseObject(desired, DeviceArgsData.ValueBean.class);
        if (valueBean != null) {
            int warning = valueBean.getWarning();
            LogDebugUtil.d(TAG, "warning: " + warning);
            getV().setAlarmPromptSwitchBackground(warning);
        }
    }

    /**
     * 发送命令配置
     *
     * @param para
     */
    public void sendCommand(String para) {
        // Without a network the view shows its error and no request is made.
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "Android");
        map.put("para", para);
        // The map is built the same way for both endpoints; only the service method differs.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().sendCommand20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            // The response is only logged, and onFail is empty, so the view gets
                            // no success or failure feedback from a command.
                            int code = baseResult.getCode();
                            String message = baseResult.getMessage();
                            LogDebugUtil.d(TAG, "code: " + code + ", message: " + message);
                            super.onNext(baseResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        } else {
            Api.getApiService().sendCommand(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            int code = baseResult.getCode();
                            String message = baseResult.getMessage();
                            LogDebugUtil.d(TAG, "code: " + code + ", message: " + message);
                            super.onNext(baseResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        }
    }

    /**
     * 删除设备
     *
     * @param did
     */
    public void unbindDevice(int did) {
        // This check uses Kits.NetWork rather than NetUtil, unlike sendCommand.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // Unbinding also sends the user id along with the device id passed in as did.
        map.put("userId", ConfigUtil.USER_ID);
        map.put("did", did);
        Api.getApiService().unbindIotDevice(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        int code = baseResult.getCode();
                        // Only code 200 counts as success and leaves the screen for the main
                        // activity; any other code, or a failed request in onFail, shows the
                        // unbind failure message.
                        if (code == 200) {
                            getV().intentToMainActivity();
                        } else {
                            getV().showUnbindFailure();
                        }
                        super.onNext(baseResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showUnbindFailure();
                    }
                });
    }

}
