/*
 * Runs the same label calculator flow as the 500 variant, with a flag choosing between two
 * endpoints. requsetCalculator checks the network, shows a progress dialog and fills os, token and
 * the four positions. It sends to requsetCalculator when isCalculator is true, or to
 * requsetCalculatorDT when false. Both subscribers behave the same: dismiss the dialog, pass
 * non-null data on an ok code to requsetSuccess, toast the server message otherwise, and show the
 * error message on failure.
 */
package com.brinetra.all.present.configureNet;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.LabelTypeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.LabelTypeListAc;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LabelTypeListP extends XPresent<LabelTypeListAc> {
    /**
     * isCalculator only picks the endpoint; the parameters and result handling are identical for
     * both.
     */
    public void requsetCalculator(String positionA, String positionB, String positionC, String positionWay,boolean isCalculator) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // Shown after the network check, so each subscriber path below can dismiss it first.
        getV().showDialog();
        Map<String, Object> toParams = new HashMap<>();
        toParams.put("os", "Android");
        toParams.put("token", ConfigUtil.SERVER_TOKEN);
        /**
         * 正极标签：positionA
         负极一致标签：positionB
         负极同时含有三种标签：positionC
         负极不同标签：positionWay
         负极含有一致标签时：True
         负极含有三种标签时：False
         * */
        toParams.put("positionA", positionA);
        toParams.put("positionB", positionB);
        toParams.put("positionC", positionC);
        toParams.put("positionWay", positionWay);
        // true goes to requsetCalculator, false to requsetCalculatorDT, both with the same map.
        if (isCalculator) {
            Api.getApiService().requsetCalculator(toParams)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<LabelTypeResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().dissDialog();
                            // The error message goes through the view's showTs rather than
                            // ToastUtil.
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(LabelTypeResult respBean) {
                            int code = respBean.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>", "code: " + code);
                            // ConfigUtil.ok marks success, which also needs non-null data;
                            // otherwise the server message is toasted.
                            if (code == ConfigUtil.ok) {
                                if (respBean != null && respBean.data != null) {
                                    getV().requsetSuccess(respBean.data);
                                } else {
                                    ToastUtil.showLong(getV(), respBean.getMessage());
                                }
                            } else {
                                ToastUtil.showLong(getV(), respBean.getMessage());
                            }
                            super.onNext(respBean);
                        }
                    });
        }else{
            // Same request map as the other branch, sent to the DT endpoint.
            Api.getApiService().requsetCalculatorDT(toParams)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<LabelTypeResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().dissDialog();
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(LabelTypeResult respBean) {
                            int code = respBean.getCode();
                            getV().dissDialog();
                            LogDebugUtil.d("base----kc------>", "code: " + code);
                            // Same success rule as the first branch: ok code plus data reaches
                            // requsetSuccess, anything else shows the message.
                            if (code == ConfigUtil.ok) {
                                if (respBean != null && respBean.data != null) {
                                    getV().requsetSuccess(respBean.data);
                                } else {
                                    ToastUtil.showLong(getV(), respBean.getMessage());
                                }
                            } else {
                                ToastUtil.showLong(getV(), respBean.getMessage());
                            }
                            // Base subscriber handling runs last, after the dialog is dismissed
                            // and the result is shown.
                            super.onNext(respBean);
                        }
                    });
        }
    }

}
