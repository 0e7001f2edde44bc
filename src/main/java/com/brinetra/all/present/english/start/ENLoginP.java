/*
 * Presenter for the English login screen. loginByPhoneAndPw classifies the user name and sends an
 * MD5 of the password. On success it writes the token and user id into the static ConfigUtil
 * fields and SharedPref, where the other presenters later read them. It then routes to the
 * nickname setup screen or the home screen, depending on whether the account has a password.
 * getConfigPhone reads the phone pattern from cached configuration.
 */
package com.brinetra.all.present.english.start;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.english.start.ENLoginActivity;
import com.brinetra.all.ui.english.start.ENNickNameActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ENLoginP extends XPresent<ENLoginActivity> {

    public void loginByPhoneAndPw(final String userName, final String pwd) {
        // Returns when no view is attached, since both the network check and the request need the
        // activity as context.
        if (getV() == null)
            return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        Context context = getV();
        // The checks run in order, so a digit string that passes either phone check is sent as
        // account. For example, 12345 that matches no phone check and is not an email is sent as
        // senAccount, because it is numeric and under 10 characters. Any other input returns
        // without a request or message.
        if (RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, userName) || StringUtil.isPhoneNumber(userName))
            signal.put("account", userName);
        else if (RegularUtil.isEmail(userName))
            signal.put("email", userName);
        else if (RegularUtil.isNumber(userName) && userName.length() < 10)
            signal.put("senAccount", userName);
        else
            return;
        signal.put("pwd", MD5.getMD5(pwd));
        signal.put("language", "EN");
        Api.getApiService()
                .loginByPhoneAndPw(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(new DialogTransformer<LoginResult>(getV()).<LoginResult>transformer())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(final LoginResult result) {
                        SharedPref pref = SharedPref.getInstance(getV());
                        // The entered user name is saved on every response, before the result code
                        // is checked.
                        pref.putString("telephone", userName);
                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());
                        // Session data is stored only when the code is 200 and data is present.
                        // The password is kept as its MD5 digest under key, and the token and user
                        // id go both into ConfigUtil and into preferences.
                        if (result.getCode() == 200 && result.getData() != null) {
                            pref.putString("key", MD5.getMD5(pwd));
                            ConfigUtil.SERVER_TOKEN = result.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(result.getData().getUser_id());
                            pref.putString("server_token", result.getData().getToken());
                            pref.putString("user_account", result.getData().getAccount());
                            pref.putBoolean("is_login", true);
                            pref.putInt("user_id", ConfigUtil.USER_ID);

                            // An account without a password goes to ENNickNameActivity to set one,
                            // where ENNickNameP finishes the login; an account with a password
                            // opens HomePagerActivity.
                            if (!result.getData().isHasPw()) {
                                if (getV() == null)
                                    return;
                                Router.newIntent((Activity) getV())
                                        .to(ENNickNameActivity.class)
                                        .launch();
                            } else if (result.getData().isHasPw()) {
                                HomePagerActivity.launch((Activity) getV());
                            }
                        }

                        super.onNext(result);
                    }
                });
    }
    /**
     * Returns the value under AppEnVersion_US_PhoneRegular from the cached fw_configure list, with
     * the first match winning, or an empty string when nothing matches.
     */
    public String getConfigPhone() {
        List<AboutResult.DataBean> strings = SharedPref.getInstance(getV()).getPreferences("fw_configure", new ArrayList<AboutResult.DataBean>());
        if (strings != null && strings.size() > 0) {
            for (AboutResult.DataBean config : strings) {
                if (config.getConfigKey().equals("AppEnVersion_US_PhoneRegular"))
                    return config.getConfigValue();
            }
        }
        return "";
    }

}
