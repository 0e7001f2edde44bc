/*
 * Loads and cancels GPS collection entries for GPSCollectionActivity. Each request checks
 * connectivity, sends os and the ConfigUtil token plus an id, and is bound to the view's
 * lifecycle. getGpsCollection switches the view between its list and empty states.
 * cancelCollection reports success or failure through dedicated view callbacks.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSCollectionActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSCollectionResult;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class GPSCollectionP extends XPresent<GPSCollectionActivity> {

    public GPSCollectionP() {
    }

    /**
     * Fetches the collection list for ConfigUtil.CURRENT_DEVICE_ID. The list is shown and handed
     * to initAdapter only when the code is 200 and the data is non-empty. An empty result or any
     * other code hides the list; a network failure leaves the view unchanged.
     */
    public void getGpsCollection() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        // The capacity of 3 fits the os, token and did entries.
        Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);

        Api.getApiService().getGpsCollection(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSCollectionResult>() {
                    @Override
                    public void onNext(GPSCollectionResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            // Kits.Empty.check decides the empty case, so initAdapter is never
                            // reached with data that check reports as empty.
                            if (Kits.Empty.check(result.getData())) {
                                getV().showView(false);
                            } else {
                                getV().showView(true);
                                getV().initAdapter(result.getData());
                            }
                        } else {
                            getV().showView(false);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Cancels the collection with the given id. Only code 200 counts as success; a non-200 code
     * and a network failure both end in cancelGpsCollectionFailure, so the view sees one failure
     * path either way.
     */
    public void cancelCollection(int collectionId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", collectionId);

        Api.getApiService().cancelGpsCollection(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.getCode() == 200) {
                            getV().cancelGpsCollectionSuccess();
                        } else {
                            getV().cancelGpsCollectionFailure();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().cancelGpsCollectionFailure();
                    }
                });
    }
}
