/*
 * Presenter that reports a box click, optionally with a goods id, to the server for
 * BoxGoodsActivity. The request is fire-and-forget: the reply is only passed on to the base
 * subscriber and failures are ignored, so the view is never updated from here.
 */
package com.brinetra.all.present.device;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.BoxGoodsActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;
import java.util.UUID;

public class BoxGoodsP extends XPresent<BoxGoodsActivity> {
    public void clickBox(String boxId, String goodsId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        String langStr = SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN"
                : "CHS";
        signal.put("language", langStr);
        // A new random UUID is added on every call, so two clicks on the same box produce requests
        // that differ in this field.
        signal.put("uuid", UUID.randomUUID());
        signal.put("boxId", boxId);
        // goodsId is left out entirely when it is null or empty, rather than sent as an empty
        // string.
        if (!TextUtils.isEmpty(goodsId)) {
            signal.put("goodsId", goodsId);
        }
        // The model field is read from the view at call time, so its current value goes with each
        // click.
        signal.put("productModel", getV().model);
        Api.getApiService().mef200CommonBoxClick(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });

    }
}
