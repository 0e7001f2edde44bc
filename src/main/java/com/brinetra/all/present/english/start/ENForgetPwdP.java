/*
 * Presenter for the English forgot-password screen, driving a three-step flow: show a verification
 * image for a key, send a code by SMS or email, then submit the new password with that code. Each
 * network method first checks connectivity and builds its parameters on top of
 * SignalUtils.getSignal(). It then runs the request through the same transformer chain before
 * calling back into ENForgetPwdActivity. Keys and passwords go out as MD5 digests. Failed requests
 * show the error's own message, and a non-empty server message is shown before the result code is
 * checked.
 */
package com.brinetra.all.present.english.start;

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
import com.brinetra.all.ui.english.start.ENForgetPwdActivity;
import com.brinetra.all.ui.english.start.ENLoginActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class ENForgetPwdP extends XPresent<ENForgetPwdActivity> {


    /**
     * Load the verification image
     */
    public void getVerificationImg(String keyUUID, ImageView img) {
        // The URL is the current base URL, the image path constant and keyUUID appended directly
        // with no encoding. The two drawable resources are passed to ImageUtil.loadImage together
        // with the target view.
        String imgUrl = ConfigUtil.sCurrentBaseUrl + ConfigUtil.LOGIN_SEND_CORE_IMAGE_URL + keyUUID;
        ImageUtil.loadImage(getV(), imgUrl, R.drawable.code_2, R.drawable.code_1, img);
    }

    /**
     * Send cell phone verification code
     */
    public void sendPhoneCode(String phone, String key, String verificationCode) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        // Every SMS request carries the usage value changepass and the fixed prefix 1. The key
        // field is the MD5 of the caller's key argument, and the code is passed as given.
        signal.put("phone", phone);
        signal.put("usage", "changepass");
        signal.put("key", MD5.getMD5(key));
        signal.put("code", verificationCode);
        signal.put("language", "EN");
        signal.put("prefix", "1");
        Api.getApiService()
                .sendSMSCode(signal)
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
                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());
                        // Code 200 starts the view's countdown. Any other code calls sendSMSFail,
                        // after any server message has already been shown.
                        if (result.getCode() == 200)
                            getV().startCountdown();
                        else
                            getV().sendSMSFail();
                        super.onNext(result);
                    }
                });
    }

    /**
     * Send Email Verification Code
     */
    public void sendEmailCode(String email, String newPassword, String verificationCode) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        // Same request shape as the SMS path, with three differences: the address goes under mail,
        // there is no prefix, and the key is the MD5 of newPassword.
        signal.put("mail", email);
        signal.put("usage", "changepass");
        signal.put("key", MD5.getMD5(newPassword));
        signal.put("code", verificationCode);
        signal.put("language", "EN");
        Api.getApiService()
                .sendEmailCode(signal)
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
                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());
                        if (result.getCode() == 200)
                            getV().startCountdown();
                        else
                            getV().sendSMSFail();
                        super.onNext(result);
                    }
                });
    }

    /**
     * Change Password
     */
    public void changePassword(String phoneEmail, String verificationCode, String newPassword) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        // The identifier is classified in order. A match of ENLoginActivity.phoneRegular or
        // StringUtil's phone check sends it as telephone; otherwise a valid email goes as email.
        // Anything else returns silently, with no request and no message.
        if (RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, phoneEmail) || StringUtil.isPhoneNumber(phoneEmail))
            signal.put("telephone", phoneEmail);
        else if (RegularUtil.isEmail(phoneEmail))
            signal.put("email", phoneEmail);
        else
            return;
        signal.put("code", verificationCode);
        // The new password goes out as an MD5 digest under userpass, together with the code
        // received in the previous step.
        signal.put("userpass", MD5.getMD5(newPassword));
        signal.put("language", "EN");
        Api.getApiService()
                .changePassword(signal)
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
                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());
                        // Only code 200 closes the screen. Other codes leave it open with just the
                        // message shown above.
                        if (result.getCode() == 200)
                            getV().finish();
                        super.onNext(result);
                    }
                });
    }
}
