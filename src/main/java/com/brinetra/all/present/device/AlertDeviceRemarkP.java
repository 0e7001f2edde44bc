/*
 * Presenter for editing a device's remark, with two request variants that share the view's failure
 * callback. One renames a shared device by id, sending a note field over the signal map. The other
 * renames the user's own device by did, sending a bdname field over a plain map that also carries
 * os and user id. Both add the token and a language code. On code 200 they pass the caller's new
 * text to a success callback; otherwise they call alertRemarkFailure.
 */
package com.brinetra.all.present.device;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.AlertDeviceRemarkActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class AlertDeviceRemarkP extends XPresent<AlertDeviceRemarkActivity> {
    private static final String TAG = AlertDeviceRemarkP.class.getSimpleName();

    /**
     * On success the remark is echoed to alertShareRemarkSuccess, so the view shows the text the
     * caller sent rather than a value read from the reply.
     */
    public void alertShareDeviceRemark(final int id, final String remark) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("id", id);
        signal.put("note", remark);
        // The language code follows the application setting: languageType 1 sends "EN", and every
        // other value, for example 0 or 2, sends "CHS".
        String langStr = SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN"
                : "CHS";
        signal.put("language", langStr);
        Api.getApiService().alertShareDeviceRemark(signal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network errors show the message as a toast but do not call
                        // alertRemarkFailure, so the view's failure handling runs only for non-200
                        // replies.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) {
                            getV().alertShareRemarkSuccess(remark);
                        } else {
                            getV().alertRemarkFailure();
                        }
                        super.onNext(result);
                    }
                });

    }

    /**
     * Builds a HashMap rather than the signal map, and reuses alertRemarkFailure for any non-200
     * code, so the view gets the same callback whichever variant failed.
     */
    public void alertMyDeviceRemark(final int did, final String bdName) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", ConfigUtil.USER_ID);
        map.put("did", did);// 设备id
        map.put("bdname", bdName);
        String langStr = SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN"
                : "CHS";
        map.put("language", langStr);
        Api.getApiService().remarkDevice(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) {
                            getV().alertMyRemarkSuccess(bdName);
                        } else {
                            getV().alertRemarkFailure();
                        }
                        super.onNext(result);
                    }
                });
    }
}
