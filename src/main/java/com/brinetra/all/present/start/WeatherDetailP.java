/*
 * Supports the weather detail screen: it fetches which scenes are displayed and resolves a scene
 * id to its SceneModel. getSceneListFromServer first loads all scenes into places, and only on
 * success does it call getDisplayList. This order means the full list is already stored when the
 * displayed set reaches the view through setData. getSceneModel searches places and falls back to
 * an empty SceneModel when nothing matches. setStatusBar makes the status bar immersive and pads a
 * title-bar view by the status bar height.
 */
package com.brinetra.all.present.start;

import android.os.Build;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.model.ShowSceneListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.WeatherDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.SystemBarTintManager;

import java.util.List;
import java.util.Map;

import me.shihao.library.XStatusBarHelper;

public class WeatherDetailP extends XPresent<WeatherDetailActivity> {
    public void setStatusBar() {
        XStatusBarHelper.forceFitsSystemWindows(getV());
        XStatusBarHelper.immersiveStatusBar(getV(), 0);
        // On KitKat and later, the padding view is pushed down by the status bar height so the
        // title content sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager=new SystemBarTintManager(getV());
            View top_statusBar = getV().findViewById(R.id.base_titlebar_status_padding);
            top_statusBar.setPadding(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * getSceneListFromServer calls this after the scene list has loaded. Unlike that method, this
     * one does no network check of its own.
     */
    public void getDisplayList() {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getdisplay(signal)
                .compose(XApi.<ShowSceneListResult>getApiTransformer())
                .compose(XApi.<ShowSceneListResult>getScheduler())
                .compose(getV().<ShowSceneListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ShowSceneListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ShowSceneListResult result) {
                        getV().dissDialog();
                        // The scene set reaches the view before any server message is shown. It is
                        // passed only for code ConfigUtil.ok with data present.
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null){
                            getV().setData(result.getData().getScene_set());
                        }
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    public void getSceneListFromServer() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getSceneList(signal)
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
                    public void onNext(SceneListResult result) {
                        getV().dissDialog();
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            // The full list is stored before the displayed set is requested, so
                            // getSceneModel already has data when that set arrives.
                            places = result.getData().getScene();
                            getDisplayList();
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * All scenes from the last successful getSceneListFromServer call. It stays unset until such a
     * call succeeds.
     */
    List<SceneModel> places;
    /**
     * Searches places in order by id; for example, "5" returns the scene whose id is 5. If no
     * scene matches, or a non-numeric group makes parsing fail, the method returns a new empty
     * SceneModel instead of null.
     */
    public SceneModel getSceneModel(String group){
        try {
            for (SceneModel sceneModel : places){
                // group is parsed again on every pass through the loop. If ids repeat, the first
                // match in list order is returned.
                if (Integer.parseInt(group) == sceneModel.getId()){
                    return sceneModel;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return new SceneModel();
        }
        return new SceneModel();
    }
}
