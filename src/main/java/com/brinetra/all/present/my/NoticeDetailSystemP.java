/*
 * Reports notice messages as read. readMsg and readIotMessage each check the network first and
 * show the view's network error if it is down. They then send the same three fields, os, token and
 * id, to different endpoints. Replies and failures get only the base subscriber's handling.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.my.NoticeDetailSystemActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailSystemP extends XPresent<NoticeDetailSystemActivity> {
    public void readMsg(int id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        // Capacity 3 matches the three entries put below. Unlike the other presenters, this map
        // starts empty rather than from SignalUtils.getSignal().
        Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        Api.getApiService()
                .readSystemMgs(map)
                .compose(XApi.<BaseResult>getApiTransformer())//数据转换
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    // Failures are dropped without any message to the user.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                    }
                });
    }

    /**
     * Builds the same request as readMsg but sends it to readIotMessage; replies and failures are
     * handled the same way.
     */
    public void readIotMessage(int id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        Api.getApiService()
                .readIotMessage(map)
                .compose(XApi.<BaseResult>getApiTransformer())//数据转换
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                    }
                });
    }

}
