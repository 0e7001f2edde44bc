/*
 * Presenter for the GPS device management fragment: sends control commands, loads the device's GPS
 * settings and unbinds the device, passing each result to GPSManageFragment. Loaded settings are
 * also saved as JSON in the disk cache under "gps_settings" plus the current device id.
 * GPSPositioningCycleP and GPSSpeedingAlarmP read and rewrite that same entry, and
 * readGpsSettingsFromDiskLruCache reads it back. Each request first checks the network and stops
 * with the view's network error if there is none.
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
import com.brinetra.all.ui.device.fragment.iot.gps.GPSManageFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettingsResult;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSManageP extends XPresent<GPSManageFragment> {
    /**
     * 发送GPS控制命令.
     */
    public void sendCommand(String cmdStr) {
        // The progress dialog is shown before the network check. The no-network branch, onFail and
        // a non-200 reply each dismiss it.
        getV().showDialog();
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().dissDialog();
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("cmd", cmdStr);
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService()
                .sendGpsCommand(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        if (200 == baseResult.getCode()) {
                            // On success the progress dialog is not dismissed here; the view moves
                            // to its timer dialog instead.
                            getV().showTimerDialog();
                        } else {
                            getV().showTs(baseResult.getMessage());
                            getV().dissDialog();
                        }
                    }
                });
    }

    /**
     * 获取GPS设置.
     */
    public void getGpsSettings() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService()
                .getGpsSettings(params)
                .compose(XApi.<GPSSettingsResult>getApiTransformer())
                .compose(XApi.<GPSSettingsResult>getScheduler())
                .compose(getV().<GPSSettingsResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSSettingsResult>() {
                    // Failures are ignored: the view gets no message and the cache keeps whatever
                    // it held before.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(GPSSettingsResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            // The view is updated first. The same data is then written to the
                            // cache, so later reads and the other presenters' cache edits start
                            // from these values.
                            getV().setGpsSettings(result.getData());
                            writeGpsSettingsToDiskLruCache(result.getData());
                        }
                    }
                });
    }

    /**
     * 解绑设备.
     */
    public void unbindDevice(int deviceId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        // The device id comes from the argument rather than ConfigUtil.CURRENT_DEVICE_ID, and the
        // user id is sent as well.
        Map<String, Object> params = new HashMap<>();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("userId", ConfigUtil.USER_ID);
        params.put("did", deviceId);
        Api.getApiService()
                .unbindIotDevice(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showUnbindFailure();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A 200 reply sends the user to the main activity. A non-200 reply and a
                        // network failure both end in showUnbindFailure. Here super.onNext runs
                        // only after the view has been told.
                        if (baseResult.getCode() == 200) {
                            getV().intentToMainActivity();
                        } else {
                            getV().showUnbindFailure();
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    /**
     * 将获取到的GPS设备信息写入缓存中.
     *
     * @param gpsSettings GPS 设备信息.
     */
    public void writeGpsSettingsToDiskLruCache(GPSSettings gpsSettings) {
        // The key joins a fixed prefix with the current device id, so each device has its own
        // entry. A later write for the same device replaces the earlier one.
        DiskCache diskLruCache = DiskCache.getInstance(getV().getContext());
        diskLruCache.put("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(gpsSettings));
    }

    /**
     * 从缓存中获取GPS设备信息.
     *
     * @return GPS设备信息集.
     */
    public GPSSettings readGpsSettingsFromDiskLruCache() {
        DiskCache diskLruCache = DiskCache.getInstance(getV().getContext());
        String gpsSettingsListJson = diskLruCache.get("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID);
        GPSSettings gpsSettings = null;
        // Kits.Empty.check is true for a null or empty string, so the method returns null when
        // nothing is cached; callers must handle that.
        if (!Kits.Empty.check(gpsSettingsListJson)) {
            gpsSettings = new Gson().fromJson(gpsSettingsListJson, GPSSettings.class);
        }
        return gpsSettings;
    }
}
