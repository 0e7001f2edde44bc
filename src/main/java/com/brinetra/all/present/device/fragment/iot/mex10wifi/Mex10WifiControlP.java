/*
 * Presenter for a Wi-Fi air-quality device screen. It parses JSON payloads (real-time readings,
 * device arguments, light and alarm state) and passes them to the attached
 * Mex10WifiControlFragment, sends commands and server queries, and caches the latest results.
 * Network methods first check connectivity, then choose the "20p" endpoint when the application's
 * deviceMax20IfMax20pType is 1, and bind each request to the view lifecycle. Disk-cache entries
 * are keyed by a fixed prefix followed directly by ConfigUtil.CURRENT_DEVICE_ID, and each read
 * method returns null when nothing is stored. Realm access needs initRealm first and closeRealm
 * afterwards.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DeviceArgs;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.DeviceBean;
import com.brinetra.all.model.DeviceInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RealValueData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SingleParameterDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.TempHumDetailResult;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.util.TransformUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method reaches the fragment through getV(), so it must only be called while the presenter
 * is attached to a view.
 */
public class Mex10WifiControlP extends XPresent<Mex10WifiControlFragment> {
    private final static String TAG = Mex10WifiControlP.class.getSimpleName();
    /**
     * Null until initRealm runs; the Realm-based read and write methods use it without a null
     * check.
     */
    private Realm mRealm;
    /**
     * Set by initRealm; closeRealm dereferences it, so calling closeRealm before initRealm throws
     * a NullPointerException.
     */
    private RealmUtil mRealmUtil;

    /**
     * Weights for the three pollutant sub-indices. They are written as float literals and widened
     * to double, so each stored value differs slightly from the decimal shown.
     */
    private static final double CH2O_PN = 0.23f;
    private static final double TVOC_PN = 0.2f;
    private static final double PM25_PN = 0.92f;
    /**
     * Divisors that turn each raw reading into a ratio; a reading equal to its divisor gives a
     * ratio of exactly 1 before the exponent is applied.
     */
    private static final double CH2O_SAFE = 10.0;
    private static final double TVOC_SAFE = 45.0;
    private static final double PM25_SAFE = 100.0;
    /**
     * Final scale applied to the weighted sum before the result is capped at 100.
     */
    private static final double TOTAL_K = 60.0;

    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    public void closeRealm() {
        mRealmUtil.closeRealm(mRealm);
    }

    /**
     * Looks up the first DeviceArgs row whose did matches the current device id as a string, then
     * turns its stored JSON back into MexWifiDeviceArgs with Gson. Returns null when there is no
     * row.
     */
    public MexWifiDeviceArgs readMexWifiDeviceArgsFromDB() {
        DeviceArgs item = mRealmUtil.queryFirst(mRealmUtil
                .getRealmQuery(mRealm, DeviceArgs.class)
                .equalTo("did", String.valueOf(ConfigUtil.CURRENT_DEVICE_ID)));
        return item == null ? null : new Gson().fromJson(item.getArgs(), MexWifiDeviceArgs.class);
    }

    /**
     * Stores the arguments as Gson JSON under the current device id. If mRealm is already closed,
     * the write is skipped without any error or signal to the caller.
     */
    public void writeMexWifiDeviceArgsToDB(MexWifiDeviceArgs args) {
        DeviceArgs da = new DeviceArgs();
        da.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        da.setArgs(new Gson().toJson(args));
        if (!mRealm.isClosed()) {
            mRealmUtil.add(mRealm, da, null, null);
        }
    }

