/*
 * Drives the second step of password recovery: it requests a verification code by phone or mail,
 * counts down the 30-second resend window on the view's code button, checks the code and new
 * password, and submits the reset. The view's type field picks the phone or mail variant of each
 * request, and each reply is handled by a subscriber bound to the activity lifecycle. State shared
 * between calls lives in static fields for the last send time and the wrong-code count, so it
 * outlives the presenter, and in the single dialog and timer fields that detachV clears. A
 * successful reset stores the account and hashed password in shared preferences and shows a dialog
 * that leads to the login screen.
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
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.ForgetPwdActivity2;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;

import java.util.Map;

public class ForgetPwd2P extends XPresent<ForgetPwdActivity2> {
    /**
     * Most recently started timer; detachV cancels it when the view goes away.
     */
    private MyCountDownTimer countDown;

    /**
     * Wall-clock time in ms of the last successful code request, or of the fresh window opened by
     * initCodeButton. Being static, it survives re-creating the screen, so a reopened screen
     * resumes the remaining wait. Its default of 0 makes the first elapsed time huge, which
     * initCodeButton treats as an expired window.
     */
    public static long timeMillin;
    /**
     * Count of reset attempts the server rejected with code 100, static so it persists across
     * screens. From 3 on, the slider is shown and reset demands it be slid almost to the end.
     * Nothing in this class lowers it.
     */
    public static int codeErrorTimes;
    /**
     * The one dialog this presenter tracks: the short-password notice, the wrong-code notice or
     * the success dialog. Each new one replaces the earlier one after dismissing it, and detachV
     * dismisses whatever is left.
     */
    Dialog dialog;
    int second;
    /**
     * Remaining milliseconds handed to the next timer that startCountdown creates.
     */
    long secondLeft;

    public void initCodeButton(){
        // Resumes the resend wait from the last send: if a code went out 12,000 ms ago, secondLeft
        // = 30000 - 12000 = 18000 and the button stays disabled about 18 s. If 40,000 ms have
        // passed the result is -10000, so a full 30 s window is opened starting now.
        secondLeft=30000 - (System.currentTimeMillis() - timeMillin);
        if (secondLeft <= 0) {
            secondLeft=30000;
            timeMillin = System.currentTimeMillis();
        }
        startCountdown();
        // Because the wrong-code count is static, a screen opened after three wrong codes shows
        // the slider from the start.
        if(codeErrorTimes>=3){
            getV().seekbar.setVisibility(View.VISIBLE);
        }
    }

    //type == 0时通过手机获取验证码，否则通过邮箱获取验证码
    public void getCode() {
            if (getV().type == 0)
                getCodeByPhone();
            else
                getCodeByEmail();
    }

    /**
     * Starts a new timer for secondLeft ms, ticking once a second; callers set secondLeft before
     * calling.
     */
    private void startCountdown() {
        countDown = new MyCountDownTimer(secondLeft, 1000);
        countDown.start();
    }

    /**
     * Drives the code button: disabled and showing the seconds left while counting, re-enabled
     * with its request label when finished.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture millisInFuture总计时长
         * @param countDownInterval countDownInterval 时间间隔
         */

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and enables the button so a new code can be requested.
            super.cancel();
            getV().tvGetCode.setText("获取验证码");
            getV().tvGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 17,999 ms left shows 17.
            getV().tvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            getV().tvGetCode.setEnabled(false);
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, except a password
     * shorter than 6, which gets a dialog instead. The code must be non-empty and at least 6
     * characters; longer input passes. Only after all checks does the view type choose the phone
     * or mail request.
     */
    public void reset(String code, String pwd) {
        if(Kits.Empty.check(code)){
            getV().showTs("请输入验证码");
            return;
        }

        if (code.length() < 6) {
            getV().showTs("请输入6位验证码");
            return;
        }

        if(Kits.Empty.check(pwd)){
            getV().showTs("请输入密码");
            return;
        }else if(pwd.length()<6){
            // Dismisses any earlier tracked dialog before the field is overwritten, so it is not
            // left on screen untracked.
            if(dialog!=null)
                dialog.dismiss();
            dialog= DialogUtil.dialogShow( getV(), R.drawable.pwd_wrong, "密码不规范", "密码不得少于6位", "知道了", new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    dialog.dismiss();
                }
            });
            return;
        }else if(codeErrorTimes>=3 && getV().seekbarProgress<99){
            // After three recorded wrong codes, the slider progress must be 99 or more before a
            // reset is sent; below that only this toast appears.
            getV().showTs("请滑动验证");
            return;
        }

        if (getV().type == 0)
            resetByPhone(code, pwd);
        else
            resetByEmail(code, pwd);
    }

    /**
     * Builds the success dialog and stores it in the dialog field so detachV can dismiss it. Taps
     * outside do not close it, so the user leaves through the confirm button, which opens the
     * login screen.
     */
    private Dialog myDialogTime() {
        dialog = new Dialog(getV(), R.style.myDialog);
        dialog.setContentView(R.layout.dialog_common1);
        DialogUtil.setDialogWidth(getV(), dialog, 11, 13);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        title.setText("恭喜！密码修改成功");
        TextView message = (TextView) dialog.findViewById(R.id.dialog_content);
        message.setText("您可以在个人中心修改您的信息");
        TextView confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        confirm.setText("知道了");
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoginActivity.launch(getV());
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Signs in with the account and plain password held by the view, choosing phone or mail login
     * by view type.
     */
    private void login() {
        if (getV().type == 0)
            loginToServer(getV().email_phone, getV().pwd);
        else
            loginToServerByEmail(getV().email_phone, getV().pwd);


    }

    /**
     * Phone login sends the account with an MD5 of the password; on code 200 it saves the token
     * and user id in ConfigUtil, marks the user logged in, opens the main screen and closes this
     * one.
     */
    private void loginToServer(String userName, String pwd) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        getV().showDialog();

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("account", userName);
        signal.put("pwd", MD5.getMD5(pwd));

        // Every request here passes the framework's API and scheduler transformers and is bound to
        // the activity lifecycle with bindToLifecycle.
        Api.getApiService()
                .login(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        // The progress dialog opened before the request is hidden on failure as
                        // well as on a reply.
                        getV().showTs(error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(LoginResult result) {

                        getV().dissDialog();

                        // The account and hashed password are saved before the result code is
                        // checked, so they are written for any reply that reaches onNext.
                        SharedPref sharedPref = SharedPref.getInstance(getV());
                        sharedPref.putString("telephone", userName);
                        sharedPref.putString("key", MD5.getMD5(pwd));

                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());

                        if (result.getCode() == 200) {
                            ConfigUtil.SERVER_TOKEN=result.getData().getToken();
                            ConfigUtil.USER_ID=Integer.valueOf(result.getData().getUser_id());
                            sharedPref.putString("user_account", result.getData().getAccount());
                            sharedPref.putBoolean("is_login", true);
                            MainActivity.launch(getV());
                            getV().finish();
                        }

                        super.onNext(result);
                    }
                });
    }

    /**
     * Mail login follows loginToServer but writes preferences only on code 200 and does not store
     * the account or hashed password.
     */
    private void loginToServerByEmail(String mailbox, String password) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("account", mailbox);
        signal.put("pwd", MD5.getMD5(password));

        Api.getApiService()
                .emailLogin(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(LoginResult result) {
                        getV().dissDialog();
                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());

                        if (result.getCode() == 200) {
                            SharedPref sharedPref = SharedPref.getInstance(getV());
                            ConfigUtil.SERVER_TOKEN=result.getData().getToken();
                            ConfigUtil.USER_ID=Integer.valueOf(result.getData().getUser_id());
                            sharedPref.putString("user_account", result.getData().getAccount());
                            sharedPref.putBoolean("is_login", true);
                            MainActivity.launch(getV());
                            getV().finish();

                        }

                        super.onNext(result);
                    }
                });
    }
    /**
     * Requests a phone code with the changepass usage; the network check stops the request when no
     * network is available.
     */
    private void getCodeByPhone() {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }


        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", getV().email_phone);
        signal.put("usage", "changepass");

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

                        // Only a 200 reply restarts the window: secondLeft goes back to 30000 and
                        // timeMillin to now, so a later initCodeButton measures from this send.
                        if (result.getCode() == 200) {
                            secondLeft = 30000;
                            timeMillin = System.currentTimeMillis();
                            startCountdown();
                        }

                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());

                        super.onNext(result);
                    }
                });
    }

    /**
     * Mail counterpart of getCodeByPhone, sending the address under mail with the same usage and
     * the same restart on 200.
     */
    private void getCodeByEmail() {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", getV().email_phone);
        signal.put("usage", "changepass");

        Api.getApiService()
                .getCodeFromEmail(signal)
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

                        if (result.getCode() == 200) {
                            secondLeft = 30000;
                            timeMillin = System.currentTimeMillis();
                            startCountdown();
                        }

                        if (!Kits.Empty.check(result.getMessage()))
                            getV().showTs(result.getMessage());

                        super.onNext(result);
                    }
                });
    }

    @Override
    public void detachV() {
        // Dismisses the tracked dialog and stops the timer once the view detaches, so neither
        // keeps updating a screen that is gone.
        super.detachV();
        if(dialog!=null)
            dialog.dismiss();
        if(countDown!=null)
            countDown.cancel();
    }

    /**
     * Sends the phone number, the code and an MD5 of the new password. Code 200 stores the
     * credentials and shows the success dialog, 100 counts as a wrong code, and any other code
     * shows the server message.
     */
    private void resetByPhone(String code, final String pwd) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        getV().showDialog();

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("telephone", getV().email_phone);
        signal.put("code", code);
        signal.put("userpass", MD5.getMD5(pwd));

        Api.getApiService()
                .changePwdByPhone(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginResult result) {
                        // Any exception while handling the reply is printed and swallowed; if it
                        // is thrown before super.onNext, that call is skipped.
                        try {
                            getV().dissDialog();
                            if (result.getCode() == 200) {

                                SharedPref sharedPref = SharedPref.getInstance(getV());
                                sharedPref.putString("telephone", getV().email_phone);
                                sharedPref.putString("key", MD5.getMD5(pwd));
                                sharedPref.putBoolean("is_login_type", true);
                                sharedPref.putBoolean("is_login", true);
                                sharedPref.putInt("is_phone_or_maiilbox", 0); //0代表手机  1代表邮箱
                                myDialogTime();
                            } else if (result.getCode() == 100) {
                                // On the third wrong code the slider becomes visible, and from
                                // then on reset refuses to submit until it is slid.
                                codeErrorTimes++;
                                if(codeErrorTimes>=3)
                                    getV().seekbar.setVisibility(View.VISIBLE);

                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                dialog = DialogUtil.dialogShow((Activity) getV(), R.drawable.err, "验证码错误", "请填写正确的验证码或重新获取", "知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                if (!Kits.Empty.check(result.getMessage()))
                                    getV().showTs(result.getMessage());
                            }

                            super.onNext(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same as resetByPhone but posts to the mail endpoint under mail; on success it stores the
     * address under the telephone key and records type 1.
     */
    private void resetByEmail(String code, final String password) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }

        getV().showDialog();

        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", getV().email_phone);
        signal.put("code", code);
        signal.put("userpass", MD5.getMD5(password));

        Api.getApiService()
                .changePwdByEmail(signal)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginResult result) {
                        try {
                            getV().dissDialog();
                            if (result.getCode() == 200) {

                                SharedPref sharedPref = SharedPref.getInstance(getV());
                                sharedPref.putString("telephone", getV().email_phone);
                                sharedPref.putString("key", MD5.getMD5(password));
                                sharedPref.putBoolean("is_login_type", true);
                                sharedPref.putBoolean("is_login", true);
                                sharedPref.putInt("is_phone_or_maiilbox", 1); //0代表手机  1代表邮箱
                                myDialogTime();
                            } else if (result.getCode() == 100) {
                                codeErrorTimes++;
                                if(codeErrorTimes>=3)
                                    getV().seekbar.setVisibility(View.VISIBLE);

                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                dialog = DialogUtil.dialogShow((Activity) getV(), R.drawable.err, "验证码错误", "请填写正确的验证码或重新获取", "知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                            } else {
                                if (!Kits.Empty.check(result.getMessage()))
                                    getV().showTs(result.getMessage());
                            }
                            super.onNext(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
