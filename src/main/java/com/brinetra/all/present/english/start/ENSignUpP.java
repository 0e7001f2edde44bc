/*
 * Presenter for the English sign-up screen: it loads a picture captcha, reads the cached agreement
 * texts, asks the server to send a phone or email code, and registers with that code. Each network
 * method first checks connectivity, then starts from SignalUtils.getSignal() and adds its own
 * fields. The call goes through the API transformer, the scheduler, a view-bound dialog and the
 * activity lifecycle before the result reaches the view. A successful registration stores the
 * token and user id both in ConfigUtil statics and in SharedPref. It then opens the nickname or
 * home screen and finishes this activity.
 */
package com.brinetra.all.present.english.start;

import android.app.Activity;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.english.start.ENLoginActivity;
import com.brinetra.all.ui.english.start.ENNickNameActivity;
import com.brinetra.all.ui.english.start.ENSignUpActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ENSignUpP extends XPresent<ENSignUpActivity> {
    /**
     * 加载图形验证码
     */
    public void getVerificationImg(String keyUUID, ImageView imageView) {
        // The key is appended to the base URL and endpoint as given, with no separator or
        // encoding added here.
        String url = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + keyUUID;
        // The presenter's view is passed to the loader as its context, along with two drawables
        // for the image's non-loaded states.
        ImageUtil.loadImage(getV(), url, R.drawable.code_2, R.drawable.code_1, imageView);
    }

    /**
     * 获取隐私协议和用户协议
     */
    public void getConfig() {
        // This list is written by HomePagerP.getConfigure after a successful about-settings call.
        // If nothing has been cached yet, the default empty list skips the loop and both agreement
        // fields keep their current values.
        List<AboutResult.DataBean> beans = SharedPref.getInstance(getV()).getPreferences("fw_configure", new ArrayList<AboutResult.DataBean>());
        if (beans != null && beans.size() > 0) {
            for (AboutResult.DataBean bean : beans) {
                // Keys are trimmed before comparing, so stored keys with extra spaces still match.
                // If a key appears more than once, the last matching entry wins.
                if (bean.getConfigKey().trim().equals("AppEnVersion_UserAgreement")) {
                    getV().userAgreement = bean.getConfigValue();
                }
                if (bean.getConfigKey().trim().equals("AppEnVersion_PrivacyPolicy")) {
                    getV().privacyPolicy = bean.getConfigValue();
                }
            }
        }
    }

    //发送短信验证码
    public void sendPhoneCode(String mPhoneNum, String verificationIV, String mPicCodeET) {
        // Without a connection the user gets a toast and no request is sent.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }


        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", mPhoneNum);
        signal.put("usage", "register");
        // The captcha key is sent as its MD5 hash, while the typed picture code is sent unchanged.
        signal.put("key", MD5.getMD5(verificationIV));
        signal.put("code", mPicCodeET);
        signal.put("language", "EN");
        signal.put("prefix", "1");

        // The dialog transformer shows the view's loading dialog around the request.
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        Api.getApiService().sendSMSCode(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult bigResult) {
                        // Any non-empty server message is shown, whether or not the request
                        // succeeded.
                        if (!Kits.Empty.check(bigResult.getMessage())) {
                            getV().showTs(bigResult.getMessage());
                        }
                        // Only code 200 starts the resend countdown. Any other code is handed to
                        // the view's sendSMSFail with that code.
                        if (bigResult.getCode() == 200) {
                            getV().startCountdown();
                        } else {
                            getV().sendSMSFail(bigResult.getCode());
                        }
                        super.onNext(bigResult);
                    }
                });
    }

    //发送邮箱验证码
    public void sendEmailCode(String mPhoneNum, String verificationIV, String mPicCodeET) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", mPhoneNum);
        signal.put("usage", "register");
        signal.put("key", MD5.getMD5(verificationIV));
        signal.put("code", mPicCodeET);
        signal.put("language", "EN");

        Api.getApiService().sendEmailCode(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }
                    @Override
                    public void onNext(BaseResult bigResult) {
                        if (!Kits.Empty.check(bigResult.getMessage())) {
                            getV().showTs(bigResult.getMessage());
                        }
                        if (bigResult.getCode() == 200) {
                            getV().startCountdown();
                        } else {
                            getV().sendSMSFail(bigResult.getCode());
                        }
                        super.onNext(bigResult);
                    }
                });
    }

    //注册
    public void registerByCode(String mPhoneNum, String codeET, int isCompany) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        Map<String, Object> signal = SignalUtils.getSignal();
        // The account decides which field is sent. A value matching either phone check goes under
        // "telephone", and one matching only the email check goes under "email". Input matching
        // neither returns silently, with no toast and no request.
        if (RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, mPhoneNum) || StringUtil.isPhoneNumber(mPhoneNum)) {
            signal.put("telephone", mPhoneNum);
        } else if (RegularUtil.isEmail(mPhoneNum)) {
            signal.put("email", mPhoneNum);
        } else {
            return;
        }
        signal.put("code", codeET);
        signal.put("isCompany", isCompany);
        signal.put("language", "EN");

        Api.getApiService().registerByCode(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(new DialogTransformer(getV()).<LoginResult>transformer())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().showTs(e.getMessage());
                    }
                    @Override
                    public void onNext(LoginResult bigResult) {
                        if (!Kits.Empty.check(bigResult.getMessage())) {
                            getV().showTs(bigResult.getMessage());
                        }
                        // Success needs both the ok code and a non-null data block. An ok code
                        // with null data falls to registerFail.
                        if (bigResult.getCode() == ConfigUtil.ok && bigResult.getData() != null) {
                            SharedPref sharedPref = SharedPref.getInstance(getV());
                            // Storing the entered account under "telephone" matters elsewhere:
                            // HomePagerP.saveDataResult keys its cache rows by this value and
                            // saves nothing while it is empty.
                            sharedPref.putString("telephone", mPhoneNum);
                            ConfigUtil.SERVER_TOKEN = bigResult.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(bigResult.getData().getUser_id());
                            sharedPref.putString("server_token", bigResult.getData().getToken());
                            sharedPref.putString("user_account", bigResult.getData().getAccount());
                            sharedPref.putBoolean("is_login", true);
                            sharedPref.putInt("user_id", ConfigUtil.USER_ID);
                            // The two checks are exclusive, so exactly one screen opens. Accounts
                            // without a password go to the nickname screen, and those with one go
                            // straight home.
                            if (!bigResult.getData().isHasPw()) {
                                Router.newIntent((Activity) getV())
                                        .to(ENNickNameActivity.class)
                                        .launch();
                            }
                            if (bigResult.getData().isHasPw()) {
                                HomePagerActivity.launch((Activity) getV());
                            }
                            // The sign-up screen closes after either launch, so back navigation
                            // does not return to it.
                            getV().finish();
                        } else {
                            getV().registerFail(bigResult.getCode());
                        }
                        super.onNext(bigResult);
                    }
                });
    }
}
