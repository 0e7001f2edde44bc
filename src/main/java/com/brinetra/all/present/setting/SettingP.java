/*
 * Presenter for the settings screen that fetches the user's profile with the stored token. It
 * caches the returned data under the UserDetailInfo class name, the same key changePhone in
 * BindPhoneInputPhoneP updates, and asks the view to refresh.
 */
package com.brinetra.all.present.setting;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class SettingP extends XPresent<SettingActivity> {


    public void getPersonalInfo() {
        // With no network it shows a toast and returns; the cached profile stays as it was.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(signal).compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle()).subscribe(new MyApiSubscriber<UserInfoResult>() {

            @Override
            protected void onFail(NetError error) {
                // dissDialog is called on both failure and success, even though this method does
                // not show a dialog itself.
                getV().dissDialog();
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(UserInfoResult result) {
                getV().dissDialog();
                if (result.getCode() == ConfigUtil.ok) {
                    // A successful result is written to the cache even when its data is null, but
                    // updateUi runs only when data is present.
                    SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), result.getData());
                    if (result.getData() != null) {
                        getV().updateUi();
                    }
                }
                super.onNext(result);
            }
        });
    }

}