    /**
     * Combines three readings into one score from 0 to 100. Each reading is divided by its safe
     * divisor, raised to its own exponent and weighted. The three results are sorted from highest
     * to lowest, blended, multiplied by 60 and capped. Example: ch20=10, tvoc=45, pm25=100 gives
     * ratios of 1, so the sub-indices are about 0.23, 0.2 and 0.92. Sorted they are 0.92, 0.23,
     * 0.2, and the sum is 0.92+0.069+0.02≈1.009. Times 60 this is ≈60.5 before
     * TransformUtils.getInt.
     */
    public int calculatorComposite(int ch20, int tvoc, int pm25) {
        // Negative tvoc is clamped to 0 here, so callers may pass raw values.
        tvoc = tvoc < 0 ? 0 : tvoc;

        double aqi1 = CH2O_PN * (Math.pow(ch20 / CH2O_SAFE, 0.85));
        double aqi2 = TVOC_PN * (Math.pow(tvoc / TVOC_SAFE, 0.9));
        double aqi3 = PM25_PN * (Math.pow(pm25 / PM25_SAFE, 1.5));

        double aqi[] = {aqi1, aqi2, aqi3};
        // Bubble sort in descending order over the three values, so aqi[0] ends up the largest and
        // aqi[2] the smallest. The weighting on the next line depends on this order.
        for (int i = aqi.length - 1; i >= 1; i--) {
            for (int j = 0; j < i; j++) {
                if (aqi[j] < aqi[j + 1]) {
                    double temp = aqi[j];
                    aqi[j] = aqi[j + 1];
                    aqi[j + 1] = temp;
                }
            }
        }
        // highest value counts fully, the middle one by 0.3 and the lowest by 0.1
        double dosage = aqi[0] + (aqi[1] * 0.3f) + (aqi[2] * 0.1f);
        // Multiplying by 60 means a blended sum of about 1.67 or more reaches the 100 cap.
        dosage = TOTAL_K * dosage;
        int qualityAqi = TransformUtils.getInt(dosage);
        // Only an upper bound is applied; the result is not clamped from below.
        if (qualityAqi > 100) {
            qualityAqi = 100;
        }
        return qualityAqi;
    }

