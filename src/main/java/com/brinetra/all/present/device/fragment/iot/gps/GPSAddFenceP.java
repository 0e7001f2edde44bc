/*
 * Sends geofence requests for the current device and reports the outcome to GPSAddFenceActivity.
 * addFence creates or updates a fence and hands back its rail id; addArea and editFence upload an
 * area's lon/lat pairs 11, 12, 21, 22 and its len; deleteArea removes an area by id. Every method
 * checks connectivity first and builds a parameter map with os and the ConfigUtil token. It then
 * subscribes through the API transformer, the scheduler and the view's lifecycle binding. The
 * three area methods show a dialog and start a countdown on the view.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSAddFenceActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.AddAreaResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.AddFenceResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceChild;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class GPSAddFenceP extends XPresent<GPSAddFenceActivity> {

    public static final String TAG = "GPSAddFenceP";

    public GPSAddFenceP() {
    }

    /**
     * isNewFence picks the branch: a new fence sends railType, while an existing one sends railId
     * and isEnabled. The other branch's arguments are not sent. Code 200 passes the returned rail
     * id to setRailId and code 201 shows the server message. Any other code, or a network failure,
     * gives the view no feedback.
     */
    public void addFence(boolean isNewFence, int railId, String railName, int railType, int isEnabled) {
        // With no connection nothing is sent and the view shows its network error; the other
        // methods below start the same way.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        if (isNewFence) {
            map.put("railType", railType);
        } else {
            map.put("railId", railId);
            map.put("isEnabled", isEnabled);
        }

        // railName goes into the request only when Kits.Empty.check does not report it empty.
        if (!Kits.Empty.check(railName)) {
            map.put("railName", railName);
        }

        // bindToLifecycle ties the subscription to the view's lifecycle, so the callbacks below
        // use getV() only while that binding lets events through.
        Api.getApiService().addFence(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AddFenceResult>() {

                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(AddFenceResult result) {
                        super.onNext(result);
                        int code = result.getCode();
                        if (code == 200) {
                            getV().setRailId(result.getData().getRailId());
                        } else if (code == 201) {
                            getV().showTs(result.getMessage());
                        }
                    }
                });
    }


    /**
     * Updates area areaId inside fence railId with the coordinates held in child. The dialog and
     * countdown start before the request is sent. The callbacks react only to a non-200 code; a
     * 200 reply or a network failure leaves the dialog and countdown as they are.
     */
    public void editFence(int railId, int areaId, GPSFenceChild child) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        getV().showDialog(false);
        getV().startCountDown();
        // The map comes from SignalUtils.getSignal() instead of a fresh HashMap, so any key it
        // already holds that matches a put below is overwritten.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("areaLocation", child.getAreaLocation());
        map.put("lon11", child.getLon11());
        map.put("lat11", child.getLat11());
        map.put("lon12", child.getLon12());
        map.put("lat12", child.getLat12());
        map.put("lon21", child.getLon21());
        map.put("lat21", child.getLat21());
        map.put("lon22", child.getLon22());
        map.put("lat22", child.getLat22());
        map.put("len", child.getLen());
        map.put("areaId", areaId);
        map.put("railId", railId);

        // keep the session token out of the log output
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        // The copy is logged so the token can be removed without changing the map that is actually
        // sent.
        LogUtils.e(TAG ,"XDroid_Net" + JSON.toJSONString(logMap));
        Api.getApiService().editFence(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LogUtils.d(TAG, "_fun#editFence : onFail");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        int code = result.getCode();
                        LogUtils.d(TAG,"_fun#editFence : onNext_code = " + code);
                        if (code != 200) {
                            getV().dissDialog();
                            String errorMsg = result.getErrorMsg();
                            // errorMsg is shown when present, otherwise the general message.
                            // resetStatus then lets the view return to its state before the edit.
                            getV().showTs(TextUtils.isEmpty(errorMsg)?result.getMessage():errorMsg);
                            getV().resetStatus();
                        }
                    }
                });

    }

    /**
     * Adds a new named area to fence railId. Unlike editFence, it sends areaName and no areaId,
     * and it closes the dialog on a network failure as well as on a non-200 code. In both cases
     * the view is told through showTs; only a non-200 reply also calls addAreaFailure.
     */
    public void addArea(GPSFenceChild child, int railId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        getV().showDialog(false);
        getV().startCountDown();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("areaName", child.getAreaName());
        map.put("areaLocation", child.getAreaLocation());
        map.put("lon11", child.getLon11());
        map.put("lat11", child.getLat11());
        map.put("lon12", child.getLon12());
        map.put("lat12", child.getLat12());
        map.put("lon21", child.getLon21());
        map.put("lat21", child.getLat21());
        map.put("lon22", child.getLon22());
        map.put("lat22", child.getLat22());
        map.put("len", child.getLen());
        map.put("railId", railId);
        Api.getApiService().addArea(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AddAreaResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        LogUtils.d(TAG,"_fun#addArea : onFail");
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(AddAreaResult result) {
                        super.onNext(result);
                        int code = result.getCode();
                        LogUtils.d(TAG,"_fun#addArea : onNext_code = " + code );
                        if (code != 200) {
                            getV().dissDialog();
                            getV().showTs(result.getMessage());
                            getV().addAreaFailure();
                        }
                    }
                });
    }

    /**
     * Deletes the area with the given id. The countdown starts before the map is built and the
     * dialog opens just before sending. Both callbacks only log, so neither the dialog nor the
     * countdown is touched here.
     */
    public void deleteArea(int areaId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        getV().startCountDown();
        // The capacity of 3 matches the three entries put below.
        Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", areaId);
        getV().showDialog(false);
        Api.getApiService().deleteArea(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        LogUtils.d(TAG, "_fun#deleteArea : onFail");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        LogUtils.d(TAG,"_fun#deleteArea: code = " + result.getCode());
                    }
                });
    }
}
