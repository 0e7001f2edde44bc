/*
 * Presenter for the English nickname screen, reached after a login whose account has no password.
 * It sends the chosen nickname and an MD5 of the new password, using the token that ENLoginP left
 * in ConfigUtil. On success it stores the password digest, marks the session as logged in and
 * moves on to the home screen.
 */
package com.brinetra.all.present.english.start;

import android.app.Activity;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.english.start.ENNickNameActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class ENNickNameP extends XPresent<ENNickNameActivity> {

    /**
     * des Set nickname and password
     */
    public void updatePwAndNickname(final String nickname, final String pwd) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        // The token is added only when it is non-empty, so without a prior login the request goes
        // out with no token field at all.
        if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN))
            map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("nickname", nickname);
        map.put("pwd", MD5.getMD5(pwd));
        map.put("language", "EN");
        Api.getApiService()
                .updatePwAndNickname(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer<BaseResult>(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Here the base subscriber runs first, before this handler's own work,
                        // whereas the other presenters call it last.
                        super.onNext(result);
                        SharedPref pref = SharedPref.getInstance(getV());
                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());
                        // Success is compared to ConfigUtil.ok rather than the literal 200. On
                        // success the password digest and the login flag are stored, then the
                        // activity is finished and HomePagerActivity is launched from that same
                        // activity.
                        if (result.getCode() == ConfigUtil.ok) {
                            pref.putString("key", MD5.getMD5(pwd));
                            pref.putBoolean("is_login", true);
                            getV().finish();
                            HomePagerActivity.launch((Activity) getV());
                        }
                    }
                });
    }
}
