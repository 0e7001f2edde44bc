/*
 * Drives the domestic MEF200DT control fragment. It holds the latest formaldehyde, TVOC,
 * temperature and humidity readings in public fields and turns them into chart entries, alarm
 * flags and a 0–100 composite score. It then writes the matching text, colours and images onto
 * views the fragment passes in. Formaldehyde and TVOC values pass through changeUnitValue, which
 * rereads the hcho_unit_type preference on every call, and thresholds are picked by the same
 * preference. Samples collected by addUploadData stay in mDataList until getUploadDataMas averages
 * and drains them or clearUploadData discards them. Each network method sends os and token through
 * chained compose calls bound to the fragment's lifecycle, and most hand their results to the
 * fragment through getV().
 */
package com.brinetra.all.present.device.fragment.iot.mef200dt;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.DevicesDataInfoResult;
import com.brinetra.all.model.DevicesDataModel;
import com.brinetra.all.model.FromaldehydeVauleResult;
import com.brinetra.all.model.KernalMEF200DATA;
import com.brinetra.all.model.KernalMEF200Detail;
import com.brinetra.all.model.MeF200GoodsResult;
import com.brinetra.all.model.RecordLabelResult;
import com.brinetra.all.model.SetDefaultRecordLabelResult;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.MEF200DTControlFragment;
import com.brinetra.all.util.BarChartUtils;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.util.TransformUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 国内版mef200dt控制页面
 */


public class MEF200DTControlP extends XPresent<MEF200DTControlFragment> {
    private String TAG = "base---kc-->";
    // 1.29
    public float CHANGE_UNIT = 1.29f;

    // 甲醛阀值
    public float THRESHOLD_HCHO = 0.5f;
    // 甲醛阀值转化值
    public float THRESHOLD_HCHO_CHANGER = THRESHOLD_HCHO * CHANGE_UNIT;

    // tvoc 阀值
    public float THRESHOLD_TVOC = 0.5f;
    // tvoc 阀值转化值
    public float THRESHOLD_TVOC_CHANGER = THRESHOLD_TVOC * CHANGE_UNIT;

    // 温度阀值
    public float THRESHOLD_TEMP = 100000.0f;

    // 湿度阀值
    public float THRESHOLD_HUIM = 100000.0f;

    // 甲醛值
    public float currHcho = 0.0F;

    // vtoc值
    public float currTvoc = 0.0F;

    // temp值
    public float currTemp = 0.0F;

    // humi值
    public float currHumi = 0.0F;

    // 校准
    public int currCalibration = 0;

    // 待上传的数据
    public List<DevicesDataModel> mDataList = new ArrayList<>();

    // 10
    public int NUMBER_COUNT = 10;

    // 60
    public int NUMBER_ALL = 60;

    /**
     * Upload pacing counters start from NUMBER_ALL (60) and NUMBER_COUNT (10). clearUploadData
     * resets them to the literals 60 and 10, so changing NUMBER_ALL or NUMBER_COUNT alone does not
     * change what a reset restores. getUploadDataMas divides every summed reading by uploadNumber.
     */
    public int uploadTime = NUMBER_ALL;

    // 次数
    public int uploadNumber = NUMBER_COUNT;

    // 0.18
    public float DEFAULT_MAX_HCHO = 0.18f;

    // 1.2
    public float DEFAULT_MAX_TVOC = 1.2f;

    /**
     * Together with DEFAULT_MAX_HCHO and DEFAULT_MAX_TVOC, these are the y-axis maxima that
     * getDefaultYData returns for chart types 2 (temperature) and 3 (humidity).
     */
    public float DEFAULT_MAX_TEMP = 30f;

    public float DEFAULT_MAX_HUMI = 99f;

    public int number = 0;

    /**
     * Area list from the last successful loadCommomMefArea response. It stays null until that
     * response arrives and is replaced wholesale by each later one.
     */
    public List<KernalMEF200Detail> data;

    public String mTvocHigh;

    public String mTvocLow;

    private int time = Math.abs(ConnectUtil.getHexTime("FE", "D4"));

    // 最大的 甲醛
    public float maxHcho = 2.5f;

    // 最大的 TVOC
    public float maxTvoc = 9.999f;

    /**
     * Weights for calculatorComposite: each pollutant scores (value / SAFE) raised to its own
     * exponent, times its PN factor, and the ranked scores are combined and scaled by TOTAL_K. The
     * float literals widen to double, so TVOC_PN is slightly above 0.2 rather than exactly 0.2.
     */
    private static final double TVOC_PN = 0.2f;
    private static final double TVOC_SAFE = 45;
    private static final double CH2O_PN = 0.23f;
    private static final double CH2O_SAFE = 10;
    private static final double PM25_PN = 0.92f;
    private static final double PM25_SAFE = 100;
    private static final double TOTAL_K = 60;

