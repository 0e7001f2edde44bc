/*
 * Requests the about settings for AboutContactUsActivity, sending only the parameters from
 * SignalUtils, with no token or language added. On code 200 the data goes to getConfigureSuccess.
 * Otherwise the server message is toasted only when it is not empty, and a failed request toasts
 * the error message.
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
import com.brinetra.all.ui.setting.AboutContactUsActivity;

import java.util.Map;

public class AboutContactUsP extends XPresent<AboutContactUsActivity> {

    public void getConfigure() {
        // With no network the method toasts a fixed message and sends nothing.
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
                            if (!Kits.Empty.check(aboutResult.getMessage())) {
                                getV().showTs(aboutResult.getMessage());
                            }
                        }
                        // The base onNext runs after the view has been updated, for success and
                        // failure codes alike.
                        super.onNext(aboutResult);
                    }


                });

    }

}
