/*
 * Reports an advert channel and activity to the server for the ad fragment, sending os, an
 * optional token, both ids and a device id. The view's dialog is dismissed on either outcome, and
 * failures show the error message.
 */
package com.brinetra.all.present.start.fragment;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.AdFragment;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;

public class AdFragP extends XPresent<AdFragment> {

    public void uploadAcData(int channelId, int activityId) {
        // If either id is 0, nothing is sent and the view's dialog is not touched.
        if(channelId == 0 || activityId == 0)
            return;
        Map<String, Object> map = SignalUtils.getSignal();
        // Clearing the signal map leaves only the fields put below in the request.
        map.clear();
        map.put("os", "Android");
        // The token is sent only once a login has set ConfigUtil.SERVER_TOKEN.
        if(!TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            map.put("token", ConfigUtil.SERVER_TOKEN);
        }
        map.put("channelId", channelId);
        map.put("activityId", activityId);
        map.put("uuid", Kits.AppInfo.getDeviceId(getV().getContext()));
        Log.d("测试uuid", Kits.AppInfo.getDeviceId(getV().getContext()));
        Api.getApiService().uploadAcData(map)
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
                        getV().dissDialog();
                        super.onNext(result);
                    }
                });
    }
}
