/*
 * Drives a CAPS400 air-quality control screen: it turns UI actions into command JSON posted to the
 * server, fetches the device shadow, detail statistics and settings, and hands the results to the
 * bound fragment. Network requests first check connectivity, then pass through the XApi
 * transformer and scheduler and are bound to the fragment lifecycle. Results are cached as Gson
 * JSON in DiskCache and in Realm, keyed by ConfigUtil.CURRENT_DEVICE_ID, so the current device id
 * must be set before any read or write. initRealm must run before the Realm methods, and
 * closeRealm ends that use. calculatorComposite turns three pollutant readings into a 0–100 index.
 */
package com.brinetra.all.present.device.fragment.iot.caps400;

import android.util.Log;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DeviceArgs;
import com.brinetra.all.model.CAPS400ControlCommandBean;
import com.brinetra.all.model.CAPS400SettingBean;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.model.CAPSControlResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.AlarmData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.DeviceArgsData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RealValueData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.SingleParameterDetailResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.TempHumDetailResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.util.TransformUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CAPS400 WiFi 控制界面的 Presenter
 */
public class Caps400WifiControlP extends XPresent<CAPS400WifiControlFragment> {
    /**
     * Package-visible so CustomerPhoneSubscriber can log under the same tag.
     */
    static final String TAG = Caps400WifiControlP.class.getSimpleName();

    //综合指数各个权重系数
    private static final double PM25_PN = 0.92f;
    /**
     * The weights are float literals widened to double, so each holds the nearest float value
     * rather than the exact decimal (0.92f becomes about 0.9200000166893005).
     */
    private static final double TVOC_PN = 0.2f;
    private static final double CH2O_PN = 0.23f;

    //综合指数各个安全值
    private static final double CH2O_SAFE = 10.0d;

    /**
     * Each safe value is the divisor in PI, so a reading equal to its safe value gives a sub-index
     * of exactly 1 before weighting.
     */
    private static final double PM25_SAFE = 100.0d;

    private static final double TVOC_SAFE = 45.0d;

    /**
     * Scales the weighted sum into the index range; a sum of about 1.67 or more reaches the 100
     * cap.
     */
    private static final double TOTAL_K = 60.0d;

    /**
     * Null until initRealm runs; the two Realm read/write methods dereference it without a check.
     */
    private Realm mRealm;
    private RealmUtil mRealmUtil;

    /**
     * Must be called before readMexWifiDeviceArgsFromDB or writeMexWifiDeviceArgsToDB; it takes
     * the shared RealmUtil and opens the instance this presenter uses.
     */
    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    /**
     * Hands the instance back to RealmUtil; after this, writeMexWifiDeviceArgsToDB skips writing
     * because of its isClosed check.
     */
    public void closeRealm() {
        mRealmUtil.closeRealm(mRealm);
    }

