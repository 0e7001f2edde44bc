/*
 * Loads the scene list for RoomSetActivity and saves a device's room and scene choice, each as one
 * request through the API service bound to the view's lifecycle. Both requests send os, token and
 * a language value, which is EN when the application's languageType is 1 and CHS for any other
 * value. Only the scene list starts from the SignalUtils map; the room update builds a fresh
 * HashMap and adds the user id.
 */
package com.brinetra.all.present.device;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.RoomSetActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class RoomSetP extends XPresent<RoomSetActivity> {
    private static final String TAG = "RoomSetP";


    /**
     * Fetches scenes and hands the scene list to refreshSceneList; a failed request, another code
     * or missing data changes nothing on screen, because onFail is empty.
     */
    public void getSceneList(){

        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().getSceneList(map).compose(XApi.<SceneListResult>getApiTransformer())
            .compose(XApi.<SceneListResult>getScheduler())
            .compose(getV().<SceneListResult>bindToLifecycle())
            .subscribe(new MyApiSubscriber<SceneListResult>() {

                @Override
                protected void onFail(NetError error) {
                }

                @Override
                public void onNext(SceneListResult result) {
                    // Both checks are needed: a code equal to ConfigUtil.ok with null data would
                    // otherwise throw when getScene is read.
                    if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                        getV().refreshSceneList(result.getData().getScene());
                    }
                    super.onNext(result);
                }
            });
    }

    /**
     * Saves the room name and scene for device did under scene id scid; roomName and sceneName are
     * sent as given.
     */
    public void deviceRoomSet(int did, int scid, String roomName, String sceneName) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("did", did);
        map.put("scid", scid);
        map.put("roomName", roomName);
        map.put("sceneName", sceneName);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService()
                .modifyDeviceRoomScene(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Code 200 calls setRoomSuccess and any other code shows the server
                        // message; transport errors are dropped by the empty onFail.
                        if (code == 200) {
                            getV().setRoomSuccess();
                        } else {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

}
