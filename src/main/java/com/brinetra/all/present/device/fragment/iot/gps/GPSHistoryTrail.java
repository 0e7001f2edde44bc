/*
 * Presenter for the history trail screen. getTrail asks the server for one page of the current
 * device's trips between two times, and passes the page count and the trip list to
 * GPSHistoryTrailActivity. createItem makes no request; it fills the view with a fixed list built
 * in memory.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSHistoryTrailActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailItem;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailItemResult;
import com.brinetra.all.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSHistoryTrail extends XPresent<GPSHistoryTrailActivity> {
    public void getTrail(int pageNum, long startTime, long endTime) {
        // Without network the request is not sent, and the view only shows its network error.
        if(!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("pageNum", pageNum);
        map.put("startTime",startTime);
        map.put("endTime",endTime);

        Api.getApiService()
                .getTrip(map)
                .compose(XApi.<GPSTrailItemResult>getApiTransformer())
                .compose(XApi.<GPSTrailItemResult>getScheduler())
                .compose(getV().<GPSTrailItemResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSTrailItemResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // An error with a null or empty message is dropped, with no feedback to
                        // the user.
                        if (!TextUtils.isEmpty(error.getMessage())){
                            getV().showTs(error.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GPSTrailItemResult gpsTrailItemResult) {
                        super.onNext(gpsTrailItemResult);
                        // Only code 200 updates the view, with setPages called before setData. Any
                        // other code shows the server's message if it has one.
                        if (gpsTrailItemResult.getCode() == 200){
                            getV().setPages(gpsTrailItemResult.getData().getPages());
                            getV().setData(gpsTrailItemResult.getData().getList());
                        }else if (!TextUtils.isEmpty(gpsTrailItemResult.getMessage())){
                            getV().showTs(gpsTrailItemResult.getMessage());
                        }
                    }
                });
    }

    public void createItem(){
        List<GPSTrailItem> items = new ArrayList<>();
        GPSTrailItem item = new GPSTrailItem();
        item.setTripId(1);
        // Twelve hours in milliseconds: 3600 * 12 * 1000 = 43,200,000, which still fits in an int.
        item.setStartTime(System.currentTimeMillis() - (3600 * 12 * 1000));
        item.setEndTime(System.currentTimeMillis());
        item.setStartLon(3120.633);
        item.setStartLat(12058.4166);
        item.setEndLon(3120.6042);
        item.setEndLat(12058.4884);
        item.setDistance(18.0);
        // Integer math: 3600/2 + 10 = 1810.
        item.setTimeCost(3600/2 + 10);
        item.setAvgSpeed(36.0);
        item.setAlarmTimes(5);
        item.setOverSpeedTimes(2);
        item.setStopTimes(1);
        // The same object is added three times, so all three entries refer to one item.
        items.add(item);
        items.add(item);
        items.add(item);
        getV().setData(items);
    }
}
