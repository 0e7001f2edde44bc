/*
 * Sends a GPS command for the current device and, when the server accepts it, stores the chosen
 * position index in the GPS settings cached on disk under a per-device key, the same key GPSTrailP
 * reads. A network failure shows the error message through the view, while a non-200 reply shows
 * the server message and calls the view's responseError. With no network nothing is sent and the
 * view's network error is shown.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSUploadModeActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSUploadModeP extends XPresent<GPSUploadModeActivity> {

    public void sendCommand(final String cmd, final int pos) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // Capacity 4 matches the four keys put below.
        Map<String, Object> data = new HashMap<>(4);
        data.put("os", "Android");
        data.put("token", ConfigUtil.SERVER_TOKEN);
        data.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        data.put("cmd", cmd);
        Api.getApiService().sendGpsCommand(data)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        if (baseResult.getCode() == 200) {
                            // The position is saved only after a 200 reply, so the cached choice
                            // follows what the server accepted.
                            updateGpsSettings(pos);
                        } else {
                            ToastUtil.showShort(getV(), baseResult.getMessage());
                            getV().responseError();
                        }
                    }
                });
    }

    /**
     * 读取并更新本地保存的gps设置
     */
    private void updateGpsSettings(int pos) {
        String json = DiskCache.getInstance(getV()).get("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID);
        GPSSettings gpsSettings = null;
        if (!Kits.Empty.check(json)) {
            gpsSettings = new Gson().fromJson(json, GPSSettings.class);
        }
        // Only an existing cached settings entry is updated; without one nothing is written and
        // the new position is not kept.
        if (gpsSettings != null) {
            gpsSettings.setPos(pos);
            // The whole settings object is rewritten as JSON, keeping its other fields as read.
            DiskCache.getInstance(getV()).put("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(gpsSettings));
        }
    }
}
