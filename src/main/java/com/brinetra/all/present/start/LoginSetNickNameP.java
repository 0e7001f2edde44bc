/*
 * Presenter for the nickname screen that opens after login when the account has no password. It
 * sends the chosen nickname and the MD5-hashed password with the token that the login presenter
 * stored in ConfigUtil. On an ok code it caches the hash, marks the user logged in, closes the
 * screen, posts MainRefreshEvent and launches MainActivity.
 */
package com.brinetra.all.present.start;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.bus.MainRefreshEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.LoginSetNickNameActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginSetNickNameP extends XPresent<LoginSetNickNameActivity> {

    public void updatePwAndNickname(String nickName,String pw) {
        // Returns with a toast before building the request when NetUtil reports no network.
        if (! NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The map is built fresh with os "Android" rather than taken from SignalUtils.getSignal as
        // the login requests are.
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        // The token comes from ConfigUtil.SERVER_TOKEN, set by a successful login, and is left out
        // when empty.
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)) {
            map.put("token", ConfigUtil.SERVER_TOKEN);
        }
        map.put("nickname", nickName);
        // Uses the same MD5 hashing as password login, so the cached "key" matches what
        // loginByPhoneAndPw stores.
        map.put("pwd", MD5.getMD5(pw));
        Api.getApiService().updatePwAndNickname(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        SharedPref pref = SharedPref.getInstance(getV());

                        if (!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        // Only ConfigUtil.ok completes the flow; any other code leaves the screen
                        // open with just the message toast.
                        if (result.getCode() == ConfigUtil.ok) {
                            pref.putString("key", MD5.getMD5(pw));
                            pref.putBoolean("is_login",true);
                            getV().finish();
                            BusProvider.getBus().post(new MainRefreshEvent(true));
                            MainActivity.launch(getV());
                        }
                    }
                });
    }
}
