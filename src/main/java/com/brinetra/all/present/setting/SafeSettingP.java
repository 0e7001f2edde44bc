/*
 * Presenter for the security-settings screen that checks the user's current password with the
 * server. It builds a signed request holding the token and the MD5 hash of the password, shows its
 * own dialog while the request runs, and tells the view whether the check passed. On success it
 * stores the password hash in SharedPref under "key".
 */
package com.brinetra.all.present.setting;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.setting.SafeSetingActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class SafeSettingP extends XPresent<SafeSetingActivity> {

    /**
     * 验证密码
     *
     * @param pwd 要验证的密码
     */
    public void veryfyPwd(final String pwd) {
        // With no network it shows a toast and returns before any dialog appears, so
        // userPwdVerified is not called.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // No DialogTransformer is used here, so the dialog is shown by hand and must be closed in
        // both onFail and onNext.
        getV().showDialog("验证密码");
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        // Only the MD5 hash of the password leaves the device.
        signal.put("password", MD5.getMD5(pwd));
        Api.getApiService().veryfyPwd(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {

            @Override
            protected void onFail(NetError error) {
                getV().dissDialog();
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                getV().dissDialog();
                if (!StringUtil.isBlank(result.getMessage()))
                    getV().showTs(result.getMessage());
                // On ConfigUtil.ok the hash is cached before the view is told, so the view can
                // read "key" once userPwdVerified(true) runs. Any other code reports false and
                // leaves the cached value unchanged.
                if (result.getCode() == ConfigUtil.ok) {
                    SharedPref.getInstance(getV()).putString("key", MD5.getMD5(pwd));
                    getV().userPwdVerified(true);
                } else {
                    getV().userPwdVerified(false);
                }
                super.onNext(result);
            }
        });
    }

}
