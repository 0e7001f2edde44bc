/*
 * Presenter for the login screen. It checks phone, password or SMS-code input and calls the login
 * endpoints with a parameter map built from SignalUtils.getSignal. On success it stores the token
 * and user id both in ConfigUtil's static fields and in SharedPref, posts a MainRefreshEvent, and
 * then routes to nickname setup or to the main screen. Third-party login goes through UMShareAPI,
 * whose shared listener reads the loginType field set by thirdLogin and then submits the returned
 * id to loginSanFang. sendPhoneCode requests the SMS code that the code-login path submits, and
 * the two permission methods run as a chain: location first, then storage and phone state.
 */
package com.brinetra.all.present.start;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.brinetra.all.bus.MainRefreshEvent;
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
import com.brinetra.all.util.EmojiUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class LoginActP extends XPresent<LoginActivity> {
    /**
     * Platform index last passed to thirdLogin (0, 1 or 2). The shared auth listener reads it
     * later to choose the type string, so it must be set before UMShareAPI reports back.
     */
    private int loginType;

    /**
     * Builds the captcha URL by appending keyUUID to the current base URL and captcha path, then
     * has ImageUtil load it into iv with code_2 and code_1 as the two drawables it is given.
     */
    public void getVerificationImg(String keyUUID, final ImageView iv) {
        String url = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + keyUUID;
        ImageUtil.loadImage(getV(), url, R.drawable.code_2, R.drawable.code_1, iv);
    }

    /**
     * Entry point for both login modes: type 0 is password login and any other value is SMS login.
     * In SMS mode ps carries the SMS code and code carries the image captcha. Checks run in order
     * and stop at the first failure with a toast; for example, type 0 with a 5-character password
     * stops at the length check and sends no request.
     */
    public void login(int type, String et, String ps, String code) {
        if (getV() == null) return;
        if (TextUtils.isEmpty(et)) {
            getV().showTs(getV().getResources().getString(R.string.login_show_flag));
            return;
        }

        // Both modes require the account to pass StringUtil.isPhoneNumber, so password login also
        // accepts only phone numbers.
        if (!StringUtil.isPhoneNumber(et)) {
            getV().showTs(getV().getResources().getString(R.string.login_show_please_number));
            return;
        }
        if (type == 0) {
            if (TextUtils.isEmpty(ps)) {
                getV().showTs(getV().getResources().getString(R.string.login_password_no_empty));
                return;
            }
            // The password length must lie in 6..15 inclusive; a 6- or 15-character password
            // passes both checks.
            if (ps.length() < 6) {
                getV().showTs("密码至少6位");
                return;
            }
            if (ps.length() > 15) {
                getV().showTs("密码最多15位");
                return;
            }
        } else {
            // The captcha only has to be non-empty here; loginByPhoneAndCode receives just the
            // phone and ps.
            if (TextUtils.isEmpty(code)) {
                getV().showTs(getV().getResources().getString(R.string.login_img_code_please_flag));
                return;
            }

            if (TextUtils.isEmpty(ps)) {
                getV().showTs(getV().getResources().getString(R.string.login_code_number_is_empty));
                return;
            }
        }

        if (type == 0) {
            loginByPhoneAndPw(et, ps);
        } else {
            loginByPhoneAndCode(et, ps);
        }
    }

    /**
     * 短信登录
     *
     * @param tel 手机号
     * @param code 短信验证码
     */
    private void loginByPhoneAndCode(final String tel, String code) {
        // Each step dereferences the view, so the call returns at once if the presenter is
        // detached.
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The request adds phone, usage "login" and the SMS code to the base map from SignalUtils.
        // The usage value is the same one sendPhoneCode sends when requesting the code.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("phone", tel);
        map.put("usage", "login");
        map.put("code", code);
        // The chain applies XApi's API and scheduler transformers and the view's
        // DialogTransformer, then binds to the view lifecycle so emissions stop with the activity.
        Api.getApiService().loginByPhoneAndCode(map)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(new DialogTransformer(getV()).<LoginResult>transformer())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(final LoginResult result) {
                        // super.onNext runs first here, while the other handlers call it last.
                        super.onNext(result);
                        // A message is shown only for non-ok codes, so a successful SMS login
                        // shows no toast.
                        if (!Kits.Empty.check(result.getMessage()) && result.getCode() != ConfigUtil.ok) {
                            getV().showTs(result.getMessage());
                        }

                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {

                            // With no password set, LoginSetNickNameActivity opens with the server
                            // nickname. The session below is still stored and this screen still
                            // finishes.
                            if (!result.getData().isHasPw()){
                                Router.newIntent(getV())
                                        .to(LoginSetNickNameActivity.class)
                                        .putString("nickName",result.getData().getNickname())
                                        .launch();
                            }

                            SharedPref pref = SharedPref.getInstance(getV());
                            // The token and user id are kept in ConfigUtil for in-process use and
                            // in SharedPref for later launches. Integer.valueOf throws
                            // NumberFormatException if user_id is not numeric.
                            ConfigUtil.SERVER_TOKEN = result.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(result.getData().getUser_id());

                            pref.putString("telephone", tel);
                            pref.putString("server_token", result.getData().getToken());
                            pref.putString("user_account", result.getData().getAccount());
                            pref.putBoolean("is_login", true);
                            BusProvider.getBus().post(new MainRefreshEvent(true));

                            pref.putInt("user_id", ConfigUtil.USER_ID);


                            // finishAfterLogin is a one-shot static flag. When it is set, it is
                            // cleared and both the broadcast and the main-screen launch are
                            // skipped.
                            if (LoginActivity.finishAfterLogin) {
                                LoginActivity.finishAfterLogin = false;
                            } else {
                                sendLoginBroadcast();
                                // MainActivity is launched here only for accounts with a password;
                                // otherwise LoginSetNickNameP launches it after a successful
                                // update.
                                if (result.getData().isHasPw()){
                                    MainActivity.launch(getV());
                                }
                            }

                            // Runs on every successful result, whichever branch was taken above.
                            getV().finish();
                        }
                    }
                });
    }

    /**
     * 密码登录
     *
     * @param userName 账号
     * @param pwd 密码
     */
    private void loginByPhoneAndPw(final String userName, final String pwd) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("account", userName);
        // The password is MD5-hashed before sending, and the same hash is cached under "key" on
        // success.
        map.put("pwd", MD5.getMD5(pwd));
        Api.getApiService().loginByPhoneAndPw(map)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(new DialogTransformer(getV()).<LoginResult>transformer())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Any failure shows the fixed request_time_out string instead of the
                        // error's own message.
                        getV().showTs(getV().getString(R.string.request_time_out));
                    }

                    @Override
                    public void onNext(LoginResult result) {
                        SharedPref pref = SharedPref.getInstance(getV());

                        // The account is saved as telephone before the result code is checked, so
                        // it is kept even when login fails.
                        pref.putString("telephone", userName);
                        // Unlike SMS login, the server message is shown for every code, including
                        // success.
                        if (!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        // This path compares against the literal 200, while SMS login uses
                        // ConfigUtil.ok.
                        if (result.getCode() == 200 && result.getData() != null) {

                            pref.putString("key", MD5.getMD5(pwd));

                            ConfigUtil.SERVER_TOKEN = result.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(result.getData().getUser_id());

                            pref.putString("server_token", result.getData().getToken());
                            pref.putString("user_account", result.getData().getAccount());
                            pref.putBoolean("is_login", true);
                            pref.putInt("user_id", ConfigUtil.USER_ID);
                            BusProvider.getBus().post(new MainRefreshEvent(true));
                            // Without a password the nickname screen opens and the flag/broadcast
                            // branch is skipped. No branch of this method calls finish on the
                            // login view.
                            if (!result.getData().isHasPw()){
                                if (getV() == null) return;
                                Router.newIntent(getV())
                                        .to(LoginSetNickNameActivity.class)
                                        .putString("nickName",result.getData().getNickname())
                                        .launch();
                            }else{
                                if (LoginActivity.finishAfterLogin) {
                                    LoginActivity.finishAfterLogin = false;
                                } else {
                                    sendLoginBroadcast();
                                    if (result.getData().isHasPw()){
                                        MainActivity.launch(getV());
                                    }
                                }
                            }
                        } else if (result.getCode() == 168) {
                            // For code 168 the view's rgCommon radio group is switched to rb1;
                            // nothing is stored.
                            getV().rgCommon.check(R.id.rb1);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 第三方登录授权
     *
     * @param pos 0 微信，1 新浪，2 QQ
     */
    public void thirdLogin(int pos) {
        // Stores pos in loginType before asking UMShareAPI for that platform's user info. Any pos
        // other than 0, 1 or 2 makes no call.
        if (getV() == null) return;
        loginType = pos;
        if (pos == 0) {
            UMShareAPI.get(getV()).getPlatformInfo(getV(), SHARE_MEDIA.WEIXIN, umAuthListener);
        } else if (pos == 1) {
            UMShareAPI.get(getV()).getPlatformInfo(getV(), SHARE_MEDIA.SINA, umAuthListener);
        } else if (pos == 2) {
            UMShareAPI.get(getV()).getPlatformInfo(getV(), SHARE_MEDIA.QQ, umAuthListener);
        }
    }

    /**
     * One listener is shared by all three platforms. It depends on loginType for the type string
     * and on platform.name() to decide which id key to read.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> result) {
            // Drops the callback when the platform name is empty or the user-info map is null.
            if (Kits.Empty.check(platform.name()) || result == null) {
                return;
            }
            // The nickname defaults to "brinetra" and stays so when the map has no name or
            // EmojiUtil.filterEmoji leaves an empty string.
            String name = "brinetra";
            if (!TextUtils.isEmpty(result.get("name"))) {
                name = EmojiUtil.filterEmoji(result.get("name"));
                if (TextUtils.isEmpty(name)) {
                    name = "brinetra";
                }
            }

            final String nickname = name;
            // The type string comes from loginType, not from platform, and stays empty for any
            // other loginType value.
            String loginTypeFlag = "";
            if (loginType == 0) {
                loginTypeFlag = "wechat";
            } else if (loginType == 1) {
                loginTypeFlag = "sina";
            } else if (loginType == 2) {
                loginTypeFlag = "qq";
            }
            final String type = loginTypeFlag;
            // WeChat and QQ identify the user by openid and Sina by uid. Each branch submits that
            // id to sanfang and then removes the local authorization with deleteOauth.
            if ("WEIXIN".equalsIgnoreCase(platform.name())) {
                final String openid = result.get("openid");
                sanfang(openid, type, nickname);
                UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.WEIXIN, null);
            } else if ("QQ".equalsIgnoreCase(platform.name())) {
                final String openid = result.get("openid");
                sanfang(openid, type, nickname);
                UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.QQ, null);
            } else if ("SINA".equalsIgnoreCase(platform.name())) {
                final String openid = result.get("uid");
                sanfang(openid, type, nickname);
                UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.SINA, null);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogDebugUtil.d("Share", "error: " + t);
            // Shows the throwable's message as a toast after logging it.
            getV().showTs(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancellation is only logged; the user stays on the login screen.
            LogDebugUtil.d("Share", "error: cancel");
        }
    };

    /**
     * 三方登录
     *
     * @param openid 第三方账号标识
     * @param type 第三方平台类型
     * @param nickname 第三方昵称
     */
    public void sanfang(final String openid, final String type, final String nickname) {
        // Posts the platform type and openid. Unlike the phone paths, it has no network check and
        // no progress dialog.
        if (getV() == null) return;
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("type", type);
        map.put("openid", openid);
        Api.getApiService().loginSanFang(map)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginResult result) {

                        if (!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        // On 200 the session is stored the same way as in the phone paths,
                        // including the static ConfigUtil fields.
                        if (result.getCode() == 200 && result.getData() != null) {
                            SharedPref pref = SharedPref.getInstance(getV());
                            ConfigUtil.SERVER_TOKEN = result.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(result.getData().getUser_id());

                            pref.putString("server_token", result.getData().getToken());
                            pref.putString("user_account", result.getData().getAccount());
                            pref.putBoolean("is_login", true);
                            BusProvider.getBus().post(new MainRefreshEvent(true));
                            pref.putInt("user_id", ConfigUtil.USER_ID);

                            if (!result.getData().isHasPw()){
                                Router.newIntent(getV())
                                        .to(LoginSetNickNameActivity.class)
                                        .putString("nickName",result.getData().getNickname())
                                        .launch();
                            }
                            // Here the flag branch also finishes the view, while the other branch
                            // leaves it open.
                            if (LoginActivity.finishAfterLogin) {
                                LoginActivity.finishAfterLogin = false;
                                getV().finish();
                            } else {
                                sendLoginBroadcast();
                                if (result.getData().isHasPw()){
                                    MainActivity.launch(getV());
                                }
                            }
                        } else if (result.getCode() == 103) {
                            // Code 103 opens SanfangBindPhoneActivity with the openid, type and
                            // nickname passed as extras.
                            Router.newIntent(getV())
                                    .to(SanfangBindPhoneActivity.class)
                                    .putString("openid", openid)
                                    .putString("type", type)
                                    .putString("nickname", nickname)
                                    .launch();
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * 检测是否获取定位权限
     */
    public void requestLocationPermit() {
        // Requests fine and coarse location together. RxPermissions emits true only if every
        // permission is granted. The result is stored as is_location, and the storage request
        // follows whatever the answer.
        getV().getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        SharedPref.getInstance(getV()).putBoolean("is_location", b);
                        Log.d("权限", "登陆界面定位是否给予权限" + b);
                        requestLocationPermit1();
                    }
                });
    }

    /**
     * 检测是否获取SD卡读写权限
     */
    public void requestLocationPermit1() {
        // Stores the combined result of the storage and phone-state request under is_file.
        getV().getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        SharedPref.getInstance(getV()).putBoolean("is_file", b);
                        Log.d("权限", "登陆SD卡是否给予权限" + b);
                    }
                });
    }

    /**
     * 发送登录广播
     */
    public void sendLoginBroadcast() {
        // Sends an implicit broadcast with action com.brinetra.all.ui.start.isLogin and no extras.
        // The login paths send it only when finishAfterLogin was not set.
        Intent intent = new Intent();
        intent.setAction("com.brinetra.all.ui.start.isLogin");
        getV().sendBroadcast(intent);
    }



    /**
     * 发送短信验证码
     *
     * @param tel 手机号
     * @param key 图片验证码对应的标识，发送前做MD5
     * @param code 图片验证码
     */
    public void sendPhoneCode(String tel, String key, String code) {
        // Stops with a toast before building the map when no network is available.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("phone", tel);
        map.put("usage", "login");
        // The captcha key is MD5-hashed before sending, while the typed captcha code is sent as
        // entered.
        map.put("key", MD5.getMD5(key));
        map.put("code", code);
        Api.getApiService().sendSMSCode(map)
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
                        if (!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        // Only 200 starts the view's countdown; any other code calls sendSMSFail.
                        if (result.getCode() == 200) {
                            getV().startCountdown();
                        } else {
                            getV().sendSMSFail();
                        }
                        super.onNext(result);
                    }
                });
    }

}
