/*
 * Presenter for the forgot-password screen. It loads an image captcha, requests an SMS code, and
 * submits a new password for a phone number. The captcha image is loaded from a URL built from
 * configuration plus a caller-supplied key, with no network check. The two network calls share one
 * pattern: connectivity check, a signal map with request fields added, then the API transformer,
 * scheduler, DialogTransformer and lifecycle binding. Server messages become toasts, and code 200
 * drives the next view step.
 */
package com.brinetra.all.present.start;

import android.widget.ImageView;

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
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.ForgetPwdActivity1;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;

import java.util.Map;

/****
 * 忘记密码
 */
public class ForgetPwd1P extends XPresent<ForgetPwdActivity1> {
    /**
     * 获取验证码图片
     * @param keyUUID
     * @param iv
     */
    public void getVerificationImg(String keyUUID, ImageView iv){
        // Plain concatenation adds no separator. For example, key "abc" is appended directly after
        // LOGIN_SEND_CORE_IMAGE_URL, so that constant must end where the key begins.
        String url = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + keyUUID;
        // The image goes straight into the given ImageView through ImageUtil, with the two
        // drawable resources passed along with the URL.
        ImageUtil.loadImage(getV(), url, R.drawable.code_2, R.drawable.code_1, iv);
    }

    /**
     * 获取验证码
     * @param phone
     */
    public void sendPhoneCode(String phone, String core, String codeImage){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("phone", phone);
        params.put("usage", "changepass");
        // core is never sent as given: only its MD5 hash goes under "key", while the typed image
        // code is sent unchanged as "code".
        params.put("key", MD5.getMD5(core));
        params.put("code", codeImage);
        Api.getApiService()
                .sendSMSCode(params)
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
                    public void onNext(BaseResult baseResult) {
                        if (!Kits.Empty.check(baseResult.getMessage())) {
                            getV().showTs(baseResult.getMessage());
                        }
                        // The code is compared with the literal 200. For example, 200 starts the
                        // countdown, while any other code, even one with a message, calls
                        // sendSMSFail.
                        if (baseResult.getCode() == 200){
                            getV().startCountdown();
                        }else{
                            getV().sendSMSFail();
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    public void changePassword(String phone, String code, String password){
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Map<String, Object> params = SignalUtils.getSignal();
        // This request uses "telephone" for the number, where sendPhoneCode uses "phone".
        params.put("telephone", phone);
        params.put("code", code);
        // The new password is sent only as its MD5 hash, under "userpass".
        params.put("userpass", MD5.getMD5(password));
        Api.getApiService()
                .changePassword(params)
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
                    public void onNext(BaseResult baseResult) {
                        if (!Kits.Empty.check(baseResult.getMessage())) {
                            getV().showTs(baseResult.getMessage());
                        }
                        if (baseResult.getCode() == 200){
                            // The screen closes only on code 200. On any other code it stays open,
                            // with the server message already shown.
                            getV().finish();
                        }
                        super.onNext(baseResult);
                    }
                });
    }
}
