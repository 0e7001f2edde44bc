/*
 * Presenter for the MEF200 control fragment. It sends the screen's server requests through
 * Api.getApiService(). Each request is built from a parameter map holding "os" and the server
 * token. Each is composed with the XApi transformer, the scheduler and the view's lifecycle
 * binding, and its outcome is routed back to callbacks on the view. Most request methods first
 * check connectivity and return early; loadCommomMefArea and loadCommonMef200DT do not. It also
 * holds the latest sensor readings in public fields. addDevicesData and getDevicesData turn those
 * readings into chart points on the view's list. addUploadData and getUploadDataMas buffer
 * readings and average them into an upload string. Other methods compute pollution indices and
 * format text, colors, icons and a dialog on the view.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import android.app.Dialog;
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
import com.brinetra.all.ui.device.fragment.iot.mef200.MEF200ControlFragment;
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

public class MEF200ControlP extends XPresent<MEF200ControlFragment> {
    /**
     * Log tag shared by most log calls here; requsetCalculator logs under its own literal tag
     * instead.
     */
    private String TAG = "base---kc-->";

    /**
     * Buffer of reading snapshots. addUploadData appends to it, and getUploadDataMas or
     * clearUploadData empties it.
     */
    public List<DevicesDataModel> mDataList = new ArrayList<DevicesDataModel>();


    /**
     * Default chart y-axis maxima, returned by getDefaultYData for types 0 to 3.
     */
    public float DEFAULT_MAX_HCHO = 0.18F;
    public float DEFAULT_MAX_TVOC = 1.2F;

    public float DEFAULT_MAX_TEMP = 30F;
    public float DEFAULT_MAX_HUMI = 99F;

    /**
     * These seed uploadNumber and uploadTime at construction. clearUploadData resets those two
     * fields to the literals 60 and 10, not to these fields, so editing these values does not
     * change the reset values.
     */
    public int NUMBER_COUNT = 10;
    public int NUMBER_ALL = 60;

    public int uploadTime = NUMBER_ALL;
    /**
     * uploadNumber is the divisor getUploadDataMas uses for every average, whatever the number of
     * samples actually buffered.
     */
    public int uploadNumber = NUMBER_COUNT;

    public String mTvocLow;
    public String mTvocHigh;

    public int number = 0;

    private int time = Math.abs(ConnectUtil.getHexTime("FE", "D4"));

    /**
     * Reference levels that calculatorComposite divides each reading by before raising it to a
     * power.
     */
    private static final double CH2O_SAFE = 10.0;
    private static final double TVOC_SAFE = 45.0;
    private static final double PM25_SAFE = 100.0;

    /**
     * Per-pollutant weights for calculatorComposite. TOTAL_K scales the final weighted sum, which
     * is then capped at 100.
     */
    private static final double CH2O_PN = 0.23F;
    private static final double TVOC_PN = 0.20F;
    private static final double PM25_PN = 0.92F;
    private static final double TOTAL_K = 60.00;

    /**
     * Fetches the goods list for goodsCode. A success code with non-empty data goes to
     * goodsListSuccess. A success code with empty or null data, or any other code, goes to
     * goodsListFail with the server message. A transport error only shows a toast. With no network
     * the view shows its network error and no request is sent.
     */
    public void requsetGoodsList(String goodsCode) {
        //1.判断网络是否异常
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        // A plain HashMap here, unlike the area and measurement requests, which start from the
        // signed map returned by SignalUtils.getSignal.
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("goodsCode", goodsCode);

        //3.发送请求
        Api.getApiService().requestMeF200GoodsList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<MeF200GoodsResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(MeF200GoodsResult result) {
                        int resultCode = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        if (resultCode == ConfigUtil.ok) {//成功
                            if (result.data != null && result.data.size() > 0) {
                                getV().goodsListSuccess(result.data);
                            } else {
                                getV().goodsListFail(result.getMessage());
                            }
                        } else {
                            getV().goodsListFail(result.getMessage());
                        }
                        // The base subscriber's onNext runs after the view callbacks, so anything
                        // it does comes after the list is delivered.
                        super.onNext(result);
                    }
                });
    }

    /**
     * Area list from the latest successful loadCommomMefArea response. It is null until a response
     * arrives and is replaced whole by each later one.
     */
    public List<KernalMEF200Detail> data;

    /**
     * Loads the area list with a language code: "EN" when the application's languageType is 1,
     * otherwise "CHS". The parameters start from the signed map from SignalUtils.getSignal. There
     * is no connectivity check, so an offline call ends in onFail and shows the timeout string.
     */
    public void loadCommomMefArea() {
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        String language = SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS";
        map.put("language", language);
        Api.getApiService().getAreaList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<KernalMEF200DATA>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));

                    }

                    @Override
                    public void onNext(KernalMEF200DATA kernalMEF200Result) {
                        // Here the base onNext runs before the field is assigned, the reverse of
                        // the order in the goods and phone handlers.
                        super.onNext(kernalMEF200Result);
                        Log.d("1111111", kernalMEF200Result.getMessage());
                        data = kernalMEF200Result.data;
                    }
                });
    }

    /**
     * Posts one measurement: measureTime, the raw measureData string and the global product model.
     * The parameters come from the signed map. The response is only logged, and nothing on the
     * view changes on success.
     */
    public void loadCommonMef200DT(int measureTime, String measureData) {
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("measureTime", measureTime);
        map.put("productModel", Global.productModel);
        map.put("measureData", measureData);

        LogUtils.d(TAG, "_fun#loadCommonMef200DT:listbuffer6 = " + measureData);

        Api.getApiService().getCollectMef200Common(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));

                    }

                    @Override
                    public void onNext(BaseResult kernalMEF200Result) {
                        super.onNext(kernalMEF200Result);
                        Log.d("11111111", kernalMEF200Result.toString());
                        kernalMEF200Result.getCode();
                    }
                });
    }


    /**
     * Loads the customer service phone data. A loading dialog is shown before the request, and
     * both the success and failure paths dismiss it. Non-empty data goes to customerPhoneSuccess
     * with the flag false. Empty data or a non-success code only shows the server message as a
     * long toast.
     */
    public void requsetCustomerPhone() {
        //1.判断网络是否异常
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);

        //3.发送请求
        Api.getApiService().requsetCustomerPhone(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(CustomerPhoneResult result) {
                        int resultCode = result.getCode();
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        if (resultCode == ConfigUtil.ok) {//成功
                            if (result.data != null && result.data.size() > 0) {
                                getV().customerPhoneSuccess(result.data,  false);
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
     * Calls the same phone endpoint as requsetCustomerPhone, but adds the language code and passes
     * true as the second argument. On a success code it forwards result.data even when that is
     * null or empty, because there is no size check here.
     */
    public void requsetCustomerBlue() {
        //1.判断网络是否异常
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        String language = SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS";
        map.put("language", language);

        //3.发送请求
        Api.getApiService().requsetCustomerPhone(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CustomerPhoneResult>() {
                    private Dialog dialog;

                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(CustomerPhoneResult result) {
                        int resultCode = result.getCode();
                        getV().dissDialog();
                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        if (resultCode == ConfigUtil.ok) {//成功
                            getV().customerPhoneSuccess(result.data, true);
                        } else {
                            ToastUtil.showLong(getV().getContext(), result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Sets record label id as the default for device did. The name is not sent; it is handed to
     * updateRecordLabelSuccess only when the server returns the success code. Both paths call
     * dissDialog even though this method shows none, so any open dialog is the caller's.
     */
    public void setDefaultLabel(int id, int did, String name) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        map.put("did", did);
        //3.发送请求
        Api.getApiService().setDefaultRecordLabel(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SetDefaultRecordLabelResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    // Unlike the goods and phone handlers, this onNext does not call super.onNext.
                    @Override
                    public void onNext(SetDefaultRecordLabelResult result) {
                        int resultCode = result.getCode();
                        getV().dissDialog();
                        if (resultCode == ConfigUtil.ok) {//成功
                            getV().updateRecordLabelSuccess(name);
                        } else {
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the record labels for device did. A success code with null or empty data produces no
     * callback and no message, so the view keeps whatever labels it had.
     */
    public void getRecordLabelList(int did) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", did);
        //3.发送请求
        Api.getApiService().getRecordLabelList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<RecordLabelResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(RecordLabelResult result) {
                        int resultCode = result.getCode();
                        getV().dissDialog();
                        if (resultCode == ConfigUtil.ok) {//成功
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
     * Uploads one batch of readings as data under the given uuid and label. The device id comes
     * from ConfigUtil.CURRENT_DEVICE_ID. Province and city codes and names come from SharedPref,
     * with an empty string when a key is absent.
     */
    public void uploadData(String uuid, String labelName, String data) {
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
        //日志中不输出token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtils.e("XDroid_Net", JSON.toJSONString(logMap));
        Api.getApiService().uploadDevicesData(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<DevicesDataInfoResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(DevicesDataInfoResult result) {
                        // Any response clears the view's pending upload string, whatever its code.
                        // A transport failure leaves that string in place.
                        getV().dissDialog();

                        getV().mUploadList = "";
                    }
                });
    }

    /**
     * Maps formaldehyde and TVOC readings to 0 to 100 sub-indices with piecewise-linear segments
     * and returns the larger one. The segments meet at 15, 25, 50 and 75, so each index is
     * continuous; the TVOC segment from 0.6 to 2.0 reaches 49.99 and then truncates to 49. For
     * example, hcho 0.15 gives 25 + 0.05 * 250 = 37.5, which becomes 37, and tvoc 0.55 gives 15 +
     * 0.05 * 100 = 20, so the result is 37. The int casts truncate toward zero, so a negative
     * reading gives a negative index, for example hcho -0.1 gives -18.
     */
    public int calulatorComposite(float cur_hcho, float cur_tvoc) {
        int ind_hcho; //甲醛指数
        int ind_tvoc; //TVOC指数

        if (cur_hcho < 0.08) {
            ind_hcho = (int) (187.5 * cur_hcho);
        } else if (cur_hcho < 0.10) {
            ind_hcho = (int) (15 + (cur_hcho - 0.08) * 500);
        } else if (cur_hcho < 0.20) {
            ind_hcho = (int) (25 + (cur_hcho - 0.10) * 250);
        } else if (cur_hcho < 0.30) {
            ind_hcho = (int) (50 + (cur_hcho - 0.20) * 250);
        } else if (cur_hcho < 0.50) {
            ind_hcho = (int) (75 + (cur_hcho - 0.30) * 125);
        } else {
            ind_hcho = 100;
        }

        if (cur_tvoc < 0.50) {
            ind_tvoc = (int) (30 * cur_tvoc);
        } else if (cur_tvoc < 0.60) {
            ind_tvoc = (int) (15 + (cur_tvoc - 0.50) * 100);
        } else if (cur_tvoc < 2.00) {
            ind_tvoc = (int) (25 + (cur_tvoc - 0.60) * 17.85714);
        } else if (cur_tvoc < 3.00) {
            ind_tvoc = (int) (50 + (cur_tvoc - 2) * 25);
        } else if (cur_tvoc < 7.00) {
            ind_tvoc = (int) (75 + (cur_tvoc - 3) * 6.25);
        } else {
            ind_tvoc = 100;
        }

        return ind_hcho > ind_tvoc ? ind_hcho : ind_tvoc;
    }

    /**
     * Composite index over formaldehyde, TVOC and PM2.5. Each coefficient is weight * (value /
     * safe level)^exponent. The coefficients are sorted in descending order and summed with
     * factors 1, 0.3 and 0.1, then scaled by 60 and capped at 100. For example, ch2o 5, tvoc 0 and
     * pm2.5 50 give 0.23 * 0.5^0.85 ≈ 0.128, 0 and 0.92 * 0.5^1.5 ≈ 0.325. Sorted, that is 60 *
     * (0.325 + 0.3 * 0.128 + 0) ≈ 21.8 before TransformUtils.getInt converts it.
     */
    public int calculatorComposite(float ch2o, float tvoc, float pm2p5) {
        // A negative base raised to a fractional power gives NaN in Math.pow, so negative TVOC is
        // treated as 0. Only tvoc gets this treatment.
        if(tvoc<0){//负数视为无效值
            tvoc=0;
        }

        double ch2o_coe = CH2O_PN * Math.pow((ch2o / CH2O_SAFE), 0.85);
        double tvoc_coe = TVOC_PN * Math.pow((tvoc / TVOC_SAFE), 0.9);
        double pm2p5_coe = PM25_PN * Math.pow((pm2p5 / PM25_SAFE), 1.5);

        // Three compare-and-swaps sort the coefficients in descending order. The first puts the
        // larger of the first two in ch2o_coe. The second pushes the smallest into pm2p5_coe. The
        // third re-orders the top two. After this the variable names no longer match the
        // pollutants; they mean largest, middle and smallest.
        if (ch2o_coe < tvoc_coe) {
            double tmp_coe = tvoc_coe;
            tvoc_coe = ch2o_coe;
            ch2o_coe = tmp_coe;
        }
        if (tvoc_coe < pm2p5_coe) {
            double tmp_coe = pm2p5_coe;
            pm2p5_coe = tvoc_coe;
            tvoc_coe = tmp_coe;
        }
        if (ch2o_coe < tvoc_coe) {
            double tmp_coe = tvoc_coe;
            tvoc_coe = ch2o_coe;
            ch2o_coe = tmp_coe;
        }

        // The largest coefficient gets full weight, so whichever pollutant is worst dominates the
        // index regardless of which one it is.
        int total = TransformUtils.getInt(TOTAL_K * (ch2o_coe + 0.3F * tvoc_coe + 0.1F * pm2p5_coe));
        if (total > 100) {
            total = 100;
        }
        return total;
    }


    /**
     * 将数据添加到集合中
     */
    public TypeModel addDevicesData(int type, long currTime) {
        // Builds one chart point from the current reading for type 0 (hcho), 1 (TVOC), 2
        // (temperature) or 3 (humidity). It does not add the point to any list; getDevicesData
        // does that. Any other type gives a point with only its time set.
        TypeModel mTypeModel = new TypeModel();
        if (type == 0) {
            //甲醛数据
            currHcho = currHcho >= maxHcho ? maxHcho : currHcho;
            mTypeModel.setValues(changeUnitValue(currHcho));
            // The type flag is 1 when the reading, in the selected unit, is above the threshold in
            // the same unit. For example, with unit type 1 and currHcho 0.6, the converted value
            // is 0.774, which is above 0.645, so the flag is 1.
            mTypeModel.setType(changeUnitValue(currHcho) > (getUnitType() == 0 ? THRESHOLD_HCHO : THRESHOLD_HCHO_CHANGER) ? 1 : 0);
            // red compares the view's own hcho value against the converted reading and is true
            // when the reading is strictly greater.
            mTypeModel.red = getV().hcho < changeUnitValue(currHcho) ? true : false;
        } else if (type == 1) {           //TVOC数据

            currTvoc = currTvoc >= maxTvoc ? maxTvoc : currTvoc;
            mTypeModel.setValues(changeUnitValue(currTvoc));
            mTypeModel.setType(changeUnitValue(currTvoc) > (getUnitType() == 0 ? THRESHOLD_TVOC : THRESHOLD_TVOC_CHANGER) ? 1 : 0);
            mTypeModel.red = getV().tvoc < changeUnitValue(currTvoc) ? true : false;
        } else if (type == 2) {
            //温度
            mTypeModel.setValues(currTemp);
            mTypeModel.setType(0);
        } else if (type == 3) {
            //湿度
            mTypeModel.setValues(currHumi);
            mTypeModel.setType(0);
        }

        mTypeModel.setTime(currTime);

        return mTypeModel;
    }

    /**
     * Appends a new point for type to the view's mBarChartsList and returns up to maxLines of the
     * latest points, newest first. When isRed is true and type is 1, it returns an empty list and
     * adds nothing.
     */
    public List<TypeModel> getDevicesData(BarChartUtils barChartUtils, int type, boolean isRed, long currTime) {
        if (isRed && type == 1) {
            return new ArrayList<TypeModel>();
        }

        List<TypeModel> mList = new ArrayList<TypeModel>();
        // This is the view's own list, not a copy, so the add below changes the view's state. The
        // list is never trimmed here and keeps every point.
        List<TypeModel> mNewList = getV().mBarChartsList;
        mNewList.add(addDevicesData(type, currTime));

        //只取最近 maxLines 范围内的数据
        int start = mNewList.size() < barChartUtils.maxLines ? 0 : mNewList.size() - barChartUtils.maxLines;
        //按时间倒序，最新的数据在前
        for (int i = mNewList.size() - 1; i >= start; i--) {
            mList.add(mNewList.get(i));
        }
        return mList;
    }

    /**
     * Requests statistics for device did in the given province and city. Non-null data goes to
     * statisticsSuccess; otherwise the server message is shown as a long toast.
     */
    public void requsetCalculator(String did, String provinceId, String cityId) {
        //1.判断网络是否异常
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

        //3.发送请求
        Api.getApiService().requsetDataStatistics(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<FromaldehydeVauleResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(FromaldehydeVauleResult result) {
                        int resultCode = result.getCode();
                        LogDebugUtil.d("base----kc------>", "code: " + resultCode);
                        if (resultCode == ConfigUtil.ok) {//成功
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
     * Writes a countdown in seconds, read from two hex byte strings via ConnectUtil.getHexTime,
     * into textView. Values up to 59 show as "00:ss" and longer ones as "mm:ss", for example 125
     * shows as "02:05". A time above 300 returns false and leaves the text untouched.
     */
    public boolean setLoadingTime(TextView textView, String highByte, String lowByte) {
        int time = Math.abs(ConnectUtil.getHexTime(highByte, lowByte));

        LogUtils.e(TAG, "TIME = LONGG" + time);
        if (time > 300) {
            return false;
        }

        if (time <= 59) {
            textView.setText(String.format("00:%02d", time));
        } else {
            int min = time / 60;
            int sec = time % 60;
            textView.setText(String.format("%02d:%02d", min, sec));
        }
        return true;
    }

    /**
     * Returns true when either byte is null or empty, and also when the time the two bytes give is
     * 300 or less.
     */
    public boolean isLoadTime(String highByte, String lowByte) {
        if (highByte == null || TextUtils.isEmpty(highByte) || lowByte == null || TextUtils.isEmpty(lowByte)) {
            return true;
        }
        int time = Math.abs(ConnectUtil.getHexTime(highByte, lowByte));

        LogUtils.e(TAG, "TIME = LONGG" + time);
        if (time > 300) {
            return false;
        }

        return true;
    }


    /**
     * 阈值
     */
    public float THRESHOLD_HCHO = 0.50f; // 阈值
    public float THRESHOLD_TVOC = 0.50f;

    /**
     * Factor changeUnitValue applies when the unit type is 1.
     */
    public float CHANGE_UNIT = 1.29f;
    /**
     * These thresholds are computed once, when the field initialisers run. Later changes to
     * THRESHOLD_HCHO, THRESHOLD_TVOC or CHANGE_UNIT do not update them.
     */
    public float THRESHOLD_HCHO_CHANGER = THRESHOLD_HCHO * CHANGE_UNIT; // 阈值
    public float THRESHOLD_TVOC_CHANGER = THRESHOLD_TVOC * CHANGE_UNIT;
    public float THRESHOLD_TEMP = 100000f; //阈值
    public float THRESHOLD_HUIM = 100000f; //阈值

    /**
     * 当前数值
     */
    public float currHcho = 0f;
    /**
     * Latest readings, together with currHcho. addDevicesData, isAlarmThreshold and addUploadData
     * read them, and addDevicesData may lower currHcho and currTvoc to their caps.
     */
    public float currTvoc = 0f;
    public float currTemp = 0f;
    public float currHumi = 0f;
    public int currCalibration = 0;

    /**
     * Caps that addDevicesData clamps the hcho and TVOC readings to.
     */
    public float maxHcho = 2.5f;
    public float maxTvoc = 9.999f;

    /**
     * Returns data multiplied by 1.29 when the stored unit type is 1, for example 0.10 becomes
     * 0.129, and returns it unchanged otherwise. It reads SharedPref on every call.
     */
    public float changeUnitValue(float data) {
        if (getUnitType() == 1) {
            return data * CHANGE_UNIT;
        }
        return data;
    }

    /**
     * Reads "hcho_unit_type", defaulting to 0. changeUnitValue scales only for 1, while the
     * threshold choices elsewhere test for 0, so any other stored value leaves the reading
     * unscaled but compares it with the scaled threshold.
     */
    public int getUnitType() {
        return SharedPref.getInstance(getV().getContext()).getInt("hcho_unit_type", 0);
    }


    /**
     * A new random UUID string on each call.
     */
    public String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    //校准提示对话框
    public void setDialogCalibration(String content) {
        // Without a context no dialog can be built, so the call does nothing.
        if (getV().getContext() == null)
            return;
        final Dialog dialog = new Dialog(getV().getContext(), R.style.DialogNormal);
        View view = LayoutInflater.from(getV().getContext()).inflate(R.layout.mef200_calibration_dialog_layout, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView name = (TextView) view.findViewById(R.id.name);
        // The layout's default text stays when content is null or empty.
        if (!TextUtils.isEmpty(content)) {
            name.setText(content);
        }
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        // The width is set only after show(), when the dialog window exists. It is 70% of the
        // display width, for example 756 px on a 1080 px display.
        Display d = getV().getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕的0.7
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Snapshots the four current readings with the wall-clock time and buffers them for
     * getUploadDataMas.
     */
    public void addUploadData() {
        DevicesDataModel dataModel = new DevicesDataModel();
        dataModel.setHcho(currHcho);
        dataModel.setVtoc(currTvoc);
        dataModel.setTemp(currTemp);
        dataModel.setHumi(currHumi);
        dataModel.setTime(System.currentTimeMillis());
        mDataList.add(dataModel);
    }

    /**
     * Sums the buffered readings and divides each sum by uploadNumber. It formats hcho and TVOC to
     * two decimals and temperature and humidity to one, then appends the first sample's time and
     * empties the buffer. For example, 10 samples whose temperatures sum to 251 with uploadNumber
     * 10 give "25.1" in the third field. An empty buffer makes get(0) throw before the clear runs.
     */
    public String getUploadDataMas() {
        float totalHcho = 0f;
        float totalTvoc = 0f;
        float totalTemp = 0f;
        float totalHumi = 0f;
        for (DevicesDataModel data : mDataList) {
            totalHcho += data.getHcho();
            totalTvoc += data.getVtoc();
            totalTemp += data.getTemp();
            totalHumi += data.getHumi();
        }
        DecimalFormat df1 = new DecimalFormat("0.00");//格式化小数
        DecimalFormat df2 = new DecimalFormat("0.0");//格式化小数
        StringBuffer data = new StringBuffer();
        data.append(df1.format(totalHcho / uploadNumber)).append(",")
                .append(df1.format(totalTvoc / uploadNumber)).append(",")
                .append(df2.format(totalTemp / uploadNumber)).append(",")
                .append(df2.format(totalHumi / uploadNumber)).append(",")
                .append(mDataList.get(0).getTime());

        mDataList.clear();
        return data.toString();
    }

    /**
     * Resets the upload state: the buffer, the view's pending upload string, and the counters back
     * to 60 and 10.
     */
    public void clearUploadData() {
        mDataList.clear();
        getV().mUploadList = "";
        uploadTime = 60;
        uploadNumber = 10;
    }

    /**
     * 设置柱状图头部单位信息
     */
    public void setBarChartUnit(TextView barChartBar, int title) {
        // Titles 0 and 1 share the same unit labels, chosen by "hcho_unit_type": 0 gives flag1 and
        // anything else gives flag2. Temperature and humidity have fixed labels, and any other
        // title leaves the text as it was.
        switch (title) {
            case 0:
                //甲醛
                if (SharedPref.getInstance(getV().getContext()).getInt("hcho_unit_type", 0) == 0) {
                    barChartBar.setText(getV().getResources().getString(R.string.mef200_unit_flag1));
                } else {
                    barChartBar.setText(getV().getResources().getString(R.string.mef200_unit_flag2));
                }
                break;
            case 1:
                //tvoc
                if (SharedPref.getInstance(getV().getContext()).getInt("hcho_unit_type", 0) == 0) {
                    barChartBar.setText(getV().getResources().getString(R.string.mef200_unit_flag1));
                } else {
                    barChartBar.setText(getV().getResources().getString(R.string.mef200_unit_flag2));
                }
                break;
            case 2:
                //温度
                barChartBar.setText(getV().getResources().getString(R.string.mef200_unit_flag3));
                break;
            case 3:
                //湿度
                barChartBar.setText(getV().getResources().getString(R.string.mef200_unit_flag4));
                break;
        }
    }

    /**
     * The same comparison that sets the point type in addDevicesData, applied to the current
     * reading. Types other than 0 and 1 never alarm.
     */
    public boolean isAlarmThreshold(int type) {
        if (type == 0) {
            return changeUnitValue(currHcho) > (getUnitType() == 0 ? THRESHOLD_HCHO : THRESHOLD_HCHO_CHANGER);
        } else if (type == 1) {
            return changeUnitValue(currTvoc) > (getUnitType() == 0 ? THRESHOLD_TVOC : THRESHOLD_TVOC_CHANGER);
        }
        return false;
    }

    /**
     * Four-level display: values up to 25 use index 0 with the primary color, up to 50 use index
     * 1, up to 75 use index 2, and anything above uses index 3. The icon is hidden for the first
     * two levels and shown from the third. For example, 60 gives mDanger[2] in danger_2 with the
     * icon visible. mDanger needs at least 4 entries.
     */
    public void setDangerValues(String[] mDanger, TextView common_danger_value, TextView common_danger, ImageView common_danger_icon, int value) {
        common_danger_value.setText(String.valueOf(value));
        if (value <= 25) {
            common_danger.setText(mDanger[0]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            common_danger_icon.setVisibility(View.GONE);
        } else if (value <= 50) {
            common_danger.setText(mDanger[1]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.danger_1));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.danger_1));
            common_danger_icon.setVisibility(View.GONE);
        } else if (value <= 75) {
            common_danger.setText(mDanger[2]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.danger_2));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.danger_2));
            common_danger_icon.setVisibility(View.VISIBLE);
        } else {
            common_danger.setText(mDanger[3]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.map_high));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.map_high));
            common_danger_icon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Six-level display with strict upper bounds (15, 25, 50, 75, 100), so 25 gives mDanger[2]
     * here but mDanger[0] in the four-level overload. mDanger needs 6 entries and
     * common_danger_icons needs 25. The icon is always made visible.
     */
    public void setDangerValues(String[] mDanger,
                                TextView common_danger_value,
                                TextView common_danger,
                                ImageView common_danger_icon,
                                int value,
                                int[] common_danger_icons) {
        common_danger_value.setText(String.valueOf(value));
        if (value < 15) {
            common_danger.setText(mDanger[0]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
        } else if (value < 25) {
            common_danger.setText(mDanger[1]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.colorPrimary));
        } else if (value < 50) {
            common_danger.setText(mDanger[2]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.danger_1));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.danger_1));
        } else if (value < 75) {
            common_danger.setText(mDanger[3]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.danger_2));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.danger_2));
        } else if (value < 100) {
            common_danger.setText(mDanger[4]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.map_high));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.map_high));
        } else {
            common_danger.setText(mDanger[5]);
            common_danger.setTextColor(getV().getResources().getColor(R.color.map_high));
            common_danger_value.setTextColor(getV().getResources().getColor(R.color.map_high));
        }
        common_danger_icon.setVisibility(View.VISIBLE);
        // The icon index is about ceil(value / 4) - 1, clamped to 0..24. For example, 37 falls in
        // the "<= 40" step and gives index 9. Zero and negatives use index 0, and values above 100
        // use index 24.
        if (value <= 0) {
            common_danger_icon.setImageResource(common_danger_icons[0]);
        } else if (value <= 4) {
            common_danger_icon.setImageResource(common_danger_icons[0]);
        } else if (value <= 8) {
            common_danger_icon.setImageResource(common_danger_icons[1]);
        } else if (value <= 12) {
            common_danger_icon.setImageResource(common_danger_icons[2]);
        } else if (value <= 16) {
            common_danger_icon.setImageResource(common_danger_icons[3]);
        } else if (value <= 20) {
            common_danger_icon.setImageResource(common_danger_icons[4]);
        } else if (value <= 24) {
            common_danger_icon.setImageResource(common_danger_icons[5]);
        } else if (value <= 28) {
            common_danger_icon.setImageResource(common_danger_icons[6]);
        } else if (value <= 32) {
            common_danger_icon.setImageResource(common_danger_icons[7]);
        } else if (value <= 36) {
            common_danger_icon.setImageResource(common_danger_icons[8]);
        } else if (value <= 40) {
            common_danger_icon.setImageResource(common_danger_icons[9]);
        } else if (value <= 44) {
            common_danger_icon.setImageResource(common_danger_icons[10]);
        } else if (value <= 48) {
            common_danger_icon.setImageResource(common_danger_icons[11]);
        } else if (value <= 52) {
            common_danger_icon.setImageResource(common_danger_icons[12]);
        } else if (value <= 56) {
            common_danger_icon.setImageResource(common_danger_icons[13]);
        } else if (value <= 60) {
            common_danger_icon.setImageResource(common_danger_icons[14]);
        } else if (value <= 64) {
            common_danger_icon.setImageResource(common_danger_icons[15]);
        } else if (value <= 68) {
            common_danger_icon.setImageResource(common_danger_icons[16]);
        } else if (value <= 72) {
            common_danger_icon.setImageResource(common_danger_icons[17]);
        } else if (value <= 76) {
            common_danger_icon.setImageResource(common_danger_icons[18]);
        } else if (value <= 80) {
            common_danger_icon.setImageResource(common_danger_icons[19]);
        } else if (value <= 84) {
            common_danger_icon.setImageResource(common_danger_icons[20]);
        } else if (value <= 88) {
            common_danger_icon.setImageResource(common_danger_icons[21]);
        } else if (value <= 92) {
            common_danger_icon.setImageResource(common_danger_icons[22]);
        } else if (value <= 96) {
            common_danger_icon.setImageResource(common_danger_icons[23]);
        } else if (value <= 100) {
            common_danger_icon.setImageResource(common_danger_icons[24]);
        } else if (value > 100) {
            common_danger_icon.setImageResource(common_danger_icons[24]);
        }
    }

    /**
     * Any type other than 0 to 3 falls back to the hcho maximum.
     */
    public float getDefaultYData(int type) {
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
     * Fills the shared chart title format with the name for bar 0 to 3. Other indices leave the
     * text unchanged.
     */
    public void setBarTitle(TextView textView, int barIndex) {
        if (barIndex == 0) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title), getV().getResources().getString(R.string.mef200_bar_1)));
        } else if (barIndex == 1) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title), getV().getResources().getString(R.string.mef200_bar_2)));
        } else if (barIndex == 2) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title), getV().getResources().getString(R.string.mef200_bar_3)));
        } else if (barIndex == 3) {
            textView.setText(String.format(getV().getResources().getString(R.string.mef200_bar_chart_title), getV().getResources().getString(R.string.mef200_bar_4)));
        }
    }

    /**
     * Reports a click on the given button with the fixed product model "MEF200". With no network
     * it returns without any message. Both the response and any error are ignored, so the view
     * gets no feedback.
     */
    public void adBtnClickRecord(int button) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {

            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("button", button);
        map.put("productModel", "MEF200");

        //3.发送请求
        Api.getApiService().PPmLowClick(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(BaseResult result) {

                    }
                });
    }
}
