/*
 * Presenter for the screen where the user enters a phone number or email to bind or change it. It
 * loads a captcha image, reads a phone pattern from cached config, checks the account with the
 * server, sends SMS or email codes, verifies codes and submits bind or change requests. Each
 * request starts from the signed map that SignalUtils.getSignal() returns, adds its own fields,
 * and runs through the API transformer, the scheduler and lifecycle binding; most also run through
 * a loading-dialog transformer. Results go back to BindInputPhoneEmailActivity through showTs,
 * startCountdown, sendSMSFail, finish or changeEmailSuccess, and changePhone also updates the
 * cached user profile.
 */
package com.brinetra.all.present.setting;

import android.app.Activity;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.BindPhoneEmailEvent;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserExistResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.setting.BindInputCodeActivity;
import com.brinetra.all.ui.setting.BindInputPhoneEmailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BindPhoneInputPhoneP extends XPresent<BindInputPhoneEmailActivity> {
    /**
     * The image URL is the current base URL, then the captcha path, then coreKey appended with no
     * separator. The two drawables are passed to ImageUtil.loadImage together with the target
     * ImageView.
     */
    public void getVerificationImg(String coreKey, ImageView imageView) {
        String coreImgUrl = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + coreKey;
        ImageUtil.loadImage(getV(), coreImgUrl,R.drawable.code_2,R.drawable.code_1, imageView);
    }
    /**
     * Reads the config list cached under "fw_configure", falling back to an empty list, and
     * returns the value of the first entry whose key is "AppEnVersion_US_PhoneRegular". It returns
     * "" when the list is null, empty or has no such entry, so callers must handle an empty
     * pattern.
     */
    public String getConfigPhone() {
        List<AboutResult.DataBean> data = SharedPref.getInstance(getV()).getPreferences("fw_configure", new ArrayList<AboutResult.DataBean>());
        if (data != null && data.size() > 0) {
            for (AboutResult.DataBean dataBean : data) {
                if (dataBean.getConfigKey().equals("AppEnVersion_US_PhoneRegular")) {
                    return dataBean.getConfigValue();
                }
            }
        }
        return "";
    }

    /**
     * Only forwards to emailExistFromServer; the same "mail" field is sent whether the input is a
     * phone number or an email.
     */
    public void checkInput(String account) {
        emailExistFromServer(account);//请求服务器查询邮箱或电话是否存在
    }
    /**
     * This request skips the loading-dialog transformer that the other requests use, so no dialog
     * shows while it runs.
     */
    private void emailExistFromServer(String account) {
        Map<String, Object> signal = SignalUtils.getSignal();//获取签名map
        signal.put("mail", account);
        Api.getApiService().emailExist(signal)//请求账号
                .compose(XApi.<UserExistResult>getApiTransformer())//实现请求的预处理
                .compose(XApi.<UserExistResult>getScheduler())
                .compose(getV().<UserExistResult>bindToLifecycle())//绑定到生命周期
                .subscribe(new ApiSubscriber<UserExistResult>() {
                    @Override
                    public void onNext(UserExistResult userExistResult) {
                        // Code 200 only shows the server message and stays on this screen. Any
                        // other code, for example 201, opens BindInputCodeActivity with the
                        // account as "data" and the view's current type.
                        if (userExistResult.getCode() == 200) {
                            getV().showTs(userExistResult.getMessage());
                        }else {
                            // The cast works because the view is an Activity subclass, which
                            // Router.newIntent needs in order to start the next screen.
                            Router.newIntent((Activity) getV())
                                    .to(BindInputCodeActivity.class)
                                    .putString("data",account)
                                    .putInt("type",getV().type)
                                    .launch();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }
                });
    }
    /**
     *     更换手机号
     */
    public void changePhone(String phone, String code) {
        // The token is read from ConfigUtil.SERVER_TOKEN at call time, so it must already be set
        // before this request.
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("phone", phone);
        signal.put("code", code);
        // Only languageType 1 sends "EN"; any other value, such as 0 or 2, sends "CHS". Every
        // request in this class uses the same rule.
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().changephone(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // On success the new phone is written to two caches: the "telephone" string and
                // the phone field of the cached UserDetailInfo. The profile is read, changed and
                // written back so its other fields stay. If no profile is cached, a new empty
                // UserDetailInfo holding only the phone is stored. The bus event then tells
                // subscribers that the phone binding changed.
                if (result.getCode() == ConfigUtil.ok) {
                    SharedPref.getInstance(getV()).putString("telephone", phone);
                    UserDetailInfo userDetailInfo = SharedPref.getInstance(getV())
                            .getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
                    userDetailInfo.setPhone(phone);
                    SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), userDetailInfo);
                    BusProvider.getBus().post(new BindPhoneEmailEvent(1, true));
                }
                // The server message is shown on success and on failure, whenever it is not blank.
                if (!StringUtil.isBlank(result.getMessage()))
                    getV().showTs(result.getMessage());
                // The subscriber's own handling runs only after the view and cache updates above.
                super.onNext(result);
            }
        });
    }

    /**
     * 获取手机的验证码
     * @param type  0 - 更换手机号     其他 - 登录
     */
    public void sendPhoneCode(String phone, String key, String value, int type) {
        // Without a network connection it shows a toast and returns, so no countdown starts and
        // sendSMSFail is not called.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", phone);
        // Type 0 asks for a "changephone" code; any other type, including negative values, asks
        // for a "login" code.
        signal.put("usage", type==0?"changephone" :"login");
        // The key is sent as its MD5 hash, while value goes out unchanged as "code".
        signal.put("key", MD5.getMD5(key));
        signal.put("code", value);
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        // The "prefix" field is added only for languageType 1 and is left out entirely otherwise.
        if(SenHomeApplication.getSenHomeApplication().languageType==1)
            signal.put("prefix","1");
        Api.getApiService().sendSMSCode(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // The message is shown before the code is checked, so a failure message appears
                // together with the sendSMSFail path.
                if(!Kits.Empty.check(result.getMessage()))
                    getV().showTs(result.getMessage());
                // Code 200 starts the view's countdown; any other code calls sendSMSFail.
                if (result.getCode() == 200) {
                    getV().startCountdown();
                } else {
                    getV().sendSMSFail();
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 获取邮箱的验证码
     */
    public void sendBindEmailCode(String email, String key, String value) {
        // Same flow as sendPhoneCode, but it sends "mail" with usage "bindmail" to the email-code
        // endpoint and never adds a "prefix" field.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", email);
        signal.put("usage", "bindmail");
        signal.put("key", MD5.getMD5(key));
        signal.put("code", value);
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().sendEmailCode(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                if(!Kits.Empty.check(result.getMessage()))
                    getV().showTs(result.getMessage());
                if (result.getCode() == 200) {
                    getV().startCountdown();
                } else {
                    getV().sendSMSFail();
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 获取邮箱的验证码
     */
    public void sendChangeEmailCode(String email, String key, String value) {
        // Same flow as sendBindEmailCode; the only difference is usage "changemail", so the server
        // issues a code meant for changing the email.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", email);
        signal.put("usage", "changemail");
        signal.put("key", MD5.getMD5(key));
        signal.put("code", value);
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().sendEmailCode(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                if(!Kits.Empty.check(result.getMessage()))
                    getV().showTs(result.getMessage());
                if (result.getCode() == 200) {
                    getV().startCountdown();
                } else {
                    getV().sendSMSFail();
                }
                super.onNext(result);
            }
        });
    }
    /**
     *     邮箱绑定
     */
    public void bindEmail(String emailS, String code) {
        // On success the screen closes. Unlike changePhone, it leaves the local profile cache
        // unchanged and posts no bus event.
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("mail", emailS);
        signal.put("code", code);
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().bindEmail(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // finish() runs before the message is shown, so the toast still appears after the
                // screen starts closing.
                if (result.getCode() == ConfigUtil.ok) {
                    getV().finish();
                }
                if (!StringUtil.isBlank(result.getMessage()))
                    getV().showTs(result.getMessage());
                super.onNext(result);
            }
        });
    }

    /**
     * Type 0 checks a phone code with usage "login"; any other type checks an email code with
     * usage "changemail". The same type value is passed back to changeEmailSuccess, so the view
     * can tell which check passed.
     */
    public void verityEmail(String phoneOrEmail, String code, int type) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        if(type==0){
            signal.put("phone", phoneOrEmail);
            signal.put("usage", "login");
        }else{
            signal.put("mail", phoneOrEmail);
            signal.put("usage", "changemail");
        }
        signal.put("code", code);
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().verifyCode(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                // Success is compared with ConfigUtil.ok here, while the code-sending methods
                // compare with the literal 200.
                if (result.getCode() == ConfigUtil.ok) {
                    getV().changeEmailSuccess(type);
                }
                if (!StringUtil.isBlank(result.getMessage()))
                    getV().showTs(result.getMessage());
                super.onNext(result);
            }
        });
    }
    /**
     * Same request shape as bindEmail but sent to the changeEmail endpoint; on success the screen
     * closes and the local cache stays unchanged.
     */
    public void changeEmail(String emailS, String code) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("mail", emailS);
        signal.put("code", code);
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("language",SenHomeApplication.getSenHomeApplication().languageType==1?"EN":"CHS");
        Api.getApiService().changeEmail(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(error.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.getCode() == ConfigUtil.ok) {
                    getV().finish();
                }
                if (!StringUtil.isBlank(result.getMessage()))
                    getV().showTs(result.getMessage());
                super.onNext(result);
            }
        });
    }

}
