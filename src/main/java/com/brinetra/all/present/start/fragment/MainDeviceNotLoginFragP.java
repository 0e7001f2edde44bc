/*
 * Checks the app version for the logged-out device screen: it sends a request whose only parameter
 * is the OS name and hands a usable reply to the view's version callback.
 */
package com.brinetra.all.present.start.fragment;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.SelectVersionResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.fragment.MainDeviceFragmentNotLogin;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class MainDeviceNotLoginFragP extends XPresent<MainDeviceFragmentNotLogin> {

    public void selectAppVersions() {
        // Without a network it shows a toast and sends nothing.
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs("请检查网络连接");
            return;
        }
        Map<String, Object> mapTemp = SignalUtils.getSignal();
        // Clearing the signal map leaves os as the only parameter.
        mapTemp.clear();
        mapTemp.put("os", "Android");
        Api.getApiService().selectAppVersions(mapTemp)
                .compose(XApi.<SelectVersionResult>getApiTransformer())
                .compose(XApi.<SelectVersionResult>getScheduler())
                .compose(getV().<SelectVersionResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SelectVersionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request closes the dialog and shows the error message.
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(SelectVersionResult t) {
                        getV().dissDialog();
                        // version runs only when the code equals ConfigUtil.ok and data is
                        // present; any other reply just closes the dialog.
                        if (t.getCode() == ConfigUtil.ok && t.getData() != null) {
                            getV().version(t);
                        }
                        super.onNext(t);
                    }
                });
    }

}
