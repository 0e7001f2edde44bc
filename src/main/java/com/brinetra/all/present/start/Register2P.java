/*
 * Runs the SMS-code and password step of registration: it requests an SMS code, shows a 30-second
 * resend countdown on the view's tvGetCode, checks the entered code and password, and submits
 * them. The static fields timeMillin and codeErrorTimes outlive any one presenter, so reopening
 * the screen resumes the countdown and keeps the error count. isCompany is static too; it is only
 * read here and sent with the registration. After three wrong codes the view's seekbar appears and
 * must be slid almost to the end before another attempt is sent. initCodeButton is the entry
 * point, and detachV dismisses the dialog and stops the timer.
 */
package com.brinetra.all.present.start;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.RegisterResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.RegisterActivity2;
import com.brinetra.all.util.DialogUtil;

import java.util.Map;

public class Register2P extends XPresent<RegisterActivity2> {

    /**
     * The timer most recently started; detachV cancels it so its callbacks no longer touch the
     * view.
     */
    private MyCountDownTimer countDown;

    /**
     * Milliseconds, not seconds: the length given to the next MyCountDownTimer.
     */
    long secondLeft;
    int second;

    public static int isCompany;

    /**
     * Epoch milliseconds of the last code request; initCodeButton compares it with the current
     * time to decide whether to resume or request again.
     */
    public static long timeMillin;
    public static int codeErrorTimes; //验证码错误次数

    public void initCodeButton() {
        // If the last request was 12 s ago, secondLeft = 30000 - 12000 = 18000 and the countdown
        // resumes at 18 s; after 30 s or more, including the first run when timeMillin is still 0,
        // a new code is requested.
        secondLeft = 30 * 1000 - (System.currentTimeMillis() - timeMillin);
        if (secondLeft <= 0) {
            secondLeft = 30 * 1000;
            // The time is stamped before the request returns, so even a failed request makes a
            // reopen within 30 s resume the countdown instead of asking again.
            timeMillin = System.currentTimeMillis();
            getCode(getV().tel);
        } else {
            startCountdown();
        }
        // Because codeErrorTimes is static, the slider check comes back when the screen reopens.
        if (codeErrorTimes >= 3)
            getV().seekbar.setVisibility(View.VISIBLE);
    }

    private void getCode(String tel) {

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", tel);
        signal.put("usage", "register");

        Api.getApiService().getCode(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(this.getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        // Only a 200 restarts the timer with a full 30 s; on failure the button
                        // keeps its current state.
                        if (response.getCode() == 200) {
                            secondLeft = 30 * 1000;
                            timeMillin = System.currentTimeMillis();
                            startCountdown();
                        }
                        if (!Kits.Empty.check(response.getMessage()))
                            getV().showTs(response.getMessage());

                        super.onNext(response);
                    }
                });
    }

    private void startCountdown() {
        // Ticks every 1000 ms; onTick shows whole seconds by integer division, so 17950 ms
        // remaining shows 17.
        countDown = new MyCountDownTimer(secondLeft, 1000);
        countDown.start();
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            // Once the time runs out the button gets its label back and can be pressed for a new
            // code.
            getV().tvGetCode.setText("获取验证码");
            getV().tvGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getV().tvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            // The button stays disabled on every tick, so no second request can start
            // mid-countdown.
            getV().tvGetCode.setEnabled(false);
        }
    }


    Dialog dialog;

    @Override
    public void detachV() {
        super.detachV();
        // Both the dialog and the timer refer to the view, so they are closed here after
        // detaching; cancelling stops onTick and onFinish from running later.
        if (dialog != null)
            dialog.dismiss();

        if (countDown != null)
            countDown.cancel();
    }

    public void register(String code, final String pwd) {

        // The checks run in order and only the first failure is reported: empty code, code under 6
        // characters, empty password, password under 6 characters (shown as a dialog), then the
        // slider once three codes have failed.
        if (Kits.Empty.check(code)) {
            getV().showTs("请输入验证码");
        } else if (code.length() < 6) {
            getV().showTs("请输入6位验证码");
        } else if (Kits.Empty.check(pwd)) {
            getV().showTs("请输入密码");
        } else if (pwd.length() < 6) {
            // The dialog field holds only one dialog, so any earlier one is dismissed before it is
            // replaced.
            if (dialog != null)
                dialog.dismiss();
            dialog = DialogUtil.dialogShow(getV(), R.drawable.pwd_wrong, "密码不规范", "密码不得少于6位", "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (codeErrorTimes >= 3 && getV().seekbarProgress < 99) {
            // seekbarProgress must reach 99 or more, so a slide that stops short still blocks the
            // submit.
            getV().showTs("请滑动验证");
        } else {
            // The loading dialog opened here is closed by dissDialog in both callbacks of
            // registerToServer.
            getV().showDialog("注册中...");
            registerToServer(code, pwd);
        }
    }

    private void registerToServer(String code, final String pwd) {

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("telephone", getV().tel);
        signal.put("code", code);
        // The password goes out as its MD5 hash, and the same hash is stored under key on success.
        signal.put("userpass", MD5.getMD5(pwd));
        signal.put("isCompany", isCompany);

        Api.getApiService().register(signal)
                .compose(XApi.<RegisterResult>getApiTransformer())
                .compose(XApi.<RegisterResult>getScheduler())
                .compose(this.getV().<RegisterResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<RegisterResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        /**请求失败响应*/
                        getV().showTs(error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(RegisterResult response) {
                        getV().dissDialog();
                        // 200 stores the login data and shows the success dialog; 100 means a
                        // wrong code and raises the static error count; any other code only shows
                        // the server message.
                        if (response.getCode() == 200) {
                            SharedPref share = SharedPref.getInstance(getV());
                            share.putString("telephone", getV().tel);
                            share.putString("key", MD5.getMD5(pwd));
                            share.putBoolean("is_login_type", true);
                            share.putBoolean("is_login", true);
                            // Stored as 0 here, while SanfangBindPhoneP stores 2 under the same
                            // key.
                            share.putInt("is_phone_or_maiilbox", 0);
                            myDialogTime();
                        } else if (response.getCode() == 100) {
                            // The third wrong code brings up the seekbar at once, and from then on
                            // register requires the slide.
                            codeErrorTimes++;
                            if (codeErrorTimes >= 3)
                                getV().seekbar.setVisibility(View.VISIBLE);
                            if (dialog != null)
                                dialog.dismiss();
                            dialog = DialogUtil.dialogShow((Activity) getV(), R.drawable.err, "验证码错误", "请填写正确的验证码或重新获取", "知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }else{
                            if (!Kits.Empty.check(response.getMessage()))
                                getV().showTs(response.getMessage());
                        }
                        super.onNext(response);
                    }
                });
    }


    /**
     * Builds the success dialog and stores it in the shared field, so detachV dismisses it.
     * Touching outside does not close it; its only button opens LoginActivity.
     */
    private Dialog myDialogTime() {
        dialog = new Dialog(getV(), R.style.myDialog);
        dialog.setContentView(R.layout.dialog_common1);
        DialogUtil.setDialogWidth(getV(), dialog, 11, 13);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText("恭喜！注册成功");
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText("您可以在个人中心修改您的信息");
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_confirm);
        textView.setText("知道了");
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginActivity.launch((Activity) getV());
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;

    }


}
