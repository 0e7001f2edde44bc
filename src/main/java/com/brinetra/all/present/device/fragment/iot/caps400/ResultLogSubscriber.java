/*
 * Logs the code and message of each BaseResult response under the CAPS400 presenter's tag, then
 * hands the result to the base subscriber. Failures produce no log line and no view update.
 */
package com.brinetra.all.present.device.fragment.iot.caps400;

import cn.droidlover.xdroidmvp.net.NetError;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.util.LogDebugUtil;

/**
 * 打印日志
 */
class ResultLogSubscriber extends MyApiSubscriber<BaseResult> {

    private static final String TAG = "Caps400WifiManageP";

    final Caps400WifiManageP presenter;

    ResultLogSubscriber(Caps400WifiManageP presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResult baseResult) {
        int code = baseResult.getCode();
        String message = baseResult.getMessage();
        LogDebugUtil.d(TAG, "code: " + code + ", " + "message: " + message);
        // Logging happens before the base subscriber's onNext, so the line appears even if that
        // call throws.
        super.onNext(baseResult);
    }

    @Override
    protected void onFail(NetError error) {

    }
}
