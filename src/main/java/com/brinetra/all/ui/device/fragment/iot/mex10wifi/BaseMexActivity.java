/*
 * Base class for device setting screens. initData sets up a shared Gson, the user and device ids
 * as strings, a Realm handle and two number formats, so a subclass that overrides it must call
 * super first. Commands follow one path: fill a data bean, serialize it with Gson, rename some
 * JSON keys as the function needs, then sendCommand posts the text with the server token. Device
 * arguments are cached in Realm as a JSON string keyed by did. onDestroy closes the Realm handle
 * opened in initData.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DeviceArgs;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.BaseData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备设置基类
 */
public abstract class BaseMexActivity<P extends IPresent> extends BaseTitleActivity<P> {

    private static final String TAG = BaseMexActivity.class.getSimpleName();
    /**
     * Ten seconds, given in milliseconds, for subclasses to use.
     */
    protected static final long TIME_OUT_MILLISECOND = 10000;

    protected Gson mGson;
    protected String mUid;
    protected String mDid;
    protected RealmUtil mRealmUtil;
    protected Realm mRealm;
    protected DecimalFormat mFormat;
    protected DecimalFormat mSingleFormat;

    @Override
    public void initData(Bundle savedInstanceState) {
        mGson = new Gson();
        // The ids are read once here, so later changes to ConfigUtil do not reach this screen.
        mUid = String.valueOf(ConfigUtil.USER_ID);
        mDid = String.valueOf(ConfigUtil.CURRENT_DEVICE_ID);
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
        // With "0.00", 3.14159 prints as "3.14"; with "0.0" it prints as "3.1".
        mFormat = new DecimalFormat("0.00");
        mSingleFormat = new DecimalFormat("0.0");
    }

    @Override
    protected void onDestroy() {
        // The Realm handle is closed before the parent teardown. This needs initData to have run,
        // since that is where mRealmUtil is set.
        mRealmUtil.closeRealm(mRealm);
        super.onDestroy();
    }

    /**
     * Returns null when no row exists for this did. Otherwise it parses the stored args JSON into
     * a MexWifiDeviceArgs.
     */
    public MexWifiDeviceArgs readMexWifiDeviceArgsFromDB() {
        RealmQuery<DeviceArgs> queryLimit = mRealmUtil.getRealmQuery(mRealm, DeviceArgs.class)
                .equalTo("did", mDid);
        DeviceArgs deviceArgs = mRealmUtil.queryFirst(queryLimit);
        MexWifiDeviceArgs device;
        if (deviceArgs == null) {
            device = null;
        } else {
            String values = deviceArgs.getArgs();
            device = mGson.fromJson(values, MexWifiDeviceArgs.class);
        }
        return device;
    }

    /**
     * Wraps the JSON of deviceNew with the did. If the Realm is already closed, nothing is
     * written.
     */
    public void writeMexWifiDeviceArgsToDB(MexWifiDeviceArgs deviceNew) {
        DeviceArgs deviceArgs = new DeviceArgs();
        deviceArgs.setDid(mDid);
        deviceArgs.setArgs(mGson.toJson(deviceNew));
        if (!mRealm.isClosed()) {
            mRealmUtil.add(mRealm, deviceArgs, null, null);
        }
    }

    /**
     * A read request carries only the ids, type and function, with no value object.
     */
    public void readData(int type, int function) {
        BaseData para = new BaseData();
        para.setUid(mUid);
        para.setDid(mDid);
        para.setType(type);
        para.setFunction(function);
        String stringPara = mGson.toJson(para);
        sendCommand(stringPara);
    }

    protected void writeMexSetData(int type, int function, int value) {
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(mUid);
        mexSetData.setDid(mDid);
        mexSetData.setType(type);
        mexSetData.setFunction(function);
        MexSetData.ValueBean valueBean = new MexSetData.ValueBean();
        valueBean.setFirst(value);
        mexSetData.setValue(valueBean);
        String stringPara = mGson.toJson(mexSetData);
        // function 10 的值字段名为 warning
        if (function == BaseData.FUNCTION_WRITE_WARNING_VALUE) {
            // The rename works on the serialized text, so every "first" in it becomes "warning". A
            // value of 50 is sent as {"warning":50} inside value.
            stringPara = stringPara.replace("first", "warning");
        }
        sendCommand(stringPara);
    }

    // 科学灯设置
    protected void writeMexScienceLightData(int type, int function, int bright, int saturation) {
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(mUid);
        mexSetData.setDid(mDid);
        mexSetData.setType(type);
        mexSetData.setFunction(function);
        MexSetData.ValueBean valueBean = new MexSetData.ValueBean();
        valueBean.setFirst(bright);
        valueBean.setSecond(saturation);
        mexSetData.setValue(valueBean);
        String stringPara = mGson.toJson(mexSetData);
        // A bright of 80 and a saturation of 30 give a value of {"bright":80,"saturation":30}.
        stringPara = stringPara.replace("first", "bright"); // 参数命名
        stringPara = stringPara.replace("second", "saturation");
        sendCommand(stringPara);
    }

    /**
     * Sends the JSON text as the para form field, along with the token and "os". A global flag
     * picks the endpoint: sendCommand20p when it equals 1, sendCommand otherwise. Both paths ask
     * XApi for the transformer and scheduler and tie the request to this activity's lifecycle.
     */
    public void sendCommand(String para) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", ConfigUtil.SERVER_TOKEN);
        paramMap.put("os", "android");
        paramMap.put("para", para);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().sendCommand20p(paramMap)
                    .compose(XApi.<BaseResult>getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(this.<BaseResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            // The response code and message are only logged; callers get no result
                            // back.
                            int code = baseResult.getCode();
                            String message = baseResult.getMessage();
                            LogDebugUtil.d(TAG, "code: " + code + ", message: " + message);
                        }

                        @Override
                        protected void onFail(NetError error) {
                        }
                    });
        } else {
            Api.getApiService().sendCommand(paramMap)
                    .compose(XApi.<BaseResult>getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(this.<BaseResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            int code = baseResult.getCode();
                            String message = baseResult.getMessage();
                            LogDebugUtil.d(TAG, "code: " + code + ", message: " + message);
                        }

                        @Override
                        protected void onFail(NetError error) {
                        }
                    });
        }
    }

}
