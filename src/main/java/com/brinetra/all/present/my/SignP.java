/*
 * Fetches the signed-in user's details for SignActivity and caches them. A single request carries
 * the signal parameters and the token. On success the data goes to updateUi with the flag 0 and is
 * stored in shared preferences under the UserDetailInfo class name. dissDialog runs on every
 * response and on every failure.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.SignActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class SignP extends XPresent<SignActivity> {
    /**
     * 获取个人信息
     */
    public void getPersonalInfo() {
        // When offline, the fixed message is shown, dissDialog is not called and no request is
        // sent.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResult result) {
                        getV().dissDialog();
                        // A non-success code skips both the UI update and the cache write.
                        if (result.getCode() == ConfigUtil.ok) {
                            if (result.getData() != null) {
                                getV().updateUi(result.getData(), 0);
                            }

                            // The preferences key is UserDetailInfo's fully qualified class name,
                            // so anything reading this cache must use that same key.
                            SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), result.getData());
                        }
                        super.onNext(result);
                    }
                });
    }
}