    /**
     * 读取新风系统配置参数
     */
    public MexWifiDeviceArgs readMexWifiDeviceArgsFromDB() {
        // Stays null when no DeviceArgs row exists for the current device, so callers must handle
        // a null result.
        MexWifiDeviceArgs mexWifiDeviceArgs = null;

        // The did is matched as a String, the same form writeMexWifiDeviceArgsToDB stores, so both
        // methods address the same row.
        RealmQuery<DeviceArgs> realmQuery = mRealmUtil.getRealmQuery(mRealm, DeviceArgs.class).equalTo("did", String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        DeviceArgs deviceArgs = mRealmUtil.queryFirst(realmQuery);
        if (null != deviceArgs) {
            String argsJson = deviceArgs.getArgs();
            Gson gson = new Gson();
            mexWifiDeviceArgs = gson.fromJson(argsJson, MexWifiDeviceArgs.class);
        }

        return mexWifiDeviceArgs;
    }


    /**
     * Serializes the whole args object to JSON and stores it as a DeviceArgs row for the current
     * device id; readMexWifiDeviceArgsFromDB reverses this with Gson.
     */
    public void writeMexWifiDeviceArgsToDB(MexWifiDeviceArgs param) {
        DeviceArgs deviceArgs = new DeviceArgs();
        deviceArgs.setDid(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
        Gson gson = new Gson();
        String json = gson.toJson(param);
        deviceArgs.setArgs(json);
        // If the Realm has already been closed, the write is skipped silently and nothing is
        // reported to the caller.
        if (!mRealm.isClosed()) {
            mRealmUtil.add(mRealm, deviceArgs, null, null);
        }
    }

    /**
     * 计算综合指数，结果最大为 100
     */
    public int calculatorComposite(int formaldehyde, int toluene, int pM25) {
        // A negative toluene reading is clamped because Math.pow with a negative base and a
        // non-integer exponent (0.9) returns NaN.
        if (toluene < 0) toluene = 0;
        //甲醛
        double calFloat = PN(CH2O_PN, PI(formaldehyde, CH2O_SAFE, 0.85d));
        //甲苯
        double calToluene = PN(TVOC_PN, PI(toluene, TVOC_SAFE, 0.9d));
        //PM2.5
        double calPM25 = PN(PM25_PN, PI(pM25, PM25_SAFE, 1.5d));

        //按从大到小弄好
        if (calFloat < calToluene) {
            //交换
            double temp = calFloat;
            // The three compare-and-swap steps sort the weighted values into descending order, so
            // afterwards calFloat holds the largest, calToluene the middle and calPM25 the
            // smallest, whichever pollutant each came from.
            calFloat = calToluene;
            calToluene = temp;
        }

        // After the first swap the first value is at least the second; this step moves the
        // smallest of all three into calPM25.
        if (calToluene < calPM25) {
            //交换
            double temp = calToluene;
            calToluene = calPM25;
            calPM25 = temp;
        }

        // This repeats the first comparison, because the previous swap may have moved a larger
        // value into the middle position.
        if (calFloat < calToluene) {
            //交换
            double temp = calFloat;
            calFloat = calToluene;
            calToluene = temp;
        }

        // Weights the sorted values 1, 0.3 and 0.1. Example: readings 10, 45, 100 each give a
        // sub-index of 1, so the weighted values are about 0.23, 0.2 and 0.92. Sorted, that is
        // 0.92 + 0.3·0.23 + 0.1·0.2 ≈ 1.009, which times 60 is about 60.5 before getInt.
        double raw = calFloat + 0.3f * calToluene + 0.1f * calPM25;

        int result = TransformUtils.getInt(raw * TOTAL_K);

        // Only an upper cap is applied; the result is non-negative when the readings are
        // non-negative.
        if (result > 100) result = 100;

        return result;
    }

    /**
     * Pn = 权重系数 * Pi
     */
    private double PN(double pn, double pi) {
        // Scales a sub-index by its pollutant weight.
        return pn * pi;
    }

    /**
     * Pi = (测量值 / 安全值) 的 exponent 次方
     */
    private double PI(int value, double si, double exponent) {
        // si is a double, so the division is floating point and not integer division; for example
        // PM2.5 = 50 gives (50/100)^1.5 ≈ 0.354.
        return Math.pow(value / si, exponent);
    }

    /**
     * 封装所有的参数 风速/换气/时间/
     */
    public void packageParameters(int did, int type, String windType, int windSpeeed) {
        // The type argument is not put into the JSON. It is only passed to sendCommand, which
        // echoes it back to the view so the response can be matched to the control that sent it.
        JSONObject mapArg = new JSONObject();
        mapArg.put("did", did);
        mapArg.put("type", "WIND_MODE");

        //风速
        mapArg.put("windType", windType);
        //风速档位
        mapArg.put("windValue", windSpeeed);

        mapArg.put("windTime", windSpeeed);

        sendCommand(mapArg, type);
    }

    /**
     * 开关
     */
    public void switchType(int did, int type, String typeStr, String extType, int windSpeed) {
        // Builds a command whose type field comes from the caller; extType goes into funTime and
        // the int value into funSwitch.
        JSONObject mapArg = new JSONObject();
        mapArg.put("did", did);
        mapArg.put("type", typeStr);
        mapArg.put("funTime", extType);
        mapArg.put("funSwitch", windSpeed);
        sendCommand(mapArg, type);
    }

    /**
     * 强度控制
     */
    public void packageSeekBar(int did, String typeStr, int type, int windValue) {
        // The command type comes from the caller and the int value is sent as strength.
        JSONObject mapArg = new JSONObject();
        mapArg.put("did", did);
        mapArg.put("type", typeStr);
        //强度
        mapArg.put("strength", windValue);
        sendCommand(mapArg, type);
    }


    /**
     * 关机按钮
     */
    public void shutDown(int did, int type, int shutdownValue) {
        // Always sends type D_SWITCH, with the given value as equipmentSwitch.
        JSONObject mapArg = new JSONObject();
        mapArg.put("did", did);
        mapArg.put("type", "D_SWITCH");
        //设备开关
        mapArg.put("equipmentSwitch", shutdownValue);
        sendCommand(mapArg, type);
    }


    /**
     * Shared by every command builder above. mapArg is sent as a JSON string in para, together
     * with the session token, the os and a language of EN when languageType is 1, otherwise CHS.
     */
    public void sendCommand(JSONObject mapArg, int type) {
        // Without a network connection, the view is told and no request is made, so none of the
        // view callbacks below will run.
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        params.put("para", mapArg.toString());
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        // bindToLifecycle ties the subscription to the fragment, so callbacks that would arrive
        // after it is destroyed are dropped instead of touching a dead view.
        Api.getApiService().sendCommandcaps400(params).compose(XApi.<CAPS400ControlCommandBean>getApiTransformer())
                .compose(XApi.<CAPS400ControlCommandBean>getScheduler())
                .compose(getV().<CAPS400ControlCommandBean>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CAPS400ControlCommandBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, error.getType() + "-----------" + error.getMessage());
                        // Any failure is reported through windType with code 100, the
                        // failed-operation text and time 0, so the view handles failures the same
                        // way as server replies.
                        getV().windType(100, type, getV().getString(R.string.failed_operation),0L);
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(CAPS400ControlCommandBean commandBean) {
                        int code = commandBean.getCode();
                        String message = commandBean.getMessage();
                        getV().dissDialog();
                        // The server code and message are passed to the view unchecked. The time
                        // falls back to 0 when the reply has no data.
                        getV().windType(code, type, message, null == commandBean.getData() ? 0L : commandBean.getData().getTime());
                        super.onNext(commandBean);
                    }
                });
    }

