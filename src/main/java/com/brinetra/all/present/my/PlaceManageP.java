/*
 * Loads and deletes scenes for PlaceManageActivity. getSceneList goes to the server only when the
 * caller reports a connection, and deleteScene calls it again after a successful delete, so the
 * list shown through showList is refreshed from the server. Both requests send the signal
 * parameters, the token and a language of CHS or EN taken from the application's languageType, and
 * both call dissDialog on every response and failure. When offline, the en_net_work_fail string is
 * shown through showTs and nothing is sent.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class PlaceManageP extends XPresent<PlaceManageActivity> {


    /**
     * Passing false does nothing, so the view keeps whatever list it already has.
     */
    public void getSceneList(boolean isConnect) {
        if (isConnect) {
            getSceneListFromServer();
        }
    }

    /**
     * Deletes the scene identified by model.getId(); model is read while building the request, so
     * it must be non-null.
     */
    public void deleteScene(SceneModel model, final int position) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("scene_id", model.getId());
        // languageType 0 maps to "CHS" and every other value maps to "EN", for example 1 gives
        // "EN".
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 0 ? "CHS" : "EN");
        Api.getApiService().deleteScene(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // On success the whole list is fetched again rather than a single row
                        // being removed on the client.
                        if (result.getCode() == ConfigUtil.ok) {
                            getSceneList(true);
                        } else if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showHintDialog(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });

    }

    /**
     * Shared by the initial load and the refresh after a deletion, so it repeats the network check
     * even when reached from deleteScene's callback.
     */
    private void getSceneListFromServer() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 0 ? "CHS" : "EN");
        Api.getApiService().getSceneList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SceneListResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(SceneListResult result) {
                        getV().dissDialog();
                        // A success code with null data still runs dissDialog but leaves the list
                        // unchanged.
                        if (result.getCode() == ConfigUtil.ok&&result.getData()!=null) {
                            getV().showList(result.getData().getScene());
                        }
                        super.onNext(result);
                    }
                });
    }


}
