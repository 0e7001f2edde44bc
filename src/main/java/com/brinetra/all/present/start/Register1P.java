/*
 * Drives the phone-number step of registration: it loads a captcha image for a key, asks the
 * server to send an SMS code once the captcha is entered, and then registers or logs in with the
 * phone number and SMS code. Each request first checks connectivity, builds a parameter map from
 * SignalUtils, and subscribes through the XApi transformers and the view's lifecycle binding. A
 * successful registration puts the token and user id in ConfigUtil's static fields and in
 * SharedPref, and starts a separate device-info upload. It then opens nickname setup or the main
 * screen and closes both registration activities. init fills the cached IP that the upload reads,
 * so init should run before registerByCode.
 */
package com.brinetra.all.present.start;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.LoginSetNickNameActivity;
import com.brinetra.all.ui.start.RegisterActivity0;
import com.brinetra.all.ui.start.RegisterActivity1;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;

import java.util.Map;

public class Register1P extends XPresent<RegisterActivity1> {
    /**
     * Wi-Fi IP loaded by init from SharedPref; while it is empty, uploadRegInfo converts the
     * address from the view's wi instead.
     */
    private String ip = "";

    public void init() {
        ip = SharedPref.getInstance(getV()).getString("get_curr_wifi_ip", "");
    }


    public void getVerificationImg(String keyUUID, ImageView imgv) {
        // keyUUID is appended to the base URL and image path with no separator, so it must already
        // be in the form the path expects.
        String url = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + keyUUID;
        ImageUtil.loadImage(getV(), url, R.drawable.code_2, R.drawable.code_1, imgv);
    }

    public void registerByCode(String tel, String code, int isCompany) {

        // With no network the method shows a toast and sends nothing; every request method in this
        // class begins with the same guard.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("telephone", tel);
        signal.put("code", code);
        // isCompany, tel and code go out as given, with no checks here, so the view must validate
        // them before calling.
        signal.put("isCompany", isCompany);

        // Transformer order: response checking, then thread scheduling, then a progress dialog
        // while the request runs, then lifecycle binding so the callback is dropped once the
        // activity is destroyed.
        Api.getApiService().registerByCode(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(this.getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {

                        // Any non-empty server message is shown, on success as well as on failure
                        // codes.
                        if (!Kits.Empty.check(loginResult.getMessage()))
                            getV().showTs(loginResult.getMessage());

                        // Only a success code with a data payload counts as registered; any other
                        // response just shows the message above and stays on this screen.
                        if (loginResult.getCode() == ConfigUtil.ok && loginResult.getData() != null) {

                            // The device-info upload runs on its own, and its result has no effect
                            // on the storage and navigation below.
                            uploadRegInfo(loginResult.getData().getUser_id());

                            SharedPref share = SharedPref.getInstance(getV());
                            share.putString("telephone", tel);
                            ConfigUtil.SERVER_TOKEN = loginResult.getData().getToken();
                            // user_id must be a decimal string, because Integer.valueOf throws on
                            // anything else and the rest of this block would not run.
                            ConfigUtil.USER_ID = Integer.valueOf(loginResult.getData().getUser_id());

                            share.putString("server_token", loginResult.getData().getToken());
                            share.putString("user_account", loginResult.getData().getAccount());
                            share.putBoolean("is_login", true);
                            share.putInt("user_id", ConfigUtil.USER_ID);

                            // Users without a password go to nickname setup with the server's
                            // nickname, and users with one go to the main screen; the two ifs test
                            // opposite values, so exactly one screen is launched.
                            if (!loginResult.getData().isHasPw()) {
                                Router.newIntent((Activity) getV())
                                        .to(LoginSetNickNameActivity.class)
                                        .putString("nickName", loginResult.getData().getNickname())
                                        .launch();
                            }
                            if (loginResult.getData().isHasPw())
                                MainActivity.launch((Activity) getV());
                            // The static RegisterActivity0.mContext has to be set by that earlier
                            // screen, because finish() is called on it directly.
                            RegisterActivity0.mContext.finish();//结束RegisterActivity0
                            getV().finish();//结束本页面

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
        signal.put("usage", "register");
        // key is the captcha key and goes out as its MD5 hash, while code is the text the user
        // read from the image.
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


    // Uploads the device and Wi-Fi info of the newly registered user
    private void uploadRegInfo(String userId) {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        Map signal = SignalUtils.getSignal();
        signal.put("userId", userId);
        // While the view's wi is null, mac, ip and ibs go out as empty strings; otherwise ibs
        // carries the int from getRssi, so the map mixes value types.
        signal.put("mac", getV().wi != null ? getV().wi.getBSSID() : "");
        // The IP cached by init wins, and wi.getIpAddress() is converted only when that cache is
        // empty.
        signal.put("ip", getV().wi != null ? (TextUtils.isEmpty(ip) ? intToIp(getV().wi.getIpAddress()) : ip) : "");
        signal.put("ibs", getV().wi != null ? getV().wi.getRssi() : "");
        signal.put("iemei", Kits.AppInfo.getDeviceId(getV()));

        // There is no DialogTransformer here, so this upload runs without a progress dialog, and
        // the empty onFail means a failure is never shown.
        Api.getApiService().uploadRegInfo(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(this.getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult crmResult) {
                        super.onNext(crmResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    private String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

}
