/*
 * Presenter for the home screen: it loads the user's places (scenes) and each place's devices,
 * plus the full device list, user info and about settings. It also caches some replies in Realm or
 * SharedPref. initRealm has to run before any reply that reaches saveDataResult or
 * saveMyDevicesData, and closeRealm releases that Realm. sceneModels is shared state:
 * getSceneListFromServer fills it through placeResult, and getDevice indexes into it. A place's
 * devices can therefore load only after a scene list has arrived. The location callback stores
 * province, city and address fields in SharedPref and shows the city in the view's address field.
 */
package com.brinetra.all.present.english.start;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DataModel;
import com.brinetra.all.database.entity.DeviceModel;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.MyAllDeviceResult;
import com.brinetra.all.model.MyPlaceDeviceResult;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LocationUtil;
import com.brinetra.all.util.NetUtil;

import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePagerP extends XPresent<HomePagerActivity> {

    /**
     * This holds the place list after placeResult has dropped the first entry. getDevice indexes
     * it by the same positions the tabs were built from.
     */
    public List<SceneModel> sceneModels = new ArrayList<>();
    public int pagesize = 50;  //单页数量
    /**
     * getDevice resets this and pagecount to 0 each time it starts loading a place.
     */
    public int page_id;
    public int pagecount;

    /**
     * This field and mRealm are set by initRealm and used by both cache writers.
     */
    private RealmUtil mRealmUtil;
    private Realm mRealm;

    /**
     * 初始化数据库
     */
    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    /**
     * 关闭数据库
     */
    public void closeRealm() {
        // If initRealm never ran, this does nothing.
        if (mRealmUtil == null || mRealm == null) {
            return;
        }
        mRealmUtil.closeRealm(mRealm);
    }

    /**
     * 处理区域列表结果（去掉第一个区域），缓存并刷新标签页
     */
    public void placeResult(SceneListResult bigResult, int position) {
        sceneModels.clear();
        // The first scene is dropped only when at least two exist. For example, [A, B, C] becomes
        // [B, C], while [A] stays [A]. The reply's own list is modified in place before it is
        // copied.
        if (bigResult.getData().getScene().size() > 1) {
            bigResult.getData().getScene().remove(0);
        }
        sceneModels.addAll(bigResult.getData().getScene());
        Gson gson = new Gson();
        // The trimmed list is cached as Gson JSON under "main_device_place" for the current
        // account.
        saveDataResult("main_device_place", gson.toJson(sceneModels));
        getV().addTab(sceneModels, position);
    }

    /**
     * 保存数据到数据库
     */
    private synchronized void saveDataResult(String key, String value) {
        // Rows are keyed by the account saved under "telephone" (written by
        // ENSignUpP.registerByCode). With no saved account, nothing is stored. The method is
        // synchronized on the presenter, so concurrent callers write one at a time.
        String telphone = SharedPref.getInstance(getV()).getString("telephone", "");
        if (TextUtils.isEmpty(telphone)) {
            return;
        }
        final DataModel m = new DataModel();
        m.setTelphone(telphone);
        m.setKey(key);
        m.setValue(value);
        // executeTransaction runs the block on this thread. copyToRealmOrUpdate inserts the model
        // or replaces the stored object with the same primary key.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(m);
            }
        });
    }

    /**
     * 加载指定区域的设备
     */
    public void getDevice(int realId) {
        page_id = 0;
        pagecount = 0;
        // realId has to be a valid index into sceneModels. The place's id is sent as a string.
        loadDeviceFromServer(String.valueOf(sceneModels.get(realId).getId()));
    }

    /**
     * 关于设置
     */
    public void getConfigure() {
        // The request is skipped once the view has been detached.
        if (getV() == null) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        Api.getApiService().getAboutSettings(signal)
                .compose(XApi.<AboutResult>getApiTransformer())
                .compose(XApi.<AboutResult>getScheduler())
                .compose(getV().<AboutResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<AboutResult>() {
                    @Override
                    public void onNext(AboutResult bigResult) {
                        // Only a successful, non-empty reply overwrites "fw_configure". An empty
                        // or failed reply leaves the previous copy that ENSignUpP.getConfig reads.
                        if (bigResult.getCode() == 200 && bigResult.getData() != null && bigResult.getData().size() > 0) {
                            SharedPref.getInstance(getV()).setPreferences("fw_configure", bigResult.getData());
                        }
                        super.onNext(bigResult);
                    }

                    // Failures are ignored, so the cached configuration simply stays as it was.
                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    public void getUserInfo() {
        if (getV() == null) {
            return;
        }
        // Without a token no request is made. ENSignUpP.registerByCode sets this token after a
        // successful registration.
        if (TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(signal)
                .compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult userInfoResult) {
                        if (userInfoResult.getCode() == ConfigUtil.ok && userInfoResult.getData() != null) {
                            getV().updateUserInfoView(userInfoResult);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                    }
                });
    }

    /**
     * 从服务器获取区域列表
     */
    public void getSceneListFromServer(int position) {
        // The request needs both an attached view and a token.
        if (getV() == null || TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSceneList(signal)
                .compose(XApi.<SceneListResult>getApiTransformer())
                .compose(XApi.<SceneListResult>getScheduler())
                .compose(getV().<SceneListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SceneListResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        // The dialog is dismissed on both the failure and the success path, so it
                        // closes however the request ends.
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(SceneListResult bigResult) {
                        getV().dissDialog();
                        // sceneModels and the tabs are rebuilt only for an ok code with data.
                        // Otherwise the previous tabs remain.
                        if (bigResult.getCode() == ConfigUtil.ok && bigResult.getData() != null) {
                            placeResult(bigResult, position);
                        }
                        super.onNext(bigResult);
                    }
                });
    }

    /**
     * 从服务器获取所有设备
     */
    public void getMyAllDevice() {
        if (getV() == null) {
            return;
        }
        if (TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("userId", ConfigUtil.USER_ID);
        signal.put("os", "Android");
        Api.getApiService().getMyDeviceListAll(signal)
                .compose(XApi.<MyAllDeviceResult>getApiTransformer())
                .compose(XApi.<MyAllDeviceResult>getScheduler())
                .compose(getV().<MyAllDeviceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyAllDeviceResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failure only closes the dialog, with no message to the user.
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(MyAllDeviceResult bigResult) {
                        //直接缓存至本地
                        if (bigResult.getCode() == ConfigUtil.ok && bigResult.getData().size() > 0) {
                            saveDataResult("my_devices_save", JSON.toJSONString(bigResult.getData()));
                            saveMyDevicesData(bigResult.getData());
                        }
                        super.onNext(bigResult);
                    }
                });
    }


    /**
     * 从服务器加载设备
     */
    private void loadDeviceFromServer(String placeID) {
        if (getV() == null) {
            return;
        }
        // Without a connection the user gets a toast and no request is sent, and setPlaceData is
        // not called.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("scid", placeID);
        signal.put("os", "Android");
        signal.put("userId", ConfigUtil.USER_ID);
        Api.getApiService().getMyDeviceList(signal)
                .compose(XApi.<MyPlaceDeviceResult>getApiTransformer())
                .compose(XApi.<MyPlaceDeviceResult>getScheduler())
                .compose(getV().<MyPlaceDeviceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyPlaceDeviceResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                        // The view receives null both for a network failure and for a non-ok code.
                        // Only an ok code passes the data through.
                        getV().setPlaceData(null);
                    }

                    @Override
                    public void onNext(MyPlaceDeviceResult bigResult) {
                        if (bigResult.getCode() == ConfigUtil.ok) {
                            getV().setPlaceData(bigResult.getData());
                        } else {
                            getV().setPlaceData(null);
                        }
                        super.onNext(bigResult);
                    }
                });

    }

    /**
     * 保存我的设备列表
     */
    private void saveMyDevicesData(List<MyAllDeviceResult.DataBean> dataBeans) {
        // If initRealm has not run, no summary is written.
        if (mRealm == null) {
            return;
        }
        String saveProductName = "";
        for (MyAllDeviceResult.DataBean dataBean : dataBeans) {
            for (MyAllDevice deviceEntity : dataBean.getDeviceEntityList()) {
                // Each product model is placed in front with a trailing comma, so the order ends
                // up reversed and duplicates are kept. For example, models X then Y give "X," and
                // then "Y,X,".
                saveProductName = new StringBuilder().append(deviceEntity.getProductModel()).append(",").append(saveProductName).toString();
            }
        }
        final DeviceModel deviceModel = new DeviceModel();
        // The summary is tied to the current ConfigUtil.USER_ID and saved with
        // copyToRealmOrUpdate.
        deviceModel.setUserId(ConfigUtil.USER_ID);
        deviceModel.setProductName(saveProductName);
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(deviceModel);
            }
        });
    }

    /**
     * This returns a one-element list holding a single device flagged as empty.
     */
    public List<MyAllDevice> getEmptyData() {
        List<MyAllDevice> devices = new ArrayList<>();
        MyAllDevice d = new MyAllDevice();
        d.setEmpty(true);
        devices.add(d);
        return devices;
    }

    /**
     * 移除设备
     */
    public void deleteDeviceFromServer(String did) {
        if (getV() == null) {
            return;
        }
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("did", did);
        signal.put("os", "Android");
        signal.put("userId", ConfigUtil.USER_ID);
        Api.getApiService().deleteDeviceFromServer(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult bigResult) {
                        // Unlike the other handlers, super.onNext runs before the code check here.
                        // onDeleteSuccess fires only for the ok code.
                        super.onNext(bigResult);
                        if (bigResult.getCode() == ConfigUtil.ok) {
                            getV().onDeleteSuccess();
                        }
                    }
                });
    }

    /**
     * 请求存储和电话状态权限
     */
    public void requestLocationPermit() {
        // The three permissions are requested together, and the granted result is ignored.
        getV().getRxPermissions()
                .request(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                    }
                });
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        LocationUtil.startLocation(getV().getApplicationContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // If the view is gone when a fix arrives, location updates stop and the fix is
                // dropped.
                if (getV() == null) {
                    LocationUtil.stopLocation();
                    return;
                }
                String provinceCode = "";
                if (!TextUtils.isEmpty(location.getAdCode())) {
                    // The province code keeps the first three characters of the ad code. If the ad
                    // code is empty, an empty string is stored instead.
                    provinceCode = location.getAdCode().substring(0, 3);
                }
                String cityCode = location.getCityCode();
                String provinceName = location.getProvince();
                String cityName = location.getCity();
                SharedPref sharedPref = SharedPref.getInstance(getV());
                sharedPref.putString("province_code", provinceCode);
                sharedPref.putString("city_code", cityCode);
                sharedPref.putString("city_name", cityName);
                sharedPref.putString("province_name", provinceName);
                location.getLatitude();
                location.getLongitude();
                String phone_address = location.getAddrStr();
                // Street and street number are joined, with a null part treated as empty.
                String poiName = (location.getStreet() == null ? "" : location.getStreet()) + (location.getStreetNumber() == null ? "" : location.getStreetNumber());
                // The address and POI name are written only when non-empty, so earlier stored
                // values survive a fix without them.
                if (!TextUtils.isEmpty(phone_address)) {
                    SharedPref.getInstance(getV()).putString("gps_phone_address", String.valueOf(phone_address));
                }
                if (!TextUtils.isEmpty(poiName)) {
                    SharedPref.getInstance(getV()).putString("phone_poi_name", poiName);
                }
                // The city is stored and shown on every fix, even when it is null.
                SharedPref.getInstance(getV()).putString("gps_location_city_detail", location.getCity());
                getV().mAddress.setText(location.getCity());
                // Updates stop after the first handled fix, so each initLocation call records one
                // location.
                LocationUtil.stopLocation();

            }
        });
    }

}
