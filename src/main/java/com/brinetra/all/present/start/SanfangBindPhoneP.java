/*
 * Binds a phone number to a third-party login. It loads the captcha image, requests an SMS code
 * once the captcha is entered, and sends phone, SMS code, openid, login type and nickname to the
 * server. Both requests check connectivity first, show a progress dialog and are bound to the
 * view's lifecycle. When LoginActivity.finishAfterLogin is set, a successful bind is posted on the
 * bus as a BindPhoneEvent. Otherwise it is stored as the current session before moving on to
 * nickname setup or the main screen. Codes 104, 106 and 108 each get a fixed message.
 */
package com.brinetra.all.present.start;

import android.app.Activity;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.bus.BindPhoneEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.LoginSetNickNameActivity;
import com.brinetra.all.ui.start.SanfangBindPhoneActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;

import java.util.Map;

public class SanfangBindPhoneP extends XPresent<SanfangBindPhoneActivity> {
    public void getVerificationImg(String keyUUID, ImageView imgv) {
        // The URL is built the same way as for the registration captcha, with keyUUID appended
        // directly.
        String url = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + keyUUID;
        ImageUtil.loadImage(getV(), url, R.drawable.code_2, R.drawable.code_1, imgv);
    }

    public void bindPhone(String phone, String code, String openId, String type, String nickName) {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", phone);
        signal.put("code", code);
        signal.put("openid", openId);
        signal.put("type", type);
        // openId, type and nickName come from the third-party login and are sent as they are.
        signal.put("nickname", nickName);

        Api.getApiService().bindSfPhone(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(new DialogTransformer(getV(), getV().getResources().getString(R.string.bind_phone), false).transformer())
                .compose(this.getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {

                        // The server message comes first, so for codes 104, 106 and 108 it can be
                        // followed by the fixed message below.
                        if (!Kits.Empty.check(loginResult.getMessage()))
                            getV().showTs(loginResult.getMessage());

                        // Success needs code 200 and a data payload; a 200 without data matches no
                        // branch and only the server message appears.
                        if (loginResult.getCode() == 200 && loginResult.getData() != null) {

                            // When the flag is set nothing is stored and no screen is launched or
                            // closed; the event carries the outcome to its subscribers.
                            if (LoginActivity.finishAfterLogin) {
                                BusProvider.getBus().post(new BindPhoneEvent(true, "到商品详情页面"));
                            } else {

                                ConfigUtil.SERVER_TOKEN = loginResult.getData().getToken();
                                // user_id must parse as a decimal integer, or Integer.valueOf
                                // throws and nothing below runs.
                                ConfigUtil.USER_ID = Integer.valueOf(loginResult.getData().getUser_id());

                                // The token is kept only in ConfigUtil here; it is not written to
                                // SharedPref, which stores the third-party identity instead.
                                SharedPref share = SharedPref.getInstance(getV());
                                share.putString("telephone", phone);
                                share.putString("open_id", openId);
                                share.putBoolean("is_login_type", true);
                                share.putString("sanfang_type", type);
                                share.putString("nick_name", nickName);
                                // Stored as 2 here, where Register2P stores 0.
                                share.putInt("is_phone_or_maiilbox", 2);

                                // Users without a password go to nickname setup and users with one
                                // go to the main screen; the two opposite tests launch exactly one
                                // screen.
                                if (!loginResult.getData().isHasPw()) {
                                    Router.newIntent((Activity) getV())
                                            .to(LoginSetNickNameActivity.class)
                                            .putString("nickName", loginResult.getData().getNickname())
                                            .launch();
                                }

                                if (loginResult.getData().isHasPw())
                                    MainActivity.launch((Activity) getV());
                                getV().finish();//结束本页面
                            }
                        } else if (loginResult.getCode() == 104) {
                            getV().showTs("用户已经注册过 无法再次绑定手机号");
                        } else if (loginResult.getCode() == 106) {
                            getV().showTs("短信验证码无效");
                        } else if (loginResult.getCode() == 108) {
                            getV().showTs("绑定失败");
                        }
                        super.onNext(loginResult);
                    }
                });
    }


    public void sendPhoneCode(String phone, String key, String code) {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", phone);
        // The usage value sanfangreg differs from the register value used in Register1P; the
        // captcha key is hashed with MD5 in the same way.
        signal.put("usage", "sanfangreg");
        signal.put("key", MD5.getMD5(key));
        signal.put("code", code);

        Api.getApiService().sendSMSCode(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(this.getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult response) {

                        if (!Kits.Empty.check(response.getMessage()))
                            getV().showTs(response.getMessage());

                        // A 200 starts the view's resend countdown, and any other code lets the
                        // view recover through sendSMSFail.
                        if (response.getCode() == 200) {
                            getV().startCountdown();
                        } else {
                            getV().sendSMSFail();
                        }
                        super.onNext(response);
                    }
                });

    }

}
