/*
 * Sends four label positions to the 500 calculator endpoint and shows the result.
 * requsetCalculator checks the network, shows a progress dialog and builds the request with os and
 * token. The subscriber always dismisses the dialog before passing data to requsetSuccess or
 * showing the server or error message.
 */
package com.brinetra.all.present.configureNet;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.LabelTypeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.LabelTypeList500Ac;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LabelTypeList500P extends XPresent<LabelTypeList500Ac> {
    public void requsetCalculator(String positionA, String positionB, String positionC, String positionWay) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // The dialog is shown only after the network check passes, so every path that shows it
        // reaches dissDialog in onFail or onNext.
        getV().showDialog();
        Map<String, Object> toParams = new HashMap<>();
        toParams.put("os", "Android");
        toParams.put("token", ConfigUtil.SERVER_TOKEN);
        /**
         * 正极标签：positionA
         负极一致标签：positionB
         负极同时含有两种标签：positionC
         负极不同标签：positionWay
         负极含有一致标签时：True
         负极含有两种标签时：False
         * */
        toParams.put("positionA", positionA);
        toParams.put("positionB", positionB);
        toParams.put("positionC", positionC);
        toParams.put("positionWay", positionWay);
        Api.getApiService().requsetCalculator500(toParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<LabelTypeResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A failure's message goes through the view's own showTs, not ToastUtil.
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(LabelTypeResult respBean) {
                        int code = respBean.getCode();
                        getV().dissDialog();
                        LogDebugUtil.d("base----kc------>", "code: " + code);
                        // Success needs both the ok code and non-null data. An ok code with no
                        // data is reported through the message toast like a failure.
                        if (code == ConfigUtil.ok) {
                            if (respBean != null && respBean.data != null) {
                                getV().requsetSuccess(respBean.data);
                            } else {
                                ToastUtil.showLong(getV(), respBean.getMessage());
                            }
                        } else {
                            ToastUtil.showLong(getV(), respBean.getMessage());
                        }
                        // Base subscriber handling runs after the view is updated, whatever the
                        // code.
                        super.onNext(respBean);
                    }
                });
    }

}
