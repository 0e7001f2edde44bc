/*
 * Presenter that loads the about/configuration data for the help screen. After a connectivity
 * check it sends the SignalUtils signature map and binds the request to the view's lifecycle. It
 * passes the data to getConfigureSuccess on code 200, and otherwise toasts any non-empty server
 * message.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.AboutResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.HelpCallBackActivity;

import java.util.Map;

public class HelpCallBackP extends XPresent<HelpCallBackActivity> {


    /**
     * 获取配置文件
     */
    public void getConfigure() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Only the signature map is sent; no token or language is added.
        Map<String, Object> signal = SignalUtils.getSignal();

        Api.getApiService().getAboutSettings(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<AboutResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(AboutResult result) {
                        // Compares against the literal 200, not a shared constant such as
                        // ConfigUtil.ok.
                        if (result.getCode() == 200) {
                            getV().getConfigureSuccess(result.getData());
                        } else {
                            if (!Kits.Empty.check(result.getMessage())) {
                                getV().showTs(result.getMessage());
                            }
                        }
                        super.onNext(result);
                    }
                });
    }
}
