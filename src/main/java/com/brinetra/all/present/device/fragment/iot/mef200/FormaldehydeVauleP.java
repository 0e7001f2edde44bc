/*
 * Fetches statistics for one device and a province and city pair, then hands the list data to the
 * view. requsetCalculator checks the network, shows a dialog, builds a plain parameter map and
 * uses the dt flag to choose between two service endpoints. Both endpoints share the same callback
 * logic. Every outcome closes the dialog: a transport failure toasts the error, an ok code with
 * data calls requsetSuccess, and any other code or missing data toasts the server's message.
 */
package com.brinetra.all.present.device.fragment.iot.mef200;

import android.content.Context;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.FromaldehydeListVauleResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.FormaldehydeVauleAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FormaldehydeVauleP extends XPresent<FormaldehydeVauleAc> {
    /**
     * stPl is sent as provinceId and endPl as cityId, and did identifies the device. When dt is
     * true the call goes to requsetDataStatisticsDetail; when false it goes to
     * requsetDataStatisticsDetailDT.
     */
    public void requsetCalculator(String did, String stPl, String endPl, boolean dt) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        getV().showDialog();
        // A fresh HashMap is used for the parameters, and no language field is added here.
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did",did);
        map.put("provinceId",stPl);
        map.put("cityId",endPl);
        if(dt){
            Api.getApiService().requsetDataStatisticsDetail(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<FromaldehydeListVauleResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(FromaldehydeListVauleResult result) {
                            int code = result.getCode();
                            // The dialog is dismissed before the code check, so every server reply
                            // closes it, whatever the code.
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            // Only ConfigUtil.ok with non-null data reaches requsetSuccess. For
                            // example, a non-ok code shows result.getMessage() as a long toast,
                            // and the view gets no callback.
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().requsetSuccess(result.data);

                                }else {
                                    // getV() is cast to Context because the toast helper needs
                                    // one; the same view already serves as the Context for the
                                    // network check.
                                    ToastUtil.showLong((Context) getV(),result.getMessage());
                                }

                            }else {
                                ToastUtil.showLong((Context) getV(),result.getMessage());
                            }

                            // super.onNext runs only after the view has been updated or the toast
                            // shown.
                            super.onNext(result);
                        }
                    });
        }else {
            // Same parameters and result handling as the branch above; only the endpoint differs.
            Api.getApiService().requsetDataStatisticsDetailDT(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<FromaldehydeListVauleResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(FromaldehydeListVauleResult result) {
                            int code = result.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>","code: "+code);
                            if (code == ConfigUtil.ok) {
                                if(result!=null && result.data!=null){
                                    getV().requsetSuccess(result.data);

                                }else {
                                    ToastUtil.showLong((Context) getV(),result.getMessage());
                                }

                            }else {
                                ToastUtil.showLong((Context) getV(),result.getMessage());
                            }

                            super.onNext(result);
                        }
                    });
        }



    }



}
