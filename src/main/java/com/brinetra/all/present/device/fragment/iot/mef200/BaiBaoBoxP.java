/*
 * Loads the box list for the view and reports box clicks to the server. Both calls start from the
 * map returned by SignalUtils.getSignal() and add platform, token and language. getBoxData shows a
 * loading dialog, passes the response to the view's resultSuccess, then closes the dialog; a
 * failure closes it and toasts the error. clickBox sends the box, optional goods, product model
 * and a random uuid, with no dialog and no view callback.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaiBaoBoxRsp;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.mef200.BaiBaoBoxAct;
import com.brinetra.all.util.ConfigUtil;

import java.util.Map;
import java.util.UUID;

public class BaiBaoBoxP extends XPresent<BaiBaoBoxAct> {

    public void getBoxData() {
        // The view serves as the Context for the connectivity check. With no network, showNetError
        // runs and the method returns before the dialog is shown, so there is nothing to dismiss.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // A languageType of 1 sends "EN"; any other value, such as 0 or 2, sends "CHS".
        map.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().mef200CommonGetBox(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaiBaoBoxRsp>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaiBaoBoxRsp result) {
                        super.onNext(result);
                        // The view gets the result while the dialog is still open; the dialog
                        // closes only afterwards.
                        getV().resultSuccess(result);
                        getV().dissDialog();
                    }
                });
    }



    public void clickBox(String boxId, String goodsId) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        // A new random UUID is made for each call, so two clicks on the same box carry different
        // uuid values.
        map.put("uuid", UUID.randomUUID());
        map.put("boxId",boxId);
        // TextUtils.isEmpty is true for both null and "", so goodsId is left out in either case
        // and only a non-empty id is sent.
        if(!TextUtils.isEmpty(goodsId)){
            map.put("goodsId", goodsId);
        }
        // The product model is read from the view's field at the moment of the click.
        map.put("productModel",getV().model);
        // Report the click only; the result is not shown to the user
        Api.getApiService().mef200CommonBoxClick(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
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