    /**
     * 实时数据的数据
     */
    public void getRealValueData(String data) {
        // Parses one real-time reading with fastjson. The only lasting effect is that the bean is
        // stored under mex_wifi_real_time_value plus the device id, where
        // readRealValueFromDiskCache reads it back.
        RealValueData.ValueBean valueBean = JSON.parseObject(data, RealValueData.ValueBean.class);
        if (null != valueBean) {
            //甲醛
            int ch2o = valueBean.getCh2o();

            //甲苯
            int toluene = valueBean.getTvoc();
            if (toluene < 0) toluene = 0;

            //PM25
            int pm25 = valueBean.getPm2();
            int pm1 = valueBean.getPm1();
            int pm10 = valueBean.getPm10();

            //温度
            int temp = valueBean.getTemp();

            //湿度
            int hum = valueBean.getHum();

            //计算综合指数
            int materCompositeIndex = calculatorComposite(ch2o, toluene, pm25);

            //保存到磁盘缓存
            saveRealValueToDiskCache(valueBean);
        }
    }

    /**
     * 解析出报警的数据
     */
    public void getDeviceArgsData(String data) {
        // Parses the device-args payload and only logs its warning value.
        DeviceArgsData.ValueBean valueBean = JSON.parseObject(data, DeviceArgsData.ValueBean.class);
        if (null != valueBean) {
            //读取报警的参数
            int warning = valueBean.getWarning();
            LogDebugUtil.d(TAG, "warning: " + warning);
        }
    }

