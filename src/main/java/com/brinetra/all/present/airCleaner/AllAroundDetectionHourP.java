/*
 * Requests hourly data for one air reading of one device and hands it to the hourly activity. The
 * on-screen label is mapped to the server's type key and sent as JSON with the device id. Each
 * response closes the dialog, then either shows the server message or maps the data.
 */
package com.brinetra.all.present.airCleaner;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.AirHour;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionHourActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class AllAroundDetectionHourP extends XPresent<AllAroundDetectionHourActivity> {
    private static final String TAG = "AllAroundDetectionHourP";
    private int configureType;

    public void initData() {
    }

    public void onOkBtnClicked() {
    }


    /**
     * Unlike the history requests, para carries no paging values, only did and the mapped type.
     * type must be non-null.
     */
    public void getHourData(int did, String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        // Exact label match, for example TVOC becomes tvoc. An unmatched label leaves type out of
        // para.
        if (type.equals("甲醛")) {
            jsonObject.put("type", "methanal");
        } else if (type.equals("TVOC")) {
            jsonObject.put("type", "tvoc");
        } else if (type.equals("PM2.5")) {
            jsonObject.put("type", "pm25");
        } else if (type.equals("PM10")) {
            jsonObject.put("type", "pm10");
        } else if (type.equals("湿度")) {
            jsonObject.put("type", "humidity");
        } else if (type.equals("二氧化碳")) {
            jsonObject.put("type", "co2");
        }else if (type.equals("温度")) {
            jsonObject.put("type", "temperature");
        }
        // When offline the method returns before the request, so no dialog is dismissed on this
        // path.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        params.put("para", jsonObject.toString());
        // The language is EN when languageType is 1, otherwise CHS.
        params.put("language",  SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Log.d("测试11","os:Android,para:"+jsonObject.toString());
        Api.getApiService()
                .getHourData(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AirHour>() {

                    // Transport failures are logged and the dialog closed without telling the
                    // user.
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, error.getType() + "-----------" + error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(AirHour airHour) {
                        int code = airHour.getCode();
                        String message = airHour.getMessage();
                        getV().dissDialog();
                        // A non-200 code shows the server message, and 200 passes the whole
                        // AirHour to mapping.
                        if (code != 200) {
                            getV().showTs(message);
                        } else {
                            getV().mapping(airHour);
                        }
                        super.onNext(airHour);
                    }
                });
    }



}