    /**
     * 获取产品列表
     */
    public void requsetGoodsList(String sku_id) {
        // Fetches the goods list for a SKU code; with no network it shows the fragment's network
        // error and sends nothing. goodsListSuccess fires only when the server code equals
        // ConfigUtil.ok and the list is non-empty. An ok code with a null or empty list goes to
        // goodsListFail with the server message, the same as a server error. Transport failures
        // only call showTs with the error message.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("goodsCode", sku_id);
        Api.getApiService().requestMeF200GoodsList(map)
                .compose(XApi.<MeF200GoodsResult>getApiTransformer())
                .compose(XApi.<MeF200GoodsResult>getScheduler())
                .compose(getV().<MeF200GoodsResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MeF200GoodsResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(MeF200GoodsResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == ConfigUtil.ok) {
                            // Null is checked before size, so an ok reply without data cannot
                            // throw here.
                            if (result.data != null && result.data.size() > 0) {
                                getV().goodsListSuccess(result.data);
                            } else {
                                getV().goodsListFail(result.getMessage());
                            }

                        } else {
                            getV().goodsListFail(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /*
     *获取mef分区数据
     * */
    public void loadCommomMefArea() {
        // Loads the area list without a network check, using the map from SignalUtils.getSignal as
        // the base for os, token and language. language is EN when the application's languageType
        // is 1 and CHS for any other value. The response only updates the data field and the
        // fragment is not notified, so code that reads data must tolerate null or stale contents.
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().getAreaList(signal)
                .compose(XApi.<KernalMEF200DATA>getApiTransformer())
                .compose(XApi.<KernalMEF200DATA>getScheduler())
                .compose(getV().<KernalMEF200DATA>bindToLifecycle())
                .subscribe(new MyApiSubscriber<KernalMEF200DATA>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(KernalMEF200DATA result) {
                        super.onNext(result);
                        Log.d("1111111", result.getMessage());
                        data = result.data;
                    }
                });
    }

    /**
     * Posts one measurement to the collect endpoint, tagged with Global.productModel, without a
     * network check. The server reply is only logged, and failures show the request-timeout string
     * instead of the error's own message.
     */
    public void loadCommonMef200DT(int measureTime, String measureData) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("measureTime", measureTime);
        signal.put("productModel", Global.productModel);
        signal.put("measureData", measureData);
        Api.getApiService().getCollectMef200Common(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        Log.d("1111111", result.getMessage());
                    }
                });
    }

    /**
     * 获取电话
     */
    public void requsetCustomerPhone() {
        // Fetches customer-service contacts behind a progress dialog, which both the success and
        // failure paths dismiss. Only an ok code with a non-empty list reaches
        // customerPhoneSuccess, with false as its second argument. Every other reply shows the
        // server message as a long toast.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().requsetCustomerPhoneDT(map)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CustomerPhoneResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());

                    }

                    @Override
                    public void onNext(CustomerPhoneResult result) {
                        int code = result.getCode();
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == ConfigUtil.ok) {
                            if (result.data != null && result.data.size() > 0) {
                                getV().customerPhoneSuccess(result.data,false);
                            } else {
                                ToastUtil.showLong(getV().getContext(), result.getMessage());
                            }

                        } else {
                            ToastUtil.showLong(getV().getContext(), result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Uses the same endpoint and result handling as requsetCustomerPhone, with two differences. It
     * also sends the EN/CHS language flag, and it passes true rather than false as
     * customerPhoneSuccess's second argument.
     */
    public void requsetCustomerBlue() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().requsetCustomerPhoneDT(map)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CustomerPhoneResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());

                    }

