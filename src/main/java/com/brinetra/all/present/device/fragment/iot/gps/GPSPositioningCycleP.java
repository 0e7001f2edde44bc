/*
 * Presenter for changing the positioning cycle. It sends a GPS command for the current device.
 * When the server answers 200, it writes the new cycle into the cached GPS settings that
 * GPSManageP stored. A rejected command shows the server's message and calls responseError, while
 * a network failure only shows its message.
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
import com.brinetra.all.ui.device.fragment.iot.gps.GPSPositioningCycleActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSPositioningCycleP extends XPresent<GPSPositioningCycleActivity>  {

    /**
     * 修改定位周期.
     *
     * @param cmdStr 要发送的命令.
     * @param cyc    发送命令成功后应该保存的定位周期.
     */
    public void sendCommand(String cmdStr, final int cyc) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        params.put("cmd", cmdStr);
        Api.getApiService()
                .sendGpsCommand(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        if (baseResult.getCode() == 200) {
                            // Success does not notify the view; only the cache changes. cyc is
                            // final so the subscriber can read it when the reply arrives.
                            updateGpsSettings(cyc);
                        } else {
                            ToastUtil.showShort(getV(),baseResult.getMessage());
                            getV().responseError();
                        }
                    }
                });
    }

    /**
     * 修改缓存中的GPS设备信息.
     *
     * @param sam 定位周期.
     */
    private void updateGpsSettings(int sam) {
        // Reads, edits and writes back the whole cached settings object. For example, if the
        // cached JSON has sam 30 and sam = 60, the entry is rewritten with sam 60 and every other
        // field as it was.
        DiskCache diskLruCache = DiskCache.getInstance (getV());
        String gpsSettingsJson = diskLruCache.get("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID);
        GPSSettings gpsSettings = null;
        if (!Kits.Empty.check(gpsSettingsJson)) {
            gpsSettings = new Gson().fromJson(gpsSettingsJson, GPSSettings.class);
        }
        // If no settings are cached for the current device, nothing is written and the cache stays
        // without an entry.
        if (gpsSettings != null) {
            gpsSettings.setSam(sam);
            diskLruCache.put("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(gpsSettings));
        }
    }
}
