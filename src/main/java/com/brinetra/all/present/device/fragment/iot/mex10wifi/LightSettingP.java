/*
 * Drives LightSettingActivity: it parses a local JSON payload into LightData.ValueBean, and it
 * queries or deletes custom light entries on the server. findCustomLight and deleteCustomLight
 * follow one pattern: a connectivity check, then a parameter map of para, the server token and os,
 * then a choice of endpoint by the application's device type flag. A successful find refreshes the
 * view's list and writes it to a disk cache keyed per current device.
 * readCustomLightDataFromDiskCache reads that list back. The class is marked deprecated.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.LightSettingActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class LightSettingP extends XPresent<LightSettingActivity> {
    private static final String TAG = "LightSettingP";

    public void getLightData(String content) {
        // The view is first filled from the parsed object and then asked to store that same
        // object.
        LightData.ValueBean lightValue = JSON.parseObject(content, LightData.ValueBean.class);
        getV().initViewData(lightValue);
        getV().saveLightArgsToDB(lightValue);
    }

    /**
     * Fetches the custom light list for para. On code 200 the list is shown and cached; other
     * codes are only logged, and failed requests reach an empty onFail, so the view and the cache
     * stay as they were.
     */
    public void findCustomLight(String para) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("para", para);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");

        // Type 1 selects the 20p endpoint and any other value the default one; the two subscribers
        // are otherwise identical.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().findCustomLight20p(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<CustomLightResult>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(CustomLightResult result) {
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().refreshLightAdapter(result.getData());
                                // With this write, the disk cache holds the most recently fetched
                                // list for the current device. For example, the key is
                                // mex_wifi_custom_light42 when CURRENT_DEVICE_ID is 42.
                                saveCustomLightDataToDiskCache(result.getData());
                            }

                            super.onNext(result);
                        }
                    });
        } else {
            Api.getApiService().findCustomLight(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<CustomLightResult>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(CustomLightResult result) {
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().refreshLightAdapter(result.getData());
                                saveCustomLightDataToDiskCache(result.getData());
                            }

                            super.onNext(result);
                        }
                    });
        }
    }

    /**
     * Deletes the entry named by para. Code 200 calls deleteCustomLightSuccess and other codes
     * call deleteCustomLightFailure, but a failed request calls neither. The disk cache is not
     * touched here, so it keeps the deleted entry until the next successful find overwrites it.
     */
    public void deleteCustomLight(String para) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("para", para);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");

        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().deleteCustomLight20p(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().deleteCustomLightSuccess();
                            } else {
                                getV().deleteCustomLightFailure();
                            }

                            super.onNext(result);
                        }
                    });
        } else {
            Api.getApiService().deleteCustomLight(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            int code = result.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                getV().deleteCustomLightSuccess();
                            } else {
                                getV().deleteCustomLightFailure();
                            }

                            super.onNext(result);
                        }
                    });
        }
    }

    /**
     * Returns null rather than an empty list when no entry exists for the current device or the
     * stored text is blank, so callers must check for null. The key has to match the one built in
     * saveCustomLightDataToDiskCache.
     */
    public List<CustomLightResult.CustomLightData> readCustomLightDataFromDiskCache() {
        List<CustomLightResult.CustomLightData> list = null;

        String jsonStr = DiskCache.getInstance(getV()).get("mex_wifi_custom_light" + ConfigUtil.CURRENT_DEVICE_ID);
        if (!StringUtil.isBlank(jsonStr)) {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic list type, so Gson builds CustomLightData
            // elements instead of generic maps.
            list = gson.fromJson(jsonStr, new TypeToken<List<CustomLightResult.CustomLightData>>() {
            }.getType());
        }

        return list;
    }

    /**
     * Serialises the whole list with Gson and overwrites any earlier entry for the current device.
     * CURRENT_DEVICE_ID is read when this runs in the response handler, so if it changes between
     * request and response, the list is stored under the new id.
     */
    public void saveCustomLightDataToDiskCache(List<CustomLightResult.CustomLightData> list) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        DiskCache.getInstance(getV()).put("mex_wifi_custom_light" + ConfigUtil.CURRENT_DEVICE_ID, jsonStr);
    }
}