                    @Override
                    public void onNext(CustomerPhoneResult result) {
                        int code = result.getCode();
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == ConfigUtil.ok) {
                            if (result.data != null && result.data.size() > 0) {
                                getV().customerPhoneSuccess(result.data,true);
                            } else {
                                ToastUtil.showLong(getV().getContext(), result.getMessage());
                            }

                        } else {
                            ToastUtil.showLong(getV().getContext(), result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Marks label id as the default for device did. labelName is not sent; it is only handed to
     * updateRecordLabelSuccess once the server answers with the ok code. Any open dialog is
     * dismissed on every outcome, though this method opens none itself.
     */
    public void setDefaultLabel(int id, int did, String labelName) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        map.put("did", did);

        Api.getApiService().setDefaultRecordLabelDT(map)
                .compose(XApi.<SetDefaultRecordLabelResult>getApiTransformer())
                .compose(XApi.<SetDefaultRecordLabelResult>getScheduler())
                .compose(getV().<SetDefaultRecordLabelResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SetDefaultRecordLabelResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(SetDefaultRecordLabelResult result) {
                        int code = result.getCode();
                        getV().dissDialog();
                        if (code == ConfigUtil.ok) {
                            getV().updateRecordLabelSuccess(labelName);
                        } else {
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取标签列表
     *
     * @param did
     */
    public void getRecordLabelList(int did) {
        // Requests the record labels for device did. An ok reply with a null or empty list
        // triggers no callback at all, so the fragment keeps whatever labels it already showed. A
        // non-ok reply shows the server message.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", did);

        Api.getApiService().getRecordLabelListDT(map)
                .compose(XApi.<RecordLabelResult>getApiTransformer())
                .compose(XApi.<RecordLabelResult>getScheduler())
                .compose(getV().<RecordLabelResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<RecordLabelResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(RecordLabelResult result) {
                        int code = result.getCode();
                        getV().dissDialog();
                        if (code == ConfigUtil.ok) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                getV().getRecordLabelSuccess(result.getData());
                            }
                        } else {
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 上传数据
     *
     * @param uuid
     * @param labelName
     * @param data
     */
    public void uploadData(String uuid, String labelName, String data) {
        // Uploads one data string for the current device, which is identified by
        // ConfigUtil.CURRENT_DEVICE_ID rather than by a parameter. Province and city codes and
        // names come from SharedPref and fall back to empty strings when they were never saved.
        // The whole request map is logged as JSON before sending.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("uuid", uuid);
        map.put("labelName", labelName);
        map.put("provinceId", SharedPref.getInstance(getV().getContext()).getString("province_code", ""));
        map.put("provinceName", SharedPref.getInstance(getV().getContext()).getString("province_name", ""));
        map.put("cityId", SharedPref.getInstance(getV().getContext()).getString("city_code", ""));
        map.put("cityName", SharedPref.getInstance(getV().getContext()).getString("city_name", ""));
        map.put("data", data);

        LogUtils.e("XDroid_Net", JSON.toJSONString(map));
        Api.getApiService().uploadDevicesDataDT(map)
                .compose(XApi.<DevicesDataInfoResult>getApiTransformer())
                .compose(XApi.<DevicesDataInfoResult>getScheduler())
                .compose(getV().<DevicesDataInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<DevicesDataInfoResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(DevicesDataInfoResult result) {
                        // Any reply, whatever its code, empties the fragment's mUploadList; only a
                        // transport failure leaves it intact.
                        getV().dissDialog();

                        getV().mUploadList = "";
                    }
                });

    }

    /**
     * Scores formaldehyde and TVOC separately on piecewise-linear bands and returns the larger
     * score. TVOC bands reach about 15, 25, 50, 75 and 100 at readings 0.5, 0.6, 2, 3 and 7, and
     * readings of 7 or more cap at 100. Example: hcho 0.15 gives 25 + 0.05*250 = 37.5, cast to 37.
     * Tvoc 1.0 gives 25 + 0.4*17.85714 = 32.1, cast to 32. The result is 37.
     */
    public int calulatorComposite(float hcho, float tvoc) {
        int mseHcho;
        if ((double) hcho < 0.08) {
            mseHcho = (int) ((double) hcho * 187.5);
        } else if ((double) hcho < 0.1) {
            mseHcho = (int) (15 + ((double) hcho - 0.08) * 500);
        } else if ((double) hcho < 0.2) {
            mseHcho = (int) (25 + ((double) hcho - 0.1) * 250);
        } else if ((double) hcho < 0.3) {
            mseHcho = (int) (50 + ((double) hcho - 0.2) * 250);
        } else if ((double) hcho < 0.5) {
            // The last band rises toward 75 + 0.2*125 = 100 at 0.5, where the next band gives
            // 100, so the bands join up. A negative reading yields a negative score, because
            // the cast truncates toward zero.
            mseHcho = (int) (75 + ((double) hcho - 0.3) * 125);
        } else {
            mseHcho = 100;
        }

        int mseTvoc;
        if ((double) tvoc < 0.5) {
            mseTvoc = (int) (tvoc * 30);
        } else if ((double) tvoc < 0.6) {
            mseTvoc = (int) (15 + ((double) tvoc - 0.5) * 100);
        } else if ((double) tvoc < 2) {
            mseTvoc = (int) (25 + ((double) tvoc - 0.6) * 17.85714);
        } else if ((double) tvoc < 3) {
            mseTvoc = (int) (50 + (tvoc - 2) * 25);
        } else if ((double) tvoc < 7) {
            mseTvoc = (int) (75 + (tvoc - 3) * 6.25);
        } else {
            mseTvoc = 100;
        }
        if (mseHcho > mseTvoc) {
            return mseHcho;
        } else {
            return mseTvoc;
        }
    }


    /**
     * 计算综评值
     *
     * @param formaldehyde
     * @param toc
     * @param pm25
     * @return
     */
    public int calculatorComposite(float formaldehyde, float toc, float pm25) {
        // Combines three power-law scores into one value: the largest counts fully, the middle at
        // 0.3 and the smallest at 0.1, and the sum is scaled by 60 and capped at 100. Negative toc
        // is clamped to 0 because Math.pow of a negative base with a fractional exponent returns
        // NaN. Example: formaldehyde 0.1, toc 0.9 and pm25 50 score about 0.0046, 0.0059 and
        // 0.3253. Then 0.3253 + 0.3*0.0059 + 0.1*0.0046 is about 0.3275, and times 60 that is
        // about 19.65 before TransformUtils.getInt.
        float tvoc = toc;
        if (toc < 0)
            tvoc = 0;
        double chScore = Math.pow(formaldehyde / CH2O_SAFE, 0.85)
                * CH2O_PN;
        double tvocScore = Math.pow(tvoc / TVOC_SAFE, 0.9) * TVOC_PN;
        double pmScore = Math.pow(pm25 / PM25_SAFE, 1.5) * PM25_PN;

        // Three compare-and-swap steps rank the scores so the weights below apply by size, not by
        // pollutant. Each swap keeps all three values and only changes their slots.
        if (chScore < tvocScore) {
            double temp = tvocScore;
            tvocScore = chScore;
            chScore = temp;
        }
        if (tvocScore < pmScore) {
            double temp = tvocScore;
            tvocScore = pmScore;
            pmScore = temp;
        }
        // 排序后 tvocScore 为最大值，chScore 为中间值，pmScore 为最小值
        if (!(chScore < tvocScore)) {
            double temp = tvocScore;
            tvocScore = chScore;
            chScore = temp;
        }
        int incomp = TransformUtils.getInt((tvocScore + chScore * 0.3f + pmScore * 0.1f) * TOTAL_K);

        if (incomp > 100) {
            incomp = 100;
        }
        return incomp;
    }


    /**
     * 添加设备数据
     *
     * @param type
     * @return
     */
    public TypeModel addDevicesData(int type, long time) {
        // Builds one chart entry for type 0 (formaldehyde), 1 (TVOC), 2 (temperature) or 3
        // (humidity); any other type yields an entry with only the time set. For types 0 and 1 the
        // reading is first capped at maxHcho or maxTvoc. The cap is written back to currHcho or
        // currTvoc, so later calls such as addUploadData see the capped value too. The stored
        // value is in the display unit, and type is 1 when it exceeds the threshold for that same
        // unit.
        TypeModel mDevicesData = new TypeModel();
        // 0位甲醛
        if (type == 0) {
            if (currHcho >= maxHcho) {
                currHcho = maxHcho;
            }
            mDevicesData.setValues(changeUnitValue(currHcho));
            // Unit 1 example: currHcho 0.4 becomes 0.516, which is compared with
            // THRESHOLD_HCHO_CHANGER 0.645, so type stays 0. In unit 0 the raw 0.4 is compared
            // with 0.5.
            mDevicesData.setType(changeUnitValue(currHcho) > (getUnitType() == 0 ? THRESHOLD_HCHO : THRESHOLD_HCHO_CHANGER) ? 1 : 0);
            // red is true only when the new display-unit value is strictly above the fragment's
            // hcho field; equal values leave it false.
            mDevicesData.red = getV().hcho < changeUnitValue(currHcho);
        } else if (type == 1) {
            if (currTvoc >= maxTvoc) {
                currTvoc = maxTvoc;
            }
            mDevicesData.setValues(changeUnitValue(currTvoc));
            mDevicesData.setType(changeUnitValue(currTvoc) > (getUnitType() == 0 ? THRESHOLD_TVOC : THRESHOLD_TVOC_CHANGER) ? 1 : 0);
            mDevicesData.red = getV().tvoc < changeUnitValue(currTvoc);
        } else if (type == 2) {
            // Temperature and humidity are neither capped nor unit-converted, and their type is
            // always 0.
            mDevicesData.setValues(currTemp);
            mDevicesData.setType(0);
        } else if (type == 3) {
            mDevicesData.setValues(currHumi);
            mDevicesData.setType(0);
        }

        mDevicesData.setTime(time);

        return mDevicesData;

    }

    /**
     * 获取当前数据列表
     *
     * @param chartUtils
     * @param type
     * @param begin      是否是开始
     * @param time
     * @return
     */
    public List<TypeModel> getDevicesData(BarChartUtils chartUtils, int type, boolean begin, long time) {
        // Appends a new entry to the fragment's mBarChartsList and returns up to
        // chartUtils.maxLines of the newest entries, newest first. The shared list keeps every
        // entry; only the returned copy is trimmed. When begin is true for TVOC it returns an
        // empty list and appends nothing.
        if (begin && type == 1) // TVOC类型
            return new ArrayList<>();

        List<TypeModel> temptList = new ArrayList<>();
        // 添加信息
        List<TypeModel> list = getV().mBarChartsList;
        list.add(addDevicesData(type, time));

        // Example: with 25 entries and maxLines 20, j = 5, so the loop copies indices 24 down to
        // 5, which is twenty entries. With 12 entries j stays 0 and all twelve are copied in
        // reverse.
        int j = 0;
        // 显示差值
        if (list.size() < chartUtils.maxLines) {
            j = 0;
        } else {
            j = list.size() - chartUtils.maxLines;
        }
        //注意边界判断
        for (int i = list.size() - 1; i >= j; i--) {
            temptList.add(list.get(i));
        }

        return temptList;
    }

    /**
     * 请求数据列表
     *
     * @param did
     * @param provinceId
     * @param cityId
     */
    public void requsetCalculator(String did, String provinceId, String cityId) {
        // Requests statistics for a device and region. An ok code with non-null data goes to
        // statisticsSuccess. Any other reply shows the server message as a long toast, and
        // transport failures go to showTs.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", did);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        Api.getApiService().requsetDataStatisticsDT(map)
                .compose(XApi.<FromaldehydeVauleResult>getApiTransformer())
                .compose(XApi.<FromaldehydeVauleResult>getScheduler())
                .compose(getV().<FromaldehydeVauleResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<FromaldehydeVauleResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(FromaldehydeVauleResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d("base----kc------>", "code: " + code);
                        if (code == ConfigUtil.ok) {
                            if (result != null && result.data != null) {
                                getV().statisticsSuccess(result.data);
                            } else {
                                ToastUtil.showLong(getV().getContext(), result.getMessage());
                            }

                        } else {
                            ToastUtil.showLong(getV().getContext(), result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 设置加载时间内容 - 最大为五分钟
     *
     * @param time
     */
    public boolean setLoadingTime(TextView time, String byte2, String byte3) {
        // Treats the absolute value returned by ConnectUtil.getHexTime for the two hex strings as
        // seconds and shows it as mm:ss. Values above 300 return false and leave the TextView
        // unchanged. Example: 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as 02:05, while 45
        // shows as 00:45.
        int longTime = Math.abs(ConnectUtil.getHexTime(byte2, byte3));
        LogUtils.e(TAG, "TIME = LONGG" + longTime);
        if (longTime > 300) {
            return false;
        }
        if (longTime <= 59) {
            time.setText(String.format("00:%02d", longTime));
        } else {
            int min = longTime / 60;
            int second = longTime % 60;

            time.setText(String.format("%02d:%02d", min, second));
        }
        return true;
    }

    /**
     * Applies the same 300 limit as setLoadingTime without touching any view. Null or empty bytes
     * count as within the limit and return true, so only a decoded value above 300 returns false.
     */
    public boolean isLoadTime(String byte2, String byte3) {
        if (byte2 == null || TextUtils.isEmpty(byte2)
                || byte3 == null || TextUtils.isEmpty(byte3))
            return true;

        int longTime = Math.abs(ConnectUtil.getHexTime(byte2, byte3));
        LogUtils.e(TAG, "TIME = LONGG" + longTime);
        if (longTime > 300) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns a fresh random (type 4) UUID string on each call.
     */
    public String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 设置dialog弹框
     *
     * @param name
     */
    public void setDialogCalibration(String name) {
        // Shows a calibration notice whose only button dismisses it; a null context returns
        // without showing anything. When name is null or empty, the name view keeps the layout's
        // own text. The width is set after show() to 70% of the display width, so 1080 px gives
        // 756 px, and the dialog is centred.
        Context context = getV().getContext();
        if (context == null)
            return;

        // 创建dialog
        Dialog dialog = new Dialog(context, R.style.DialogNormal);
        View view = LayoutInflater.from(context).inflate(R.layout.mef200_calibration_dialog_layout, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView nameText = (TextView) view.findViewById(R.id.name);
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }

        // 确定 - 点击事件
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置dialog布局
        dialog.setContentView(view);
        dialog.show();

        //根据屏幕大小定义dialog大小
        Display display = getV().getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.7);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 记录数据
     */
    public void addUploadData() {
        // Appends a snapshot of the four current readings, stamped with the wall-clock time in
        // milliseconds, to mDataList. It reads currHcho and currTvoc after any cap that
        // addDevicesData wrote back, and without unit conversion.
        DevicesDataModel devicesDataModel = new DevicesDataModel();
        devicesDataModel.setHcho(currHcho);
        devicesDataModel.setVtoc(currTvoc);
        devicesDataModel.setTemp(currTemp);
        devicesDataModel.setHumi(currHumi);
        devicesDataModel.setTime(System.currentTimeMillis());

        mDataList.add(devicesDataModel);
    }

    /**
     * 获取上传的值
     *
     * @return
     */
    public String getUploadDataMas() {
        // 计算时间内的值
        float hcho = 0;
        // Sums each reading over mDataList, divides every sum by uploadNumber and returns
        // "hcho,tvoc,temp,humi,time". The first two values get two decimals, the next two get one
        // decimal, and the time is the first sample's timestamp. The figures are means only when
        // the list holds exactly uploadNumber samples: ten samples of hcho 0.06 give 0.06, but
        // five such samples give 0.03. At least one sample must be present because the timestamp
        // is read from index 0, and the list is emptied afterwards.
        float vtoc = 0;
        float temp = 0;
        float humi = 0;

        for (DevicesDataModel data : mDataList) {
            hcho += data.getHcho();
            vtoc += data.getVtoc();
            temp += data.getTemp();
            humi += data.getHumi();
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        DecimalFormat decimalFormat1 = new DecimalFormat("0.0");

        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(decimalFormat.format(hcho / uploadNumber))
                .append(",").append(decimalFormat.format(vtoc / uploadNumber))
                .append(",").append(decimalFormat1.format(temp / uploadNumber))
                .append(",").append(decimalFormat1.format(humi / uploadNumber))
                .append(",").append(mDataList.get(0).getTime());

        mDataList.clear();

        return stringBuffer.toString();

    }

    /**
     * 清除缓存区
     */
    public void clearUploadData() {
        // Discards the buffered samples and the fragment's pending mUploadList and restores the 60
        // and 10 counters. After this, the next getUploadDataMas averages only samples added
        // later.
        mDataList.clear();
        getV().mUploadList = "";
        uploadTime = 60;
        uploadNumber = 10;
    }

    /**
     * 设置柱状图单位
     *
     * @param textView
     * @param type
     */
    public void setBarChartUnit(TextView textView, int type) {
        // Formaldehyde (0) and TVOC (1) both follow the single hcho_unit_type preference, choosing
        // flag1 for unit 0 and flag2 otherwise. The temperature and humidity labels are fixed, and
        // other types leave the text as it was.
        switch (type) {
            case 0:
                if (SharedPref.getInstance(getV().getContext()).getInt("hcho_unit_type", 0) == 0) {
                    textView.setText(getV().getResources().getString(R.string.mef200_unit_flag1));
                } else {
                    textView.setText(getV().getResources().getString(R.string.mef200_unit_flag2));
                }
                break;
            case 1:
                if (SharedPref.getInstance(getV().getContext()).getInt("hcho_unit_type", 0) == 0) {
                    textView.setText(getV().getResources().getString(R.string.mef200_unit_flag1));
                } else {
                    textView.setText(getV().getResources().getString(R.string.mef200_unit_flag2));
                }
                break;
            case 2:
                textView.setText(getV().getResources().getString(R.string.mef200_unit_flag3));
                break;
            case 3:
                textView.setText(getV().getResources().getString(R.string.mef200_unit_flag4));
                break;
        }
    }

    /**
     * 单位切换 甲醛和tvoc
     *
     * @param currValue
     * @return
     */
    public float changeUnitValue(float currValue) {
        // Only unit type 1 scales the value by CHANGE_UNIT, so 0.5 becomes 0.645. Type 0 and any
        // other stored value return the input unchanged, and the preference is reread on each
        // call.
        if (getUnitType() == 1) {
            currValue = currValue * CHANGE_UNIT;
        }

        return currValue;
    }

    /**
     * 获取单位
     *
     * @return
     */
    public int getUnitType() {
        // Reads hcho_unit_type from SharedPref, returning 0 when it has never been stored.
        return SharedPref.getInstance(getV().getContext()).getInt("hcho_unit_type", 0);
    }

    /**
     * 超过阀值
     *
     * @return
     */
    public boolean isAlarmThreshold(int type) {
        // Uses the same strict comparison as the type flag in addDevicesData, so a reading exactly
        // at the threshold does not alarm, and types other than 0 and 1 never alarm.
        // THRESHOLD_HCHO_CHANGER and THRESHOLD_TVOC_CHANGER were computed once when the presenter
        // was built. Assigning a new THRESHOLD_HCHO or THRESHOLD_TVOC later therefore does not
        // move the unit-1 thresholds. No cap is applied here.
        if (type == 0) {
            return changeUnitValue(currHcho) > (getUnitType() == 0 ? THRESHOLD_HCHO : THRESHOLD_HCHO_CHANGER);
        } else if (type == 1) {
            return changeUnitValue(currTvoc) > (getUnitType() == 0 ? THRESHOLD_TVOC : THRESHOLD_TVOC_CHANGER);
        }

        return false;
    }

    /**
     * Four-band version whose bands end inclusively at 25, 50 and 75, so 50 selects textValues[1];
     * textValues needs at least four entries. The warning image is hidden for 50 and below and
     * shown above that.
     */
    public void setDangerValues(String[] textValues, TextView current, TextView description, ImageView warmImage, int value) {
        current.setText(String.valueOf(value));
        if (value <= 25) { // 低
            description.setText(textValues[0]);
            description.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            current.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            warmImage.setVisibility(View.GONE);
        } else if (value <= 50) { // 正常
            description.setText(textValues[1]);
            description.setTextColor(getV().getResources().getColor(R.color.danger_1));
            current.setTextColor(getV().getResources().getColor(R.color.danger_1));
            warmImage.setVisibility(View.GONE);
        } else if (value <= 75) { // 轻度污染
            description.setText(textValues[2]);
            description.setTextColor(getV().getResources().getColor(R.color.danger_2));
            current.setTextColor(getV().getResources().getColor(R.color.danger_2));
            warmImage.setVisibility(View.VISIBLE);
        } else { // 重度污染
            description.setText(textValues[3]);
            description.setTextColor(getV().getResources().getColor(R.color.map_high));
            current.setTextColor(getV().getResources().getColor(R.color.map_high));
            warmImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ### 综评值颜色区分
     * (0-15)优*未污染
     * (15,25)良*轻微污染
     * (25,50)轻至中度污染
     * (50,75)*中至重度污染
     * (75,100)重度污染
     * (100,+OO)重污染
     *
     * @param textValues
     * @param current
     * @param description
     * @param warmImage
     * @param value
     * @param errorImageViews
     */
    public void setDangerValues(String[] textValues, TextView current, TextView description, ImageView warmImage, int value, int[] errorImageViews) {
        // Six-band version whose bounds are exclusive, so a boundary value falls into the higher
        // band: 25 selects textValues[2] and 100 selects textValues[5]. textValues needs six
        // entries and errorImageViews needs twenty-five. The two lowest bands share colorPrimary
        // and the two highest share map_high. Unlike the four-band version, the warning image is
        // shown for every value.
        current.setText(String.valueOf(value));
        if (value < 15) {
            description.setText(textValues[0]);
            description.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            current.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
        } else if (value < 25) {
            description.setText(textValues[1]);
            description.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            current.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
        } else if (value < 50) {
            description.setText(textValues[2]);
            description.setTextColor(getV().getResources().getColor(R.color.danger_1));
            current.setTextColor(getV().getResources().getColor(R.color.danger_1));
        } else if (value < 75) {
            description.setText(textValues[3]);
            description.setTextColor(getV().getResources().getColor(R.color.danger_2));
            current.setTextColor(getV().getResources().getColor(R.color.danger_2));
        } else if (value < 100) {
            description.setText(textValues[4]);
            description.setTextColor(getV().getResources().getColor(R.color.map_high));
            current.setTextColor(getV().getResources().getColor(R.color.map_high));
        } else {
            description.setText(textValues[5]);
            description.setTextColor(getV().getResources().getColor(R.color.map_high));
            current.setTextColor(getV().getResources().getColor(R.color.map_high));
        }

        warmImage.setVisibility(View.VISIBLE);

        // Steps are 4 wide: index 6 covers 25–28 and index 7 covers 29–32. Zero and
        // negative values use index 0, and everything above 96 uses index 24.
        if (value <= 0) {
            warmImage.setImageResource(errorImageViews[0]);
        } else if (value <= 4) { // 4
            warmImage.setImageResource(errorImageViews[0]);
        } else if (value <= 8) { // 8
            warmImage.setImageResource(errorImageViews[1]);
        } else if (value <= 12) { // 12
            warmImage.setImageResource(errorImageViews[2]);
        } else if (value <= 16) { // 16
            warmImage.setImageResource(errorImageViews[3]);
        } else if (value <= 20) { // 20
            warmImage.setImageResource(errorImageViews[4]);
        } else if (value <= 24) { // 24
            warmImage.setImageResource(errorImageViews[5]);
        } else if (value <= 28) { // 28
            warmImage.setImageResource(errorImageViews[6]);
        } else if (value <= 32) { // 32
            warmImage.setImageResource(errorImageViews[7]);
        } else if (value <= 36) { // 36
            warmImage.setImageResource(errorImageViews[8]);
        } else if (value <= 40) { // 40
            warmImage.setImageResource(errorImageViews[9]);
        } else if (value <= 44) { // 44
            warmImage.setImageResource(errorImageViews[10]);
        } else if (value <= 48) { // 48
            warmImage.setImageResource(errorImageViews[11]);
        } else if (value <= 52) { // 52
            warmImage.setImageResource(errorImageViews[12]);
        } else if (value <= 56) { // 56
            warmImage.setImageResource(errorImageViews[13]);
        } else if (value <= 60) { // 60
            warmImage.setImageResource(errorImageViews[14]);
        } else if (value <= 64) {
            warmImage.setImageResource(errorImageViews[15]);
        } else if (value <= 68) { //68
            warmImage.setImageResource(errorImageViews[16]);
        } else if (value <= 72) { //72
            warmImage.setImageResource(errorImageViews[17]);
        } else if (value <= 76) { //76
            warmImage.setImageResource(errorImageViews[18]);
        } else if (value <= 80) {
            warmImage.setImageResource(errorImageViews[19]);
        } else if (value <= 84) { //84
            warmImage.setImageResource(errorImageViews[20]);
        } else if (value <= 88) {
            warmImage.setImageResource(errorImageViews[21]);
        } else if (value <= 92) {
            warmImage.setImageResource(errorImageViews[22]);
        } else if (value <= 96) {
            warmImage.setImageResource(errorImageViews[23]);
        } else if (value <= 100) {
            warmImage.setImageResource(errorImageViews[24]);
        } else if (value > 100) {
            warmImage.setImageResource(errorImageViews[24]);

        }
    }

    /**
     * 默认条形图数据
     *
     * @param type
     * @return
     */
    public float getDefaultYData(int type) {
        // Returns the y-axis maximum for chart types 0 to 3; any other type falls back to the
        // formaldehyde default of 0.18.
        if (type == 0) {
            return DEFAULT_MAX_HCHO;
        } else if (type == 1) {
            return DEFAULT_MAX_TVOC;
        } else if (type == 2) {
            return DEFAULT_MAX_TEMP;
        } else if (type == 3) {
            return DEFAULT_MAX_HUMI;
        }
        return DEFAULT_MAX_HCHO;
    }

    /**
     * 获取柱状图标题显示文字
     *
     * @param textView    文本控件
     * @param barIndex    柱状图的下标
     */
    public void setBarTitle(TextView textView, int barIndex) {
        // Fills the shared chart-title format string with one of four bar names; indices other
        // than 0 to 3 leave the TextView's text unchanged.
        if (barIndex == 0) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title),getV().getResources().getString(R.string.mef200_bar_1)));
        } else if (barIndex == 1) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title),getV().getResources().getString(R.string.mef200_bar_2)));
        } else if (barIndex == 2) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title),getV().getResources().getString(R.string.mef200_bar_3)));
        } else if (barIndex == 3) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title),getV().getResources().getString(R.string.mef200_bar_4)));
        }
    }

    /**
     * Records an ad button click as fire-and-forget. With no network it returns silently, and both
     * callbacks are empty, so nothing reaches the user on success or failure. productModel is the
     * literal MEF200DT rather than Global.productModel.
     */
    public void adBtnClickRecord(int type) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("button", type);
        map.put("productModel", "MEF200DT");
        Api.getApiService().PPmLowClick(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResult result) {

                    }
                });
    }

}