    /**
     * Sends the raw command string as "para", together with the server token and os. Both
     * endpoints share the same handlers: the progress animation stops on success and on failure,
     * and only a failure shows the generic failed-operation toast. The result code is logged and
     * never checked.
     */
    public void sendCommand(String command) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "Android");
        map.put("para", command);
        // A value of 1 selects the "20p" endpoint; any other value uses the default one. The
        // getAirParameterDetail and getTempHumDetail methods use the same rule.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService()
                    .sendCommand20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().stopAnim();
                            getV().showTs(getV().getString(R.string.failed_operation));
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            getV().stopAnim();
                            int code = baseResult.getCode();
                            String msg = baseResult.getMessage();
                            LogDebugUtil.d(TAG, "code: " + code + ", message: " + msg);
                            super.onNext(baseResult);
                        }
                    });
        } else {
            Api.getApiService()
                    .sendCommand(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().stopAnim();
                            getV().showTs(getV().getString(R.string.failed_operation));
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            getV().stopAnim();
                            int code = baseResult.getCode();
                            String msg = baseResult.getMessage();
                            LogDebugUtil.d(TAG, "code: " + code + ", message: " + msg);
                            super.onNext(baseResult);
                        }
                    });
        }
    }

    /**
     * Parses a real-time reading payload with fastjson. It pushes the composite score and the raw
     * values to both view refresh methods, stamps the monitor time, then caches the parsed bean.
     * If parsing yields null, nothing happens at all, not even the time stamp.
     */
    public void getRealValueData(String para) {
        RealValueData.ValueBean data = JSON.parseObject(para, RealValueData.ValueBean.class);
        if (data != null) {
            int ch20 = data.getCh2o();
            int tvoc = data.getTvoc();
            int pm25 = data.getPm2();
            int pm1 = data.getPm1();
            int pm10 = data.getPm10();
            int temp = data.getTemp();
            int hum = data.getHum();
            // tvoc is clamped before scoring, but the unclamped tvoc is still what reaches both
            // view methods.
            int composite = calculatorComposite(ch20, tvoc < 0 ? 0 : tvoc, pm25);
            // Temperature and humidity arrive as tenths: a raw temp of 235 becomes 23.5f for the
            // animated view. The detail view receives the undivided raw values.
            float anim_temp = temp / 10.0f;
            float anim_hum = hum / 10.0f;
            getV().refreshAirParameter(composite, ch20, tvoc, pm25, anim_temp, anim_hum);
            getV().refreshCompositeDetailView(ch20, tvoc, pm25, pm1, pm10, temp, hum);

            getV().setMonitorTime();
            // Saved after the view refresh, so readRealValueFromDiskCache returns the most recent
            // payload that parsed successfully.
            saveRealValueToDiskCache(data);
        }
    }

    /**
     * When parsing yields null, the view receives a new empty ValueBean, so setDeviceArgs is
     * always called with a non-null object. getLightData and getAlarmData follow the same rule.
     */
    public void getDeviceArgsData(String para) {
        DeviceArgsData.ValueBean data = JSON.parseObject(para, DeviceArgsData.ValueBean.class);
        if (data != null) {
            int warning = data.getWarning();
            LogDebugUtil.d(TAG, "warning: " + warning);
            getV().setDeviceArgs(data);
        } else {
            getV().setDeviceArgs(new DeviceArgsData.ValueBean());
        }
    }

    public void getLightData(String para) {
        LightData.ValueBean data = JSON.parseObject(para, LightData.ValueBean.class);
        if (data != null) {
            int bright = data.getBright();
            int saturation = data.getSaturation();
            data.getMode();
            LogDebugUtil.d(TAG, "bright: " + bright + ", saturation: " + saturation);
            getV().setLightArgs(data);
        } else {
            getV().setLightArgs(new LightData.ValueBean());
        }
    }

    public void getAlarmData(String para) {
        AlarmData.ValueBean data = JSON.parseObject(para, AlarmData.ValueBean.class);
        if (data != null) {
            getV().setAlarmArgs(data);
        } else {
            getV().setAlarmArgs(new AlarmData.ValueBean());
        }
    }

    /**
     * Queries the device's online state. Any status other than "ONLINE" (case-insensitive),
     * including a null status, triggers deviceOffline. The last-online time is converted to a
     * timestamp only when it is non-empty. The view is updated and the bean cached only when the
     * code is 200 and data is non-null; failures are ignored.
     */
    public void getMexBaseInfo(int did) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "android");
        Log.d("测试4","did:"+did+";os:android");
        Api.getApiService()
                .queryIsOnline(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<DeviceInfoResult>() {
                    @Override
                    public void onNext(DeviceInfoResult deviceInfoResult) {
                        int code = deviceInfoResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) {
                            DeviceBean deviceBean = deviceInfoResult.getData();
                            if (deviceBean != null) {
                                String status = deviceBean.getStatus();
                                Log.d("测试4","getStatus:"+deviceBean.getStatus());
                                // equalsIgnoreCase is called on the constant, so a null status
                                // does not throw and is treated as offline.
                                if (!("ONLINE".equalsIgnoreCase(status))) {
                                    getV().deviceOffline();
                                }
                                String lastOnlineTime = deviceBean.getLastOnlineTime();
                                if (!TextUtils.isEmpty(lastOnlineTime)) {
                                    long timestamp = CalendarUtil.dateToTimeStamp(lastOnlineTime);
                                    getV().setLastOnlineTimestamp(timestamp);
                                }

                                getV().setMonitorTime();
                                // Cached whether or not the device is online, so a later read can
                                // still show the last known status and time.
                                saveMexBaseInfoToDiskCache(deviceBean);
                            }
                        }
                        super.onNext(deviceInfoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Fetches statistics for one air parameter. flag is passed back to the view and picks the
     * cache slot: 1 for CH2O, 2 for TVOC, 3 for PM2.5. Any other flag still refreshes the view but
     * caches nothing. A failure shows the error message as a toast.
     */
    public void getAirParameterDetail(int flag, String para) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("para", para);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "android");
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService()
                    .getAirParameterDetail20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<SingleParameterDetailResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(SingleParameterDetailResult singleParameterDetailResult) {
                            int code = singleParameterDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                SingleParameterDetailResult.DataBean detail = singleParameterDetailResult.getData();
                                // A 200 reply without data is replaced by an all-zero bean, so the
                                // view and the cache always receive a non-null detail object.
                                if (detail == null) {
                                    detail = new SingleParameterDetailResult.DataBean();
                                    detail.setAvg(0.0);
                                    detail.setMax(0.0);
                                    detail.setMin(0.0);
                                    detail.setBetterThan(0.0);
                                    detail.setOverStandard(0.0);
                                    detail.setInhale24h(0.0);
                                }
                                getV().refreshSingleParameterDetail(flag, detail);
                                saveSingleParameterDetailToDiskCache(flag, detail);
                            }
                            super.onNext(singleParameterDetailResult);
                        }
                    });
        } else {
            Api.getApiService()
                    .getAirParameterDetail(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<SingleParameterDetailResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(SingleParameterDetailResult singleParameterDetailResult) {
                            int code = singleParameterDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                SingleParameterDetailResult.DataBean detail = singleParameterDetailResult.getData();
                                // Same zero-filled default as the 20p branch, so both endpoints
                                // give the view the same shape of data.
                                if (detail == null) {
                                    detail = new SingleParameterDetailResult.DataBean();
                                    detail.setAvg(0.0);
                                    detail.setMax(0.0);
                                    detail.setMin(0.0);
                                    detail.setBetterThan(0.0);
                                    detail.setOverStandard(0.0);
                                    detail.setInhale24h(0.0);
                                }
                                getV().refreshSingleParameterDetail(flag, detail);
                                saveSingleParameterDetailToDiskCache(flag, detail);
                            }
                            super.onNext(singleParameterDetailResult);
                        }
                    });
        }
    }

    /**
     * Fetches temperature and humidity statistics. A 200 reply without data is replaced by an
     * all-zero bean before the view refresh and the cache write. Failures on either endpoint are
     * ignored with no message.
     */
    public void getTempHumDetail(String para) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("para", para);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "android");
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService()
                    .getTempHumDetail20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<TempHumDetailResult>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(TempHumDetailResult tempHumDetailResult) {
                            int code = tempHumDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                TempHumDetailResult.DataBean detail = tempHumDetailResult.getData();
                                // Zero-filling keeps refreshTempHumDetail and the cache from ever
                                // receiving null.
                                if (detail == null) {
                                    detail = new TempHumDetailResult.DataBean();
                                    detail.setAvgTemp(0.0);
                                    detail.setMaxTemp(0.0);
                                    detail.setMinTemp(0.0);
                                    detail.setAvgHum(0.0);
                                    detail.setMaxHum(0.0);
                                    detail.setMinHum(0.0);
                                }
                                getV().refreshTempHumDetail(detail);
                                saveTempHumDetailToDiskCache(detail);
                            }
                            super.onNext(tempHumDetailResult);
                        }
                    });
        } else {
            Api.getApiService()
                    .getTempHumDetail(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<TempHumDetailResult>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(TempHumDetailResult tempHumDetailResult) {
                            int code = tempHumDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                TempHumDetailResult.DataBean detail = tempHumDetailResult.getData();
                                if (detail == null) {
                                    detail = new TempHumDetailResult.DataBean();
                                    detail.setAvgTemp(0.0);
                                    detail.setMaxTemp(0.0);
                                    detail.setMinTemp(0.0);
                                    detail.setAvgHum(0.0);
                                    detail.setMaxHum(0.0);
                                    detail.setMinHum(0.0);
                                }
                                getV().refreshTempHumDetail(detail);
                                saveTempHumDetailToDiskCache(detail);
                            }
                            super.onNext(tempHumDetailResult);
                        }
                    });
        }
    }

    /**
     * Reads the JSON written by saveRealValueToDiskCache for the current device. A blank or
     * missing entry gives null.
     */
    public RealValueData.ValueBean readRealValueFromDiskCache() {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String deviceId = String.valueOf(ConfigUtil.CURRENT_DEVICE_ID);
        String json = "";
        json = diskCache.get("mex_wifi_real_time_value" + deviceId);
        RealValueData.ValueBean data = null;
        if (!StringUtil.isBlank(json)) {
            data = new Gson().fromJson(json, RealValueData.ValueBean.class);
        }
        return data == null ? null : data;
    }

    /**
     * The key is the prefix followed directly by the device id with no separator, matching the
     * string that readRealValueFromDiskCache builds.
     */
    private void saveRealValueToDiskCache(RealValueData.ValueBean data) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        diskCache.put("mex_wifi_real_time_value" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(data));
    }

    /**
     * Uses the same flag-to-key mapping as saveSingleParameterDetailToDiskCache. For any flag
     * outside 1 to 3, json stays "" and the method returns null.
     */
    public SingleParameterDetailResult.DataBean readSingleParameterDetailFromDiskCache(int flag) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String deviceId = String.valueOf(ConfigUtil.CURRENT_DEVICE_ID);
        String json = "";
        switch (flag) {
            case 1:
                json = diskCache.get("mex_wifi_ch2o_detail" + deviceId);
                break;
            case 2:
                json = diskCache.get("mex_wifi_tvoc_detail" + deviceId);
                break;
            case 3:
                json = diskCache.get("mex_wifi_pm25_detail" + deviceId);
                break;
        }
        SingleParameterDetailResult.DataBean data = null;
        if (!StringUtil.isBlank(json)) {
            data = new Gson().fromJson(json, SingleParameterDetailResult.DataBean.class);
        }
        return data;
    }

    /**
     * Only flags 1, 2 and 3 are written; any other flag silently stores nothing.
     */
    private void saveSingleParameterDetailToDiskCache(int flag, SingleParameterDetailResult.DataBean data) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String deviceId = String.valueOf(ConfigUtil.CURRENT_DEVICE_ID);
        switch (flag) {
            case 1:
                diskCache.put("mex_wifi_ch2o_detail" + deviceId, new Gson().toJson(data));
                break;
            case 2:
                diskCache.put("mex_wifi_tvoc_detail" + deviceId, new Gson().toJson(data));
                break;
            case 3:
                diskCache.put("mex_wifi_pm25_detail" + deviceId, new Gson().toJson(data));
                break;
        }
    }

    /**
     * Returns null when no temperature and humidity detail has been cached for the current device.
     */
    public TempHumDetailResult.DataBean readTempHumDetailFromDiskCache() {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String json = diskCache.get("mex_wifi_temp_hum_detail" + ConfigUtil.CURRENT_DEVICE_ID);
        TempHumDetailResult.DataBean data = null;
        if (!StringUtil.isBlank(json)) {
            data = new Gson().fromJson(json, TempHumDetailResult.DataBean.class);
        }
        return data;
    }

    /**
     * Called only after a 200 reply, so the stored value is either server data or the zero-filled
     * default.
     */
    private void saveTempHumDetailToDiskCache(TempHumDetailResult.DataBean data) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        diskCache.put("mex_wifi_temp_hum_detail" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(data));
    }

    /**
     * Returns the DeviceBean last saved by getMexBaseInfo, or null if no successful query has been
     * cached for this device.
     */
    public DeviceBean readMexBaseInfoFromDiskCache() {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String json = diskCache.get("mex_wifi_base_info" + ConfigUtil.CURRENT_DEVICE_ID);
        DeviceBean data = null;
        if (!StringUtil.isBlank(json)) {
            data = new Gson().fromJson(json, DeviceBean.class);
        }
        return data;
    }

    /**
     * Overwrites any earlier base info for this device id.
     */
    private void saveMexBaseInfoToDiskCache(DeviceBean data) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        diskCache.put("mex_wifi_base_info" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(data));
    }


    /**
     * Requests the settings (token and os as parameters) and hands the returned list to the view.
     */
    public void getSettings() {
        // The progress dialog is shown only after the connectivity check passes, and both
        // callbacks dismiss it. The view gets the list only when the code equals ConfigUtil.ok and
        // the list is non-empty. An empty list or any other code shows the server message in a
        // long toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .requsetSettings(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CustomerPhoneResult settingsResult) {
                        int code = settingsResult.getCode();
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == ConfigUtil.ok) {
                            if (settingsResult.data != null && settingsResult.data.size() > 0) {
                                getV().getSettingSuccess(settingsResult.data, false);
                            } else {
                                ToastUtil.showLong(getV().getContext(),settingsResult.getMessage());
                            }
                        } else {
                            ToastUtil.showLong(getV().getContext(),settingsResult.getMessage());
                        }
                        super.onNext(settingsResult);
                    }
                });
    }
}
