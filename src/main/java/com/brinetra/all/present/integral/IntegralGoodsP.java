/*
 * Loads the detail of one integral goods item and exchanges it, both by id. Each method checks
 * connectivity, calling showNetError and stopping when offline, and then sends os, token and the
 * id. getIntegralGoodsDetail passes the data to refreshUi on code 200. exchangeIntegralGoods calls
 * exchangeSuccess on 200 and exchangeFailure otherwise. Failed requests are not reported to the
 * view by either method.
 */
package com.brinetra.all.present.integral;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.IntegralGoodsDetailResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.integral.IntegralGoodsActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class IntegralGoodsP extends XPresent<IntegralGoodsActivity> {

    public void getIntegralGoodsDetail(int id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        Api.getApiService()
                .getIntegralGoodsDetail(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<IntegralGoodsDetailResult>() {
                    // A failed request is dropped with no toast and no view call, so the screen
                    // keeps what it already showed.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(IntegralGoodsDetailResult categoryResult) {
                        // A code other than 200 is ignored and leaves the view as it was.
                        if (categoryResult.getCode() == 200) {
                            getV().refreshUi(categoryResult.getData());
                        }
                        super.onNext(categoryResult);
                    }
                });
    }

    public void exchangeIntegralGoods(int id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("id", id);
        Api.getApiService()
                .exchangeIntegralGoods(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    // On a failed request neither exchangeSuccess nor exchangeFailure is called,
                    // so the view gets no result for this attempt.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult categoryResult) {
                        // Every non-200 code goes to exchangeFailure, and the server message is
                        // not shown.
                        if (categoryResult.getCode() == 200)
                            getV().exchangeSuccess();
                        else getV().exchangeFailure();
                        super.onNext(categoryResult);
                    }
                });
    }
}
