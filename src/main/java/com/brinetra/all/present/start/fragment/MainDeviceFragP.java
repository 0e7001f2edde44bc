/*
 * Presenter for the main device screen: it builds the scene tabs, loads the device list for the
 * chosen tab, pages through shared devices, deletes devices, cancels shares and checks the app
 * version. Most requests add the token to the map from SignalUtils.getSignal(), pass through the
 * XApi transformer and scheduler bound to the view's lifecycle, and answer through view callbacks
 * after dismissing the dialog. sceneModels fixes the tab order that getDevice and loadMore rely
 * on, and page_id and pagecount carry shared-device paging between calls. Scene tabs and the
 * all-device list are cached in Realm per stored telephone, which needs initRealm first, and the
 * tab-0 scene reply is kept in SharedPref for offline use.
 */
package com.brinetra.all.present.start.fragment;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinetra.all.bus.RefreshShopEvent;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DataModel;
import com.brinetra.all.database.entity.DeviceModel;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.MyAllDeviceResult;
import com.brinetra.all.model.MyPlaceDeviceResult;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.model.SelectVersionResult;
import com.brinetra.all.model.ShareDeviceResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainDeviceFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;
import com.tencent.mm.opensdk.utils.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainDeviceFragP extends XPresent<MainDeviceFragment> {

    private RealmUtil mRealmUtil;
    /**
     * Opened by initRealm and used by getSceneData, getDeviceData, saveDataResult and
     * saveMyDevicesData; only saveMyDevicesData checks it for null, so initRealm must run before
     * the others.
     */
    private Realm mRealm;

    /**
     * Tabs in display order: getDevice and loadMore treat index 0 as all devices and the last
     * index as the shared entry, and map any index between to a scene id.
     */
    public List<SceneModel> sceneModels = new ArrayList<>();

    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    /**
     * Closes only once initRealm has set both fields.
     */
    public void closeRealm() {
        if (mRealmUtil != null && mRealm != null) {
            mRealmUtil.closeRealm(mRealm);
        }
    }

    /**
     * Default two tabs shown before server data, with index 0 selected; placeResult later replaces
     * this list.
     */
    public void initTab() {
        sceneModels.clear();
        SceneModel sceneModel1 = new SceneModel();
        sceneModel1.setName("全部");
        SceneModel sceneModel2 = new SceneModel();
        sceneModel2.setName("共享");
        sceneModels.add(sceneModel1);
        sceneModels.add(sceneModel2);
        getV().addTab(sceneModels, 0);
    }

    /**
     * Fetches the scenes and rebuilds the tabs with tabIndex selected; returns silently when the
     * view or its context is gone.
     */
    public void getSceneListFromServer(final int tabIndex) {
        if (getV() == null || getV().getContext() == null) {
            return;
        }
        // Offline, only tab 0 has a fallback: it replays the SceneListResult last cached in
        // SharedPref, while other tabs keep their current tabs.
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs("您的网络异常，请稍后重试");
            if(tabIndex == 0) {
                SceneListResult sceneListResult = getDeviceTav1Data();
                if (sceneListResult != null) {
                    placeResult(sceneListResult, tabIndex);
                }
            }
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        mapTemp.put("os", "Android");
        mapTemp.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getSceneList(mapTemp)
                .compose(XApi.<SceneListResult>getApiTransformer())
                .compose(XApi.<SceneListResult>getScheduler())
                .compose(getV().<SceneListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SceneListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(SceneListResult t) {
                        getV().dissDialog();
                        // A reply is used only when code equals ConfigUtil.ok and data is present;
                        // otherwise the dialog closes and the tabs stay unchanged.
                        if (t.getCode() == ConfigUtil.ok && t.getData() != null) {
                            // Only a tab-0 load refreshes the offline copy read by
                            // getDeviceTav1Data.
                            if(tabIndex == 0) {
                                saveDeviceTab1Data(t);
                            }
                            placeResult(t, tabIndex);
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * Stores the whole reply as Gson JSON keyed by the class name, overwriting the previous copy.
     */
    private void saveDeviceTab1Data(SceneListResult sceneListResult) {
        SharedPref.getInstance(getV().getActivity()).putString(SceneListResult.class.getName(),
                new Gson().toJson(sceneListResult));
    }

    private SceneListResult getDeviceTav1Data() {
        String result = SharedPref.getInstance(getV().getActivity())
                .getString(SceneListResult.class.getName(), "");
        // Nothing cached yet gives null, which the caller skips.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(result, SceneListResult.class);
    }

    /**
     * Rebuilds sceneModels as the server scenes followed by one synthetic shared entry whose
     * scenedevnum carries the share count; for example two scenes give three tabs, with the shared
     * one at index 2. The list is also saved to Realm under main_device_place for getSceneData.
     */
    public void placeResult(SceneListResult t, final int tabIndex) {
        sceneModels.clear();
        sceneModels.addAll(t.getData().getScene());
        SceneModel sceneModel = new SceneModel();
        sceneModel.setName("共享");
        sceneModel.setScenedevnum(t.getData().getShare().getSharenum());
        sceneModels.add(sceneModel);
        Gson gson = new Gson();
        saveDataResult("main_device_place", gson.toJson(sceneModels));
        getV().addTab(sceneModels, tabIndex);
    }

    /**
     * Reads back the tab list saved by placeResult for the current telephone; returns an empty
     * list when no telephone is stored, no row exists, the value is empty or parsing throws.
     */
    public List<SceneModel> getSceneData() {
        List<SceneModel> returnData = new ArrayList<>();
        String telephone = SharedPref.getInstance(getV().getContext()).getString("telephone", "");
        if (TextUtils.isEmpty(telephone)) {
            return returnData;
        }
        DataModel dataModel = mRealm.where(DataModel.class)
                .equalTo("key", "main_device_place")
                .equalTo("telphone", telephone).findFirst();
        if (dataModel != null) {
            try {
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(dataModel.getValue())) {
                    returnData = gson.fromJson(dataModel.getValue(), new TypeToken<List<SceneModel>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnData;
    }

    /**
     * Resets the paging counters so the shared tab starts again from page 1, then picks the
     * request by position.
     */
    public void getDevice(int position) {
        page_id = 0;
        pagecount = 0;
        if (position == 0) {  //全部
            getMyAllDevice();
        } else if (position == sceneModels.size() - 1) {  //共享
            getSharedDevice();
        } else {
            // Middle tabs pass the scene id as a string.
            String scid = "" + sceneModels.get(position).getId();
            loadDeviceFromServer(scid);
        }
    }

    /**
     * Only the shared tab pages; position 0 is excluded so a one-element list, where 0 is also the
     * last index, does not load shared devices.
     */
    public void loadMore(int position) {
        if (position != 0 && position == sceneModels.size() - 1) {  //共享
            getSharedDevice();
        }
    }

    /**
     * Loads the devices of one scene; a failure or a non-ok code sends null to setPlaceData.
     */
    public void loadDeviceFromServer(String scid) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        mapTemp.put("token", ConfigUtil.SERVER_TOKEN);
        mapTemp.put("scid", scid);
        mapTemp.put("os", "Android");
        mapTemp.put("userId", ConfigUtil.USER_ID);
        Api.getApiService().getMyDeviceList(mapTemp)
                .compose(XApi.<MyPlaceDeviceResult>getApiTransformer())
                .compose(XApi.<MyPlaceDeviceResult>getScheduler())
                .compose(getV().<MyPlaceDeviceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyPlaceDeviceResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                        getV().setPlaceData(null);
                    }

                    @Override
                    public void onNext(MyPlaceDeviceResult t) {
                        getV().dissDialog();
                        if (t.getCode() == ConfigUtil.ok) {
                            getV().setPlaceData(t.getData());
                        } else {
                            getV().setPlaceData(null);
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * page_id is the last page requested, pagecount the page total from the server (0 until a
     * non-empty reply), pagesize the fixed page length sent with each request.
     */
    public int page_id;
    public int pagecount;
    public int pagesize = 50;
    /**
     * Requests the next shared page. After getDevice resets both counters to 0, the first call
     * sends page 1; if that reply reports 3 pages, later calls send 2 and 3, and a fourth returns
     * at the guard since page_id 3 >= pagecount 3.
     */
    public void getSharedDevice() {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // page_id 0 always passes, so the first page is fetched while pagecount is still 0; if
        // that first page came back empty, pagecount stays 0 and later calls stop here.
        if (page_id > 0 &&  page_id >= pagecount) {
            return;
        }
        // Incremented before sending so the callbacks see the page that was asked for.
        page_id++;
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        mapTemp.put("token", ConfigUtil.SERVER_TOKEN);
        mapTemp.put("pagecount", pagecount);
        mapTemp.put("page_id", page_id);
        mapTemp.put("pagesize", pagesize);
        Api.getApiService().getShareDeviceList(mapTemp)
                .compose(XApi.<ShareDeviceResult>getApiTransformer())
                .compose(XApi.<ShareDeviceResult>getScheduler())
                .compose(getV().<ShareDeviceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ShareDeviceResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().setShareData(null, page_id);
                        // Stepping back lets the next call request the same page again.
                        page_id--;
                        LogDebugUtil.d("hah", "message: " + error.getMessage());
                    }

                    @Override
                    public void onNext(ShareDeviceResult t) {
                        getV().dissDialog();
                        // An empty list is handled like a non-ok code: the view gets null for this
                        // page and page_id keeps its increment.
                        if (t.getCode() == ConfigUtil.ok && t.getData().getList().size() > 0) {
                            getV().setShareData(t.getData().getList(), page_id);
                            // pagecount takes getPages() and pagesize stays as it is. The next
                            // request sends both values back.
                            pagecount = t.getData().getPages();
                        } else {
                            getV().setShareData(null, page_id);
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * Loads every device grouped as DataBean entries; without a token nothing is sent and the view
     * is not updated.
     */
    public void getMyAllDevice() {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        if (TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        mapTemp.put("token", ConfigUtil.SERVER_TOKEN);
        mapTemp.put("userId", ConfigUtil.USER_ID);
        mapTemp.put("os", "Android");
        Log.d("测试", "22222222222222");
        Api.getApiService().getMyDeviceListAll(mapTemp)
                .compose(XApi.<MyAllDeviceResult>getApiTransformer())
                .compose(XApi.<MyAllDeviceResult>getScheduler())
                .compose(getV().<MyAllDeviceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MyAllDeviceResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().setMyAllDeviceData(new ArrayList<MyAllDeviceResult.DataBean>());
                    }

                    @Override
                    public void onNext(MyAllDeviceResult t) {
                        getV().dissDialog();
                        Log.d("测试", "333333");

                        // A non-empty ok reply is shown, cached as fastjson JSON under
                        // my_devices_save for getDeviceData, and its product models saved; an
                        // empty or non-ok reply shows an empty list and leaves the cache as it
                        // was.
                        if (t.getCode() == ConfigUtil.ok && t.getData().size() > 0) {
                            getV().setMyAllDeviceData(t.getData());
                            saveDataResult("my_devices_save", JSON.toJSONString(t.getData()));
                            saveMyDevicesData(t.getData());
                        } else {
                            getV().setMyAllDeviceData(new ArrayList<MyAllDeviceResult.DataBean>());
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * Offline counterpart of getMyAllDevice, parsed with fastjson to match how it was written;
     * empty list when there is no telephone, no row, an empty value or a parse error.
     */
    public List<MyAllDeviceResult.DataBean> getDeviceData() {
        List<MyAllDeviceResult.DataBean> returnData = new ArrayList<>();
        String telephone = SharedPref.getInstance(getV().getContext()).getString("telephone", "");
        if (TextUtils.isEmpty(telephone)) {
            return returnData;
        }
        DataModel dataModel = mRealm.where(DataModel.class)
                .equalTo("key", "my_devices_save")
                .equalTo("telphone", telephone).findFirst();
        if (dataModel != null) {
            try {
                if (!TextUtils.isEmpty(dataModel.getValue())) {
                    returnData = JSON.parseArray(dataModel.getValue(), MyAllDeviceResult.DataBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnData;
    }

    /**
     * On success the tab list is reloaded with position as the tab to select, and
     * RefreshShopEvent(true) is posted on the event bus.
     */
    public void deleteDeviceFromServer(String did, final int position) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        mapTemp.put("token", ConfigUtil.SERVER_TOKEN);
        mapTemp.put("did", did);
        mapTemp.put("os", "Android");
        mapTemp.put("userId", ConfigUtil.USER_ID);
        Api.getApiService().deleteDeviceFromServer(mapTemp)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult t) {
                        getV().dissDialog();
                        if (t.getCode() == ConfigUtil.ok) {
                            getSceneListFromServer(position);
                            BusProvider.getBus().post(new RefreshShopEvent(true));
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * Same flow as deleteDeviceFromServer, keyed by a share id, but without the bus event.
     */
    public void cancelShare(String id, final int position) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        mapTemp.put("token", ConfigUtil.SERVER_TOKEN);
        mapTemp.put("id", id);
        mapTemp.put("os", "Android");
        mapTemp.put("userId", ConfigUtil.USER_ID);
        Api.getApiService().cancelShare(mapTemp)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult t) {
                        getV().dissDialog();
                        if (t.getCode() == ConfigUtil.ok) {
                            getSceneListFromServer(position);
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * Returns without a view or activity.
     */
    public void selectAppVersions() {
        if (getV() == null || getV().getActivity() == null) {
            return;
        }
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        // Clearing drops everything getSignal put in the map, so os is the only parameter sent.
        mapTemp.clear();
        mapTemp.put("os", "Android");
        Api.getApiService().selectAppVersions(mapTemp)
                .compose(XApi.<SelectVersionResult>getApiTransformer())
                .compose(XApi.<SelectVersionResult>getScheduler())
                .compose(getV().<SelectVersionResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SelectVersionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(SelectVersionResult t) {
                        getV().dissDialog();
                        if (t.getCode() == ConfigUtil.ok && t.getData() != null) {
                            getV().version(t);
                        }
                        super.onNext(t);
                    }
                });
    }

    /**
     * Writes one DeviceModel for the current user whose productName joins every device's product
     * model with commas.
     */
    private void saveMyDevicesData(List<MyAllDeviceResult.DataBean> data) {
        if (mRealm == null) {
            return;
        }
        String productList = "";
        // With devices of models A then B the string grows as "A," then "B,A,", so the order is
        // reversed and ends with a comma.
        for (MyAllDeviceResult.DataBean bean : data) {
            List<MyAllDevice> list = bean.getDeviceEntityList();
            for (MyAllDevice device : list) {
                // each model is prepended to the list built so far
                productList = device.getProductModel() + "," + productList;
            }
        }
        final DeviceModel deviceModel = new DeviceModel();
        deviceModel.setUserId(ConfigUtil.USER_ID);
        deviceModel.setProductName(productList);
        // copyToRealmOrUpdate replaces a row with the same primary key instead of adding a second
        // one.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(deviceModel);
            }
        });
    }

    /**
     * Upserts one key/value row tagged with the stored telephone, so each phone number keeps its
     * own cache; without a telephone nothing is saved. synchronized serialises callers on this
     * presenter.
     */
    private synchronized void saveDataResult(String key, String result) {
        final String telephone = SharedPref.getInstance(getV().getContext()).getString("telephone", "");
        if (TextUtils.isEmpty(telephone)) {
            return;
        }
        final DataModel dataModel = new DataModel();
        dataModel.setTelphone(telephone);
        dataModel.setKey(key);
        dataModel.setValue(result);
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dataModel);
            }
        });
    }

}
