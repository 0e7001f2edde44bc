/*
 * Backs the screen where the user picks places for the weather view. getSceneList loads every
 * available scene into the view, and setShowScene sends the chosen scenes to the server as the set
 * to display. Both methods check the network first and stop with a toast when it is unavailable.
 * Both dismiss the view's progress dialog on success and on failure. When the server accepts the
 * selection, the screen returns the resulting scene set to its caller as an activity result with
 * code 200 and then finishes.
 */
package com.brinetra.all.present.start;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.SceneListResult;
import com.brinetra.all.model.ShowSceneListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.WeatherChoosePlaceActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shihao.library.XStatusBarHelper;

public class WeatherChoosePlaceP extends XPresent<WeatherChoosePlaceActivity> {

    public void setStatusBar() {
        XStatusBarHelper.forceFitsSystemWindows(getV());
        XStatusBarHelper.immersiveStatusBar(getV());
    }

    public void getSceneList() {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        // The request names the platform and carries the shared server token from ConfigUtil.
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
                        // The list goes to the view only when the code equals ConfigUtil.ok and
                        // data is present. The server message is shown either way.
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            getV().setResultData(result.getData().getScene());
                        }
                        super.onNext(result);
                    }
                });
    }

    public void setShowScene(List<SceneModel> mList) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // An empty selection is refused here, before any request is made.
        if (mList.size()<=0){
            getV().showTs("至少要选择1个场所");
            return;
        }
        List<String> mStringList = new ArrayList<>();
        for (SceneModel sm : mList) {
            // Each id is turned into its decimal string, so the group parameter contains plain
            // numbers.
            mStringList.add(sm.getId() + "");
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        // ArrayList.toString writes the ids as a bracketed, comma-separated list; for example, ids
        // 3 and 7 become "[3, 7]".
        signal.put("group", mStringList.toString());
        Api.getApiService()
                .setdisplay(signal)
                .compose(XApi.<ShowSceneListResult>getApiTransformer())
                .compose(XApi.<ShowSceneListResult>getScheduler())
                .compose(getV().<ShowSceneListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShowSceneListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(final ShowSceneListResult result) {
                        getV().dissDialog();
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null){
                            Intent intent = new Intent();
                            // The scene_set from the server, not the local selection, is passed
                            // back under the "data" extra before the screen finishes.
                            intent.putStringArrayListExtra("data", result.getData().getScene_set());
                            getV().setResult(200,intent);
                            getV().finish();
                        }
                    }
                });
    }
}
