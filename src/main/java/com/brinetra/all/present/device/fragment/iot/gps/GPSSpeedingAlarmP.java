/*
 * Presenter for the speeding alarm settings. It sends a GPS command for the current device. When
 * the server answers 200 and the item type is 2 or 3, it tells the view and stores the new value
 * in the cached GPS settings entry written by GPSManageP.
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
import com.brinetra.all.ui.device.fragment.iot.gps.GPSSpeedingAlarmActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSSpeedingAlarmP extends XPresent<GPSSpeedingAlarmActivity> {

    /**
     * 发送命令.
     *
     * @param cmdStr   要发送的命令.
     * @param setValue 控制命令发送成功后应该保存的限速值.
     * @param itemType 设置类型, 为 2 或 3 时发送成功后更新缓存.
     */
    public void sendCommand(String cmdStr, final int setValue, final int itemType) {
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
                            // A 200 reply for any other item type neither notifies the view nor
                            // touches the cache.
                            if (itemType == 2 || itemType == 3) {
                                getV().sendCommandSuccess();
                                // The view is told before the cache is updated. setValue and
                                // itemType are final so the subscriber can read them when the
                                // reply arrives.
                                updateGpsSettings(itemType, setValue);
                            }
                        } else {
                            // Network failures and non-200 replies both just show a message, and
                            // the cache is not changed.
                            getV().showTs(baseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads the cached settings, changes one field and writes the whole object back: type 2 sets
     * nos and type 3 sets tos. For example, type 3 with speed 80 stores tos = 80 and keeps nos.
     * Any other type rewrites the entry unchanged.
     */
    private void updateGpsSettings(int type, int speed) {
        DiskCache diskLruCache = DiskCache.getInstance (getV());
        String gpsSettingsJson = diskLruCache.get("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID);
        GPSSettings gpsSettings = null;
        if (!Kits.Empty.check(gpsSettingsJson)) {
            gpsSettings = new Gson().fromJson(gpsSettingsJson, GPSSettings.class);
        }
        // Without a cached entry for the current device, nothing is written.
        if (gpsSettings != null) {
            if (type == 2) {
                gpsSettings.setNos(speed);
            } else if (type == 3) {
                gpsSettings.setTos(speed);
            }
            diskLruCache.put("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(gpsSettings));
        }
    }
}
