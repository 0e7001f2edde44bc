/*
 * Queries flow data for the current device and gives the result to the activity. When offline,
 * flowQuery stops after calling showNetError. Otherwise it sends os, token and did
 * (ConfigUtil.CURRENT_DEVICE_ID), and the reply leads to one of two view calls: refreshView with
 * the data on code 200, or queryError on any other code.
 */
package com.brinetra.all.present.help;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.FlowResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.help.FlowQueryActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class FlowQueryP extends XPresent<FlowQueryActivity> {

    public void flowQuery() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // An initial capacity of 3 matches the three keys put below.
        Map<String, Object> map = new HashMap<>(3);
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService()
                .flowQuery(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<FlowResult>() {
                    // A network failure goes to queryError.
                    @Override
                    protected void onFail(NetError error) {
                        getV().queryError();
                    }

                    @Override
                    public void onNext(FlowResult categoryResult) {
                        // Here super.onNext runs before the view is updated, not after as in the
                        // other presenters.
                        super.onNext(categoryResult);
                        // Only code 200 counts as success, so every other code is shown through
                        // the same queryError path as a failed request.
                        if (categoryResult.getCode() == 200) {
                            getV().refreshView(categoryResult.getData());
                        } else getV().queryError();
                    }
                });
    }
}
