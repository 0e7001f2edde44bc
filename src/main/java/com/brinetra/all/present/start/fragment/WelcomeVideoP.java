/*
 * Presenter for WelcomeVideoFragment that reports a promotion channel id and activity id to the
 * server, together with the OS name, the device id and, when present, the server token.
 */
package com.brinetra.all.present.start.fragment;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.WelcomeVideoFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class WelcomeVideoP extends XPresent<WelcomeVideoFragment> {
    //上传推广渠道信息
    public void uploadAcData(int channelId, int activityId) {
        // A zero in either id means there is nothing to report, so no request is made; for
        // example, channelId 5 with activityId 0 returns here.
        if (channelId == 0 || activityId == 0) {
            return;
        }
        Map<String, Object> maps = SignalUtils.getSignal();
        // Clearing the map drops whatever SignalUtils.getSignal() put in it, so the request
        // carries only the fields added below.
        maps.clear();
        maps.put("os", "Android");
        if (!TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            maps.put("token", ConfigUtil.SERVER_TOKEN);
        }

        maps.put("channelId", channelId);
        maps.put("activityId", activityId);
        maps.put("uuid", Kits.AppInfo.getDeviceId(getV().getContext()));
        Api.getApiService().uploadAcData(maps)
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
                    public void onNext(BaseResult result) {
                        // The dialog is dismissed before MyApiSubscriber's own handling of the
                        // result runs.
                        getV().dissDialog();
                        super.onNext(result);
                    }
                });
    }


}
