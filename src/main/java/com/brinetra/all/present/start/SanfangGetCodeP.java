/*
 * Drives the screen that binds a phone number to a third-party login: it requests an SMS code,
 * runs a 30-second resend countdown on the view's tvGetCode button, checks the entered code and
 * submits the binding. initCodeButton decides whether to send a new request or only resume the
 * countdown, using the static timeMillin, so every instance of this presenter in the process
 * shares the 30-second window. startCountdown keeps one MyCountDownTimer in a field, and detachV
 * cancels it. On a successful bind the result is either posted as a BindPhoneEvent or, after login
 * data is saved, shown in a dialog that opens LoginActivity.
 */
package com.brinetra.all.present.start;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.bus.BindPhoneEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.SanfangGetCodeActivity;
import com.brinetra.all.util.DialogUtil;

import java.util.Map;

public class SanfangGetCodeP extends XPresent<SanfangGetCodeActivity> {
    /**
     * Time in milliseconds of the most recent code request. It is 0 until the first request, so
     * the elapsed time is huge and the first call always sends a fresh request.
     */
    public static long timeMillin;

    public void initCodeButton() {
        // 距上次获取验证码不足30s时继续倒计时，否则重新获取
        secondLeft = 30000 - (System.currentTimeMillis() - timeMillin);
        if (secondLeft <= 0) {
            secondLeft = 30000;
            // The timestamp is taken before the request is sent, and taken again when the request
            // succeeds.
            timeMillin = System.currentTimeMillis();
            getCode(getV().tel);
        } else {
            startCountdown();
        }
    }

    private void getCode(String phone) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", phone);
        // bindPhone sends the same usage value, which ties the code to the binding request.
        signal.put("usage", "sanfangreg");
        Api.getApiService()
                .getCode(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Only code 200 starts the countdown, and any other result leaves the
                        // button enabled. A non-empty server message is shown either way.
                        if (result.getCode() == 200) {
                            secondLeft = 30000;
                            timeMillin = System.currentTimeMillis();
                            startCountdown();
                        }
                        if (!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Remaining countdown in milliseconds, used as the duration of the next timer that
     * startCountdown creates.
     */
    long secondLeft;
    int second;
    private MyCountDownTimer countDown;

    private void startCountdown() {
        // Each call cancels the previous timer and creates a new one. The field keeps it so detachV
        // can cancel it.
        if (countDown != null) {
            countDown.cancel();
        }
        // The timer ticks every 1000 ms, so the label changes once a second.
        countDown = new MyCountDownTimer(secondLeft, 1000);
        countDown.start();
    }

    @Override
    public void detachV() {
        super.detachV();
        // Cancelling here stops later ticks from writing to the button of a detached view.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    public void bind(String code, String phone, String openid, String type, String nickname) {
        // Only empty input and input shorter than six characters are rejected here. A code longer
        // than six characters passes both checks.
        if (Kits.Empty.check(code)) {
            getV().showTs("请输入验证码");
        } else if (code.length() < 6) {
            getV().showTs("请输入6位验证码");
        } else {
            bindPhone(code, phone, openid, type, nickname);
        }
    }

    private void bindPhone(String code, String phone, String openid_w, String type, String nickname) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("type", type);
        signal.put("openid", openid_w);
        signal.put("code", code);
        signal.put("phone", phone);
        signal.put("usage", "sanfangreg");
        // An empty nickname is replaced by "name" before sending. finalNickname holds the result
        // because the anonymous subscriber can only capture an effectively final variable.
        if (Kits.Empty.check(nickname)) {
            nickname = "name";
        }
        signal.put("nickname", nickname);
        String finalNickname = nickname;
        Api.getApiService()
                .sfphonereg(signal)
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
                        // The server message is shown first, so for codes 104, 106 and 108 a
                        // second, local message can follow it.
                        if (!Kits.Empty.check(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == 200) {
                            // When LoginActivity.finishAfterLogin is set, success is reported over
                            // the event bus instead of storing the login data and showing the
                            // dialog.
                            if (LoginActivity.finishAfterLogin) {
                                BusProvider.getBus().post(new BindPhoneEvent(true, "到商品详情页面"));
                            } else {
                                // Saves the openid, the login type and the nickname under fixed
                                // SharedPref keys before the success dialog appears.
                                SharedPref mshared = SharedPref.getInstance(getV());
                                mshared.putString("open_id", openid_w);
                                mshared.putBoolean("is_login_type", true);
                                mshared.putString("sanfang_type", type);
                                mshared.putString("nick_name", finalNickname);
                                mshared.putInt("is_phone_or_maiilbox",2);
                                myDialogTime();
                            }
                        } else if (result.getCode() == 104) {
                            getV().showTs("用户已经注册过 无法再次绑定手机号");
                        } else if (result.getCode() == 106) {
                            getV().showTs("短信验证码无效");
                        } else if (result.getCode() == 108) {
                            getV().showTs("绑定失败");
                        }
                        super.onNext(result);
                    }
                });
    }

    Dialog dialog;
    private Dialog myDialogTime() {
        dialog = new Dialog(getV(), R.style.myDialog);
        dialog.setContentView(R.layout.dialog_common1);
        DialogUtil.setDialogWidth(getV(), dialog,11, 13);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        dialog_title.setText("恭喜！注册成功");
        TextView dialog_content =(TextView) dialog.findViewById(R.id.dialog_content);
        dialog_content.setText("您可以在个人中心修改您的信息");
        TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText("知道了");
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens LoginActivity, then dismisses the dialog and finishes this screen.
               LoginActivity.launch(getV());
                dialog.dismiss();
                getV().finish();
            }
        });
        // Touching outside does not close the dialog, so the user closes it with the confirm
        // button or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(final long millisUntilFinished) {//每隔countDownInterval毫秒会回调一次onTick()方法
            // Integer division truncates, so 17400 ms left shows as "17s…". The button is disabled
            // again on every tick.
            getV().tvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            getV().tvGetCode.setEnabled(false);

        }

        @Override
        public void onFinish() {//倒计时结束回调
            super.cancel();
            // Restores the label and re-enables the button so that a new code can be requested.
            getV().tvGetCode.setText("获取验证码");
            getV().tvGetCode.setEnabled(true);

        }
    }


}
