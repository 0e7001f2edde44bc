/*
 * Sends a request to create a custom light setting on the server and reports the outcome to the
 * AddCustomLightActivity view. addCustomLight first checks connectivity, then builds a parameter
 * map around the caller's para string, then picks one of two endpoints from an application-wide
 * device type flag. Both branches handle the response the same way. A response code of 200 calls
 * addCustomLightSuccess, while any other code or a failed request calls addCustomLightFailure.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.AddCustomLightActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCustomLightP extends XPresent<AddCustomLightActivity> {
    private static final String TAG = "AddCustomLightP";

    public void addCustomLight(String para) {
        // Returns before any request is built when no network is available, so the view gets
        // showNetError and neither the success nor the failure callback.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        // para is passed through unchanged, alongside the shared server token and a fixed os value
        // of android.
        Map<String, Object> params = new HashMap<>();
        params.put("para", para);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");

        // Only a type value of exactly 1 routes to the 20p endpoint; any other value, including 0,
        // uses the default addCustomLight endpoint.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            // bindToLifecycle ties the subscription to the activity's lifecycle, so the view
            // callbacks below are meant to run only while that activity is alive.
            Api.getApiService().addCustomLight20p(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().addCustomLightFailure();
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().addCustomLightSuccess();
                            } else {
                                getV().addCustomLightFailure();
                            }

                            // The base subscriber's onNext runs after the view callback, so
                            // whatever it does happens after success or failure has been reported.
                            super.onNext(result);
                        }
                    });
        } else {
            // Mirrors the branch above except for the endpoint, so any change to response handling
            // has to be made in both subscribers.
            Api.getApiService().addCustomLight(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().addCustomLightFailure();
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().addCustomLightSuccess();
                            } else {
                                getV().addCustomLightFailure();
                            }

                            super.onNext(result);
                        }
                    });
        }
    }
}
