/*
 * Presenter behind the GPS device fragment: each request method checks connectivity, builds a
 * parameter map with os "Android", the server token and usually the current device id from
 * ConfigUtil, then calls one Api endpoint. Every call goes through the XApi transformer and
 * scheduler and is bound to the fragment's lifecycle, and the callback updates the view only for
 * the codes it checks. Fence corners from the open-rail query are converted from GPS to Baidu map
 * coordinates before drawing. Settings fetched by getGpsSettings are stored in DiskCache as JSON
 * under a per-device key, which readGpsSettingsFromDiskLruCache reads back.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import android.util.Log;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.IotOnlineResult;
import com.brinetra.all.model.SystemDataBean;
import com.brinetra.all.model.SystemDataResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSControlFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSCollectResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceChild;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRailOpenResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSetingsBaseResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettingsResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.ThemeResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSControlP extends XPresent<GPSControlFragment> {
    private static final String TAG = "GPSControlP";

    /**
     * 查询客户端是否在线，设备是否离线
     */
    public void getGpsOnlineInfo() {
        // Without a network the view shows its network error and no request is sent; most request
        // methods here start with this same guard.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "Android");
        // bindToLifecycle ties the subscription to the fragment, so callbacks are tied to its
        // lifecycle rather than outliving it by design.
        Api.getApiService().queryIotISOnline(map)
                .compose(XApi.<IotOnlineResult>getApiTransformer())
                .compose(XApi.<IotOnlineResult>getScheduler())
                .compose(getV().<IotOnlineResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IotOnlineResult>() {
                    // onFail is empty, so a failed request leaves the disconnect prompt as it was.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(IotOnlineResult result) {
                        super.onNext(result);
                        final int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // The prompt shows for any status other than "ONLINE", compared ignoring
                        // case: "online" hides it, while "OFFLINE" or any other string shows it.
                        // Any code other than 200 leaves the prompt unchanged.
                        if (code == 200)
                            getV().setDeviceDisconnectPromptVisibility(
                                    !"ONLINE".equalsIgnoreCase(result.getData().getStatus()));
                    }
                });
    }

    /**
     * 获取GPS设备状态参数参数配置
     */
    public void getGpsDeviceStatusArgs(final String cmd) {
        // Unlike the other requests, this one returns silently when offline, with no network-error
        // prompt.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            return;
        }
        final Map<String, Object> map = new HashMap<>(4);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("cmd", cmd);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Log.d("测试1","os:Android"
                +"-----cmd"+cmd+"----did:"+ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().sendGpsCommand(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    // Only the result code is logged; the view is not told whether the command was
                    // accepted.
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        LogDebugUtil.d(TAG, "device info code: " + result.getCode());
                    }
                });
    }

    /**
     * Fetches the fence currently open for the device and redraws it on the map; codes other than
     * 200 leave the map as it is.
     */
    public void getRailOpen() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getRailOpen(map)
                .compose(XApi.<GPSRailOpenResult>getApiTransformer())
                .compose(XApi.<GPSRailOpenResult>getScheduler())
                .compose(getV().<GPSRailOpenResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSRailOpenResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(GPSRailOpenResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            // The old overlay is cleared in both branches, so after a 200 reply
                            // the map holds only the fence the server returned, or nothing when
                            // the data is empty.
                            if (!Kits.Empty.check(result.getData())) {
                                getV().clearOpenFence();
                                getV().drawOpenFence(result.getData().getIotGpsRailEntity().getRailType(),
                                        parseRailOpenResult(result.getData().getList()));
                            } else {
                                getV().clearOpenFence();
                            }
                        }
                    }
                });
    }

    /**
     * Turns each GPSFenceChild into one four-point polygon, in the same order as the input list;
     * an empty input gives an empty outer list.
     */
    private List<List<LatLng>> parseRailOpenResult(List<GPSFenceChild> list) {
        List<List<LatLng>> fenceWaitingToDraw = new ArrayList<>();
        // One converter serves every point: its source type is set to GPS once, and each
        // coord(...).convert() pair then converts a single point.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        for (GPSFenceChild fence : list) {
            // gps坐标点转百度坐标系
            LatLng p11 = converter.coord(new LatLng(fence.getLat11(),
                    fence.getLon11())).convert();
            LatLng p12 = converter.coord(new LatLng(fence.getLat12(),
                    fence.getLon12())).convert();
            LatLng p21 = converter.coord(new LatLng(fence.getLat21(),
                    fence.getLon21())).convert();
            LatLng p22 = converter.coord(new LatLng(fence.getLat22(),
                    fence.getLon22())).convert();
            // Points are added as 11, 12, 22, 21, not in the order they were converted, and the
            // drawn polygon joins them in that sequence.
            List<LatLng> singleFence = new ArrayList<>(4);
            singleFence.add(p11);
            singleFence.add(p12);
            singleFence.add(p22);
            singleFence.add(p21);
            fenceWaitingToDraw.add(singleFence);
        }
        return fenceWaitingToDraw;
    }

    /**
     * 获取设备主题
     */
    public void getGpsTheme() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getGpsTheme(map)
                .compose(XApi.<ThemeResult>getApiTransformer())
                .compose(XApi.<ThemeResult>getScheduler())
                .compose(getV().<ThemeResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ThemeResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(ThemeResult result) {
                        super.onNext(result);
                        // Only a 200 reply passes the topic to the view; other codes are ignored.
                        if (result.getCode() == 200)
                            getV().setTheme(result.getData().getTopic());
                    }
                });
    }

    /**
     * 设备定位，采集
     */
    public void collectPosition(String lat, String lon, String addr,
                                String poi, String type) {
        // The coordinates, address, poi and type are sent as the caller gives them; the device id
        // is added from ConfigUtil.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(7);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("addr", addr);
        map.put("poi", poi);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("type", type);
        Api.getApiService().collectPosition(map)
                .compose(XApi.<GPSCollectResult>getApiTransformer())
                .compose(XApi.<GPSCollectResult>getScheduler())
                .compose(getV().<GPSCollectResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSCollectResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(GPSCollectResult result) {
                        super.onNext(result);
                        // On 200 the server-assigned collection id becomes the highlighted one and
                        // the collect icon is set on; on 201 the view's over-limit handler runs;
                        // any other code changes nothing.
                        if (result.getCode() == 200) {
                            getV().setHighlightCollectionId(result.getData().getId());
                            getV().setCollectionTopDrawable(true);
                        } else if (result.getCode() == 201) {
                            getV().collectionMoreThanLimit();
                        }
                    }
                });
    }

    /**
     * 取消采集
     */
    public void cancelCollection(int id) {
        // Undoes a collection by its id alone, with no device id in the request; a 200 reply turns
        // the collect icon back off, the reverse of collectPosition's success path.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        Api.getApiService().cancelGpsCollection(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            getV().setCollectionTopDrawable(false);
                        }
                    }
                });
    }

    /**
     * Loads the device's GPS settings, pushes them into the view, then caches them; this
     * successful path is the only place in this presenter that writes the cache.
     */
    public void getGpsSettings() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getGpsSettings(map)
                .compose(XApi.<GPSSettingsResult>getApiTransformer())
                .compose(XApi.<GPSSettingsResult>getScheduler())
                .compose(getV().<GPSSettingsResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSSettingsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(GPSSettingsResult settingsResult) {
                        super.onNext(settingsResult);
                        // A null result or missing data skips both the view update and the cache
                        // write, so the last cached copy stays as it was.
                        if (settingsResult == null) {
                            return;
                        }
                        if (settingsResult.getCode() == 200) {
                            if (settingsResult.getData() != null) {
                                // 设置超速（最高限速/超速报警）
                                getV().setCommonAndExcessiveSpeed(settingsResult.getData().getNos(),
                                        settingsResult.getData().getTos());
                                // 设置是否打开录音模式（true打开，false关闭）
                                getV().setRecordFunctionSwitch(settingsResult.getData().getRecSwitch());
                                // 设置定位模式
                                getV().setPositioningMode(settingsResult.getData().getLom());
                                // 将拉取到的设置数据放入disklrucache
                                writeGpsSettingsToDiskLruCache(settingsResult.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Returns without writing if the settings are null or the view or its context is gone, so a
     * late callback cannot dereference a detached view. The key is "gps_settings" followed by the
     * device id, so each device keeps its own entry and a new write replaces the old one.
     */
    private void writeGpsSettingsToDiskLruCache(GPSSettings settings) {
        if (settings == null || getV() == null || getV().getContext() == null)
            return;
        DiskCache.getInstance(getV().getContext())
                .put("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID, new Gson().toJson(settings));
    }

    /**
     * Reads the entry written by writeGpsSettingsToDiskLruCache for the current device id. It
     * returns null when nothing is stored or the string is empty, and otherwise returns the
     * Gson-parsed GPSSettings. The view must be attached, because getV() is dereferenced without a
     * check.
     */
    public GPSSettings readGpsSettingsFromDiskLruCache() {
        String gpsSettingsJson = DiskCache.getInstance(getV().getContext())
                .get("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID);
        if (!Kits.Empty.check(gpsSettingsJson))
            return new Gson().fromJson(gpsSettingsJson, GPSSettings.class);
        else
            return null;
    }

    /**
     * 获取系统设置，根据系统设置决定是否显示录音
     */
    public void getRecordVisibility() {
        // This request carries no device id, so the setting is system-wide rather than per device.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(2);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSystemSettings(map)
                .compose(XApi.<SystemDataResult>getApiTransformer())
                .compose(XApi.<SystemDataResult>getScheduler())
                .compose(getV().<SystemDataResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemDataResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(SystemDataResult systemDataResult) {
                        super.onNext(systemDataResult);
                        if (systemDataResult.getCode() == 200) {
                            // The scan stops at the first entry with id 6. Content "1" shows
                            // recording; any other value, including null, hides it. If no entry
                            // has id 6, the view is not called.
                            for (SystemDataBean systemDataBean : systemDataResult.getData()) {
                                // id 6 是录音显示开关
                                if (systemDataBean.getId() == 6) {
                                    final String isShowRecord = systemDataBean.getContent();
                                    getV().setShowRecord("1".equals(isShowRecord));
                                    break;
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Unlike the other requests, this one checks for a null view first and reports failures to the
     * view. A transport failure shows its message and calls the failure handler, and a null result
     * or a non-200 code also calls the failure handler.
     */
    public void getSettingsBase() {
        if(getV() == null){
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showNetError();
            return;
        }
        final Map<String, Object> map = new HashMap<>(4);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSettingsBase(map)
                .compose(XApi.<GPSSetingsBaseResult>getApiTransformer())
                .compose(XApi.<GPSSetingsBaseResult>getScheduler())
                .compose(getV().<GPSSetingsBaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSSetingsBaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                        getV().getSettingBaseFailure();
                    }

                    @Override
                    public void onNext(GPSSetingsBaseResult basesettingsReslt) {
                        super.onNext(basesettingsReslt);
                        if (basesettingsReslt != null && basesettingsReslt.getCode() == 200) {
                            // The data field is read directly and passed to the view as is.
                            getV().getSettingsBaseSuccess(basesettingsReslt.data);
                        } else {
                            getV().getSettingBaseFailure();
                        }
                    }
                });
    }
}
