/*
 * Unbinds an intelligent device for the fragment it presents. It checks connectivity, then builds
 * the request from the stored session token, the user ID and the given device ID, and sends it
 * through the shared API service. The call is composed with the API transformer, the scheduler and
 * the fragment's lifecycle binding. A code of 200 sends the user to the main activity. Any other
 * code, or a failed call, shows the unbind failure message.
 */
package com.brinetra.all.present.device.fragment.intelligent;

import android.content.Context;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.intelligent.DeviceIntelligentManageFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：智能设备管理presenter
 * 这里只有一个解绑的功能
 */
public class DeviceIntelligentManageP extends XPresent<DeviceIntelligentManageFragment> {

    /**
     * 解绑设备
     *
     * @param deviceId 设备ID
     */
    public void deleteDevice(int deviceId) {
        Context context = getV().getContext();
        // With no network it returns before building the request, so no call is made and only the
        // network error is shown.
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
        params.put("did", deviceId);
        Api.getApiService()
                //调用了service方法
                .deleteDevice(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // Only 200 counts as success; every other server code is treated like a
                        // failed unbind.
                        if (result.getCode() == 200) {
                            getV().intentToMainActivity();
                        } else {
                            getV().showUnbindFailure();
                        }
                        // The base subscriber's onNext runs after the view callbacks, so it sees
                        // the result only once navigation or the failure message has been
                        // triggered.
                        super.onNext(result);
                    }

                    // Transport errors also show the unbind failure.
                    @Override
                    protected void onFail(NetError error) {
                        getV().showUnbindFailure();
                    }
                });
    }
}
