/*
 * Fetches the same about-settings endpoint as the contact page, but for AboutUsActivity, sending
 * only the SignalUtils parameters. A 200 code passes the data to getConfigureSuccess. A different
 * code toasts the server message if it has text, and a transport failure toasts the error.
 */
package com.brinetra.all.present.setting;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.AboutResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.setting.AboutUsActivity;

import java.util.Map;

public class AboutP extends XPresent<AboutUsActivity> {

    public void getConfigure() {
        // The connectivity check runs first, so no request is built offline; the user sees a fixed
        // toast instead.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return ;
        }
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
                    public void onNext(AboutResult aboutResult) {

                        if (aboutResult.getCode() == 200) {
                            getV().getConfigureSuccess(aboutResult.getData());
                        } else {
                            // A message that Kits.Empty.check reports as empty is not shown, so
                            // such a non-200 reply changes nothing on screen.
                            if (!Kits.Empty.check(aboutResult.getMessage())) {
                                getV().showTs(aboutResult.getMessage());
                            }
                        }
                        super.onNext(aboutResult);
                    }


                });

    }

}
