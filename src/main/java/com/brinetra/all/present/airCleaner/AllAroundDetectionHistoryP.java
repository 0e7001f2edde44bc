/*
 * Requests paged day and month history of one air reading for one device, and passes the result to
 * the history activity. Each request maps the on-screen label for the reading to the server's type
 * key, wraps the device id, the paging values and that key as JSON in the para parameter, then
 * adds the token, the OS and the language. Every response closes the activity's dialog, and then
 * either shows the server message or maps the data.
 */
package com.brinetra.all.present.airCleaner;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.AirDay;
import com.brinetra.all.model.AirMonth;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.airCleaner.AllAroundDetectionHistoryActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class AllAroundDetectionHistoryP extends XPresent<AllAroundDetectionHistoryActivity> {
    private static final String TAG = "AllAroundDetectionHistoryP";
    private int configureType;

    public void initData() {
    }

    public void onOkBtnClicked() {
    }


    /**
     * The page size is fixed at 10 and pageNo is sent unchanged as pageNum. type must be non-null
     * because equals is called on it.
     */
    public void getDayData(int did, String type, int pageNo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNum", pageNo);
        // The on-screen label is matched exactly, for example PM2.5 becomes pm25. A label outside
        // the seven handled cases leaves type out of para entirely.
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
        // The connectivity check runs after the JSON is built, and when offline it returns before
        // any request is made.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        // para carries the JSON text with did, pageSize, pageNum and, when the label matched,
        // type.
        params.put("para", jsonObject.toString());
        // The language is EN when the application's languageType is 1 and CHS for any other value.
        params.put("language",  SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService()
                .getDayData(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AirDay>() {

                    // Failures are only logged and the dialog closed. The user sees no message.
                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, error.getType() + "-----------" + error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(AirDay mexCameraRecordInfo) {
                        int code = mexCameraRecordInfo.getCode();
                        String message = mexCameraRecordInfo.getMessage();
                        // The dialog is closed before branching, so both success and error
                        // responses dismiss it.
                        getV().dissDialog();
                        // A non-200 code shows the server's own message instead of mapping the
                        // data.
                        if (code != 200) {
                            getV().showTs(message);
                        } else {
                            getV().mapping(mexCameraRecordInfo);
                        }
                        super.onNext(mexCameraRecordInfo);
                    }
                });
    }

    /**
     * Builds the same para as getDayData, with a fixed page size of 10, but calls the month
     * endpoint and maps an AirMonth result.
     */
    public void getMonthData(int did, String type, int pageNo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNum", pageNo);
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
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("os", "Android");
        params.put("para", jsonObject.toString());
        params.put("language",  SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        // Logs the serialized para before the request goes out.
        Log.d("测试11","os:Android,para:"+jsonObject.toString());
        Api.getApiService()
                .getMonthData(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AirMonth>() {

                    @Override
                    protected void onFail(NetError error) {
                        LogDebugUtil.d(TAG, error.getType() + "-----------" + error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(AirMonth mexCameraRecordInfo) {
                        int code = mexCameraRecordInfo.getCode();
                        String message = mexCameraRecordInfo.getMessage();
                        // The dialog is closed first, so both branches below leave it dismissed.
                        getV().dissDialog();
                        if (code != 200) {
                            getV().showTs(message);
                        } else {
                            getV().mapping(mexCameraRecordInfo);
                        }
                        super.onNext(mexCameraRecordInfo);
                    }
                });
    }



}