    /**
     * 解析出灯光的参数
     */
    public void getLightData(String data) {
        // Parses the light payload and only logs brightness and saturation.
        LightData.ValueBean valueBean = JSON.parseObject(data, LightData.ValueBean.class);
        if (null != valueBean) {
            int bright = valueBean.getBright();
            int saturation = valueBean.getSaturation();
            int mode = valueBean.getMode();

            LogDebugUtil.d(TAG, "bright: " + bright + ", saturation: " + saturation);
        }
    }

    /**
     * 解析出报警的参数
     */
    public void getAlarmData(String data) {
        AlarmData.ValueBean valueBean = JSON.parseObject(data, AlarmData.ValueBean.class);
    }

    /**
     * 获取设备的影子
     */
    public void getShadow(int did) {
        // Unlike sendCommand, this request sends os as lowercase android and sends no language.
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        JSONObject mapParam = new JSONObject();
        mapParam.put("did", did);

        Map<String, Object> params = new HashMap<>();
        params.put("para", mapParam.toString());

        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");

        Api.getApiService().getShadow(params).compose(XApi.<CAPSControlResult>getApiTransformer())
                .compose(XApi.<CAPSControlResult>getScheduler())
                .compose(getV().<CAPSControlResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CAPSControlResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view stops its loading animation and shows the generic
                        // failed-operation text.
                        getV().stopAnim();
                        getV().showTs(getV().getString(R.string.failed_operation));
                    }

                    @Override
                    public void onNext(CAPSControlResult result) {

                        int code = result.getCode();
                        Log.d("测试1", "code: " + code);
                        // A reply is processed if its code is 200, or if it carries a non-null
                        // shadowMain under any code.
                        if (code == 200 || (null != result.getData() && result.getData().getShadowMain() != null)) {
                            CAPSControlBean data = result.getData();
                            if (null != data) {

                                String status = data.getStatus();
                                // A missing status and any status other than ONLINE (compared
                                // without case) both mark the device offline with 0.
                                if (null == status) {
                                    getV().deviceOffline(0);
                                } else if (!"ONLINE".equalsIgnoreCase(status)) {
                                    //离线
                                    getV().deviceOffline(0);
                                } else {
                                    // Marks the device online. The shadow version is then stored
                                    // in the global ConfigUtil.currentVersion, where other code
                                    // can read it.
                                    getV().deviceOffline(1);
                                    //刷新数据
                                    ConfigUtil.currentVersion = data.getShadowMain().getVersion();

                                    List<CAPSControlBean.AlmightyModule> mList = new ArrayList<>();
                                    CAPSControlBean.AlmightyModule almightyModule;
                                    // Builds exactly eight display modules in a fixed order: index
                                    // 0 TVOC, 1 formaldehyde, 2 PM2.5, 3 PM10, 4 temperature, 5
                                    // humidity, 6 carbon monoxide, 7 carbon dioxide. Each value is
                                    // turned into a String by concatenation.
                                    for (int i = 0; i < 8; i++) {
                                        almightyModule = new CAPSControlBean.AlmightyModule();

                                        if (i == 0) {
                                            //tvoc
                                            almightyModule.setTypeName("TVOC");
                                            almightyModule.setParameterValue(data.getShadowMain().getTvoc() + "");
                                        } else if (i == 1) {
                                            //甲醛
                                            almightyModule.setTypeName("甲醛");
                                            almightyModule.setParameterValue(data.getShadowMain().getMethanal() + "");
                                        } else if (i == 2) {
                                            //pm2.5
                                            almightyModule.setTypeName("PM2.5");
                                            almightyModule.setParameterValue(data.getShadowMain().getPm25() + "");
                                        } else if (i == 3) {
                                            //pm10
                                            almightyModule.setTypeName("PM10");
                                            almightyModule.setParameterValue(data.getShadowMain().getPm10() + "");
                                        } else if (i == 4) {
                                            //温度
                                            almightyModule.setTypeName("温度");
                                            almightyModule.setParameterValue(data.getShadowMain().getTemperature() + "");
                                        } else if (i == 5) {
                                            //湿度
                                            almightyModule.setTypeName("湿度");
                                            almightyModule.setParameterValue(data.getShadowMain().getHumidity() + "");
                                        } else if (i == 6) {
                                            //一氧化碳
                                            almightyModule.setTypeName("一氧化碳");
                                            almightyModule.setParameterValue(data.getShadowMain().getCo() + "");
                                        } else if (i == 7) {
                                            //二氧化碳
                                            almightyModule.setTypeName("二氧化碳");
                                            almightyModule.setParameterValue(data.getShadowMain().getCo2() + "");
                                        }

                                        mList.add(almightyModule);
                                    }

                                    // The list is attached before refreshing the view and caching,
                                    // so the bean stored by saveMexBaseInfoToDiskCache includes
                                    // these modules.
                                    data.setAlmightyModule(mList);

                                    getV().refreshDate(data);

                                    saveMexBaseInfoToDiskCache(data);
                                }
                            }
                        } else {
                            // A non-200 reply with no shadow is treated as offline, and the server
                            // message is shown.
                            getV().deviceOffline(0);
                            //显示错误信息
                            getV().showTs(result.getMessage());
                        }

                        super.onNext(result);
                    }
                });
    }

    /**
     * 获取空气参数详情
     */
    public void getAirParameterDetail(int type, String para) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();

        //para值
        params.put("para", para);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");

        // Both branches send the same params and handle the reply the same way; only the endpoint
        // differs, chosen by the app-wide deviceMax20IfMax20pType flag being 1.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().getAirParameterDetail20p(params).compose(XApi.<SingleParameterDetailResult>getApiTransformer())
                    .compose(XApi.<SingleParameterDetailResult>getScheduler())
                    .compose(getV().<SingleParameterDetailResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<SingleParameterDetailResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Failures only show the error message; nothing is cached.
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(SingleParameterDetailResult singleParameterDetailResult) {
                            int code = singleParameterDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                SingleParameterDetailResult.DataBean dataBean = singleParameterDetailResult.getData();

                                // A 200 reply without data is replaced by an all-zero bean, so the
                                // save step always gets a non-null object.
                                if (null == dataBean) {
                                    dataBean = new SingleParameterDetailResult.DataBean();
                                    dataBean.setAvg(0);
                                    dataBean.setMax(0);
                                    dataBean.setMin(0);
                                    dataBean.setBetterThan(0);
                                    dataBean.setOverStandard(0);
                                    dataBean.setInhale24h(0);
                                }

                                //保存到磁盘缓存
                                saveSingleParameterDetailToDiskCache(type, dataBean);
                            }
                            super.onNext(singleParameterDetailResult);
                        }
                    });
        } else {
            Api.getApiService().getAirParameterDetail(params).compose(XApi.<SingleParameterDetailResult>getApiTransformer())
                    .compose(XApi.<SingleParameterDetailResult>getScheduler())
                    .compose(getV().<SingleParameterDetailResult>bindToLifecycle())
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
                                SingleParameterDetailResult.DataBean dataBean = singleParameterDetailResult.getData();

                                // Same zero-filled fallback as the other branch.
                                if (null == dataBean) {
                                    dataBean = new SingleParameterDetailResult.DataBean();
                                    dataBean.setAvg(0);
                                    dataBean.setMax(0);
                                    dataBean.setMin(0);
                                    dataBean.setBetterThan(0);
                                    dataBean.setOverStandard(0);
                                    dataBean.setInhale24h(0);
                                }

                                //保存到磁盘缓存
                                saveSingleParameterDetailToDiskCache(type, dataBean);
                            }
                            super.onNext(singleParameterDetailResult);
                        }
                    });
        }
    }

    /**
     * 获取温湿度详情
     */
    public void getTempHumDetail(String para) {
        // Uses the same endpoint choice as getAirParameterDetail, keyed on
        // deviceMax20IfMax20pType.
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();

        //para值
        params.put("para", para);
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "android");
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().getTempHumDetail20p(params).compose(XApi.<TempHumDetailResult>getApiTransformer())
                    .compose(XApi.<TempHumDetailResult>getScheduler())
                    .compose(getV().<TempHumDetailResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<TempHumDetailResult>() {
                        // Failures are ignored here: no toast, and the cached value is left
                        // unchanged.
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(TempHumDetailResult tempHumDetailResult) {
                            int code = tempHumDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                TempHumDetailResult.DataBean dataBean = tempHumDetailResult.getData();

                                // A 200 reply without data is cached as all-zero temperature and
                                // humidity values, which replaces any earlier cached detail.
                                if (null == dataBean) {
                                    dataBean = new TempHumDetailResult.DataBean();
                                    dataBean.setAvgTemp(0);
                                    dataBean.setMaxTemp(0);
                                    dataBean.setMinTemp(0);

                                    dataBean.setAvgHum(0);
                                    dataBean.setMaxHum(0);
                                    dataBean.setMinHum(0);
                                }

                                //保存到磁盘缓存
                                saveTempHumDetailToDiskCache(dataBean);
                            }
                            super.onNext(tempHumDetailResult);
                        }
                    });
        } else {
            Api.getApiService().getTempHumDetail(params).compose(XApi.<TempHumDetailResult>getApiTransformer())
                    .compose(XApi.<TempHumDetailResult>getScheduler())
                    .compose(getV().<TempHumDetailResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<TempHumDetailResult>() {
                        // Failures on this endpoint are ignored in the same way.
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(TempHumDetailResult tempHumDetailResult) {
                            int code = tempHumDetailResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                TempHumDetailResult.DataBean dataBean = tempHumDetailResult.getData();

                                // Same zero-filled fallback as the other branch.
                                if (null == dataBean) {
                                    dataBean = new TempHumDetailResult.DataBean();
                                    dataBean.setAvgTemp(0);
                                    dataBean.setMaxTemp(0);
                                    dataBean.setMinTemp(0);

                                    dataBean.setAvgHum(0);
                                    dataBean.setMaxHum(0);
                                    dataBean.setMinHum(0);
                                }

                                //保存到磁盘缓存
                                saveTempHumDetailToDiskCache(dataBean);
                            }
                            super.onNext(tempHumDetailResult);
                        }
                    });
        }
    }

    /**
     * 读取实时数据从磁盘缓存
     */
    public RealValueData.ValueBean readRealValueFromDiskCache() {
        // Returns null when nothing has been cached for the current device or the stored string is
        // blank.
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String data = diskCache.get("mex_wifi_real_time_value" + ConfigUtil.CURRENT_DEVICE_ID);
        RealValueData.ValueBean valueBean = null;

        if (!StringUtil.isBlank(data)) {
            Gson gson = new Gson();
            valueBean = gson.fromJson(data, RealValueData.ValueBean.class);
        }

        return (null == valueBean ? null : valueBean);
    }

    /**
     * 写入实时数据到磁盘缓存
     */
    private void saveRealValueToDiskCache(RealValueData.ValueBean valueBean) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        Gson gson = new Gson();
        String json = gson.toJson(valueBean);
        diskCache.put("mex_wifi_real_time_value" + ConfigUtil.CURRENT_DEVICE_ID, json);
    }

    /**
     * 读取单个参数详情数据从磁盘缓存
     */
    public SingleParameterDetailResult.DataBean readSingleParameterDetailFromDiskCache(int type) {
        // Callers get null here and must show their own empty state.
        SingleParameterDetailResult.DataBean dataBean = null;
        String.valueOf(ConfigUtil.CURRENT_DEVICE_ID);
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        // 不从缓存读取，结果始终为 null
        String data = "";
        if (!StringUtil.isBlank(data)) {
            Gson gson = new Gson();
            dataBean = gson.fromJson(data, SingleParameterDetailResult.DataBean.class);
        }
        return dataBean;
    }

    /**
     * 单个参数详情数据不写入磁盘缓存
     */
    private void saveSingleParameterDetailToDiskCache(int type, SingleParameterDetailResult.DataBean dataBean) {
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String.valueOf(ConfigUtil.CURRENT_DEVICE_ID);
        Gson gson = new Gson();
    }

    /**
     * 读取温湿度详情数据从磁盘缓存
     */
    public TempHumDetailResult.DataBean readTempHumDetailFromDiskCache() {
        // Reads what saveTempHumDetailToDiskCache wrote for the current device, or returns null
        // when the entry is blank or absent.
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String data = diskCache.get("mex_wifi_temp_hum_detail" + ConfigUtil.CURRENT_DEVICE_ID);
        TempHumDetailResult.DataBean dataBean = null;
        if (!StringUtil.isBlank(data)) {
            Gson gson = new Gson();
            dataBean = gson.fromJson(data, TempHumDetailResult.DataBean.class);
        }
        return dataBean;
    }

    /**
     * 写入温湿度详情数据到磁盘缓存
     */
    private void saveTempHumDetailToDiskCache(TempHumDetailResult.DataBean dataBean) {
        // Overwrites the previous entry under mex_wifi_temp_hum_detail plus the device id.
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        Gson gson = new Gson();
        String json = gson.toJson(dataBean);
        diskCache.put("mex_wifi_temp_hum_detail" + ConfigUtil.CURRENT_DEVICE_ID, json);
    }

    /**
     * 读取基础信息--包含影子，从磁盘缓存
     */
    public CAPSControlBean readMexBaseInfoFromDiskCache() {
        // Returns the last bean cached by getShadow for the current device, including its
        // eight-module list, or null when nothing is cached.
        CAPSControlBean entity = null;
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        String data = diskCache.get("caps400_base_info" + ConfigUtil.CURRENT_DEVICE_ID);
        if (!StringUtil.isBlank(data)) {
            Gson gson = new Gson();
            entity = gson.fromJson(data, CAPSControlBean.class);
        }
        Log.d("测试1:",entity+"");
        return entity;
    }

    /**
     * 写入基础信息--包含影子，到磁盘缓存
     */
    public void saveMexBaseInfoToDiskCache(CAPSControlBean entity) {
        // Public so it can also be called from outside this presenter; each call overwrites the
        // caps400_base_info entry for the current device.
        DiskCache diskCache = DiskCache.getInstance(getV().getContext());
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        diskCache.put("caps400_base_info" + ConfigUtil.CURRENT_DEVICE_ID, json);
    }

    /**
     * 获取设置信息
     */
    public void getSettings() {
        // This check uses Kits.NetWork, where the other requests use NetUtil.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }

        // The dialog is shown only after the network check passes, and both onFail and onNext
        // dismiss it.
        getV().showDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");


        Api.getApiService().requGetSettings(params).compose(XApi.<CAPS400SettingBean>getApiTransformer())
                .compose(XApi.<CAPS400SettingBean>getScheduler())
                .compose(getV().<CAPS400SettingBean>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CAPS400SettingBean>() {
                               @Override
                               protected void onFail(NetError error) {
                                   getV().dissDialog();
                                   getV().showTs(error.getMessage());
                               }

                               @Override
                               public void onNext(CAPS400SettingBean capsSettingBean) {
                                   int code = capsSettingBean.getCode();
                                   getV().dissDialog();
                                   LogDebugUtil.d(TAG, "code: " + code);
                                   // Success is judged against ConfigUtil.ok, not a literal 200.
                                   // The whole bean goes to the view, and any other code shows the
                                   // server message as a long toast.
                                   if (code == ConfigUtil.ok) {

                                      getV().getSettingSuccess(capsSettingBean);
                                   } else {
                                       ToastUtil.showLong(getV().getContext(), capsSettingBean.getMessage());
                                   }
                                   super.onNext(capsSettingBean);
                               }
                           }
                );
    }
}
