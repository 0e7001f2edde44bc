/*
 * Runs a verification-code screen that changes the bound phone (view type 1), changes the email
 * (type 2) or binds an email (any other type). initCodeButton either requests a new code over the
 * network or resumes a 30-second cooldown, measured from the static timeMillin, so the cooldown is
 * shared by every instance of this presenter. A successful code request starts a MyCountDownTimer,
 * which drives the view's get-code button text and enabled state. checkInput validates the typed
 * code and submits it to the endpoint for the view's type. On success it updates the cached user
 * details, posts a BindPhoneEmailEvent and finishes the view.
 */
package com.brinetra.all.present.setting;

import android.os.CountDownTimer;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.bus.BindPhoneEmailEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.setting.BindInputCodeActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;

import java.util.Map;

public class BindPhoneInputCodeP extends XPresent<BindInputCodeActivity> {
    /**
     * Wall-clock milliseconds of the last code request, or 0 after a failed one; 0 makes the next
     * elapsed-time check far exceed 30000, so a new code is requested.
     */
    public static long timeMillin;
    /**
     * Remaining cooldown in milliseconds, handed to the next MyCountDownTimer.
     */
    long secondLeft;

    private MyCountDownTimer countDown; // 30秒倒计时类

    public void initCodeButton() {
        // Example: if timeMillin was set 12000 ms ago, secondLeft is 30000 - 12000 = 18000, so the
        // countdown resumes at 18s and no new code is sent.
        secondLeft = 30000 - (System.currentTimeMillis() - timeMillin);
        if (secondLeft <= 0) {
            secondLeft = 30000;
            // Stamped before the response arrives, so a second call during the request sees a
            // running cooldown; the failure paths reset it to 0.
            timeMillin = System.currentTimeMillis();
            // Type 1 uses the phone endpoint; every other type sends the code by email.
            if (getV().type == 1) {
                getCode(getV().telEmail);
            } else {
                getCodeFromEmail(getV().telEmail);
            }
        } else {
            startCountdown();
        }
    }


    private void getCode(String phone) {
        //获取验证码
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", phone);
        signal.put("usage", "changephone");
        Api.getApiService().getCode(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        // Clearing the stamp lets the user ask for a code again at once instead of
                        // waiting out a cooldown for a code that was never sent.
                        timeMillin = 0;
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult fgGetCode) {
                        getV().dissDialog();
                        // Only an ok code starts the visible countdown, restarting the full 30 s
                        // from the response time rather than the request time.
                        if (fgGetCode.getCode() == ConfigUtil.ok) {
                            secondLeft = 30000;
                            timeMillin = System.currentTimeMillis();
                            startCountdown();
                        } else {
                            timeMillin = 0;
                        }
                        // The server message is shown whether or not the code was ok.
                        if (!StringUtil.isBlank(fgGetCode.getMessage()))
                            getV().showTs(fgGetCode.getMessage());
                        super.onNext(fgGetCode);
                    }

                });
    }


    private void getCodeFromEmail(String email) {
        //获取验证码
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", email);
        // Type 1 never reaches here through initCodeButton, so in practice type 2 means change and
        // the rest mean bind.
        signal.put("usage", getV().type == 2 ? "changemail" : "bindmail");
        LogUtils.e(signal.toString());
        Api.getApiService().getCodeFromEmail(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        timeMillin = 0;
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult bindEmailBean) {
                        getV().dissDialog();
                        // Same cooldown handling as the phone request: restart the full 30 s on
                        // ok, otherwise clear the stamp.
                        if (bindEmailBean.getCode() == ConfigUtil.ok) {
                            secondLeft = 30000;
                            timeMillin = System.currentTimeMillis();
                            startCountdown();
                        } else {
                            timeMillin = 0;
                        }
                        if (!StringUtil.isBlank(bindEmailBean.getMessage()))
                            getV().showTs(bindEmailBean.getMessage());
                        super.onNext(bindEmailBean);
                    }
                });
    }


    /**
     * An inner class, so its callbacks reach the presenter's view through getV().
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            // When the time runs out, the button is restored to its original label and enabled
            // again.
            getV().tvGetCode.setText("获取验证码");
            getV().tvGetCode.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 17950 ms remaining is shown as 17s.
            getV().tvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            // Disabled on every tick, so the button stays unusable for the whole cooldown,
            // including one resumed by initCodeButton.
            getV().tvGetCode.setEnabled(false);
        }
    }

    private void startCountdown() {
        // Cancelling first keeps two timers from writing to the same button when a code is
        // re-requested.
        if (countDown != null)
            countDown.cancel();
        countDown = new MyCountDownTimer(secondLeft, 1000);
        countDown.start();
    }

    @Override
    public void detachV() {
        // Stops the timer on detach, so later ticks do not touch the view through getV().
        super.detachV();
        if (countDown != null)
            countDown.cancel();
    }


    public void checkInput(String account, String code) {
        // Blank codes and codes shorter than 4 characters are rejected with a message and send
        // nothing; there is no upper length or character check.
        if (StringUtil.isBlank(code)) {
            getV().showTs("请输入验证码");
            return;
        }
        if (code.length() < 4) {
            getV().showTs("请输入正确的验证码");
            return;
        }
        // Uses the same type routing as the code request: 1 phone, 2 change email, anything else
        // bind email.
        if (getV().type == 1) {
            changephone(account, code);
        } else if (getV().type == 2) {
            changeEmail(account, code);
        } else {
            bindEmail(account, code);
        }
    }

    private void changephone(final String phone, String code) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("phone", phone);
        signal.put("code", code);
        // Unlike the code requests, the submit requests also carry the server token.
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().changephone(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult bindAccount) {
                        getV().dissDialog();
                        // A non-ok result leaves the stored data and the screen as they are, and
                        // only shows the server message below.
                        if (bindAccount.getCode() == ConfigUtil.ok) {
                            // The new phone is stored both under the "telephone" key and inside
                            // the cached UserDetailInfo; a fresh UserDetailInfo is used if none
                            // was saved.
                            SharedPref.getInstance(getV()).putString("telephone", phone);
                            UserDetailInfo userBean = SharedPref.getInstance(getV()).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
                            userBean.setPhone(phone);
                            SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), userBean);
                            // Event type 1 marks a phone change; the event is posted before
                            // finish, so listeners learn of it while this screen closes.
                            BusProvider.getBus().post(new BindPhoneEmailEvent(1, true));
                            getV().finish();

                        }
                        if (!StringUtil.isBlank(bindAccount.getMessage()))
                            getV().showTs(bindAccount.getMessage());
                        super.onNext(bindAccount);
                    }
                });

    }

    private void changeEmail(final String email, String code) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", email);
        signal.put("code", code);
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().changeEmail(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult bindAccount) {
                        getV().dissDialog();
                        // Only the email field of the cached user details changes.
                        if (bindAccount.getCode() == ConfigUtil.ok) {
                            UserDetailInfo userBean = SharedPref.getInstance(getV()).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
                            userBean.setEmail(email);
                            SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), userBean);
                            // Both changing and binding an email post event type 2, so listeners
                            // cannot tell them apart from the event.
                            BusProvider.getBus().post(new BindPhoneEmailEvent(2, true));
                            getV().finish();
                        }
                        if (!StringUtil.isBlank(bindAccount.getMessage()))
                            getV().showTs(bindAccount.getMessage());
                        super.onNext(bindAccount);
                    }
                });

    }


    private void bindEmail(final String email, String code) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("mail", email);
        signal.put("code", code);
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().bindEmail(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult bindAccount) {
                        getV().dissDialog();
                        // Same success handling as changeEmail; only the endpoint differs.
                        if (bindAccount.getCode() == ConfigUtil.ok) {
                            UserDetailInfo userBean = SharedPref.getInstance(getV()).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
                            userBean.setEmail(email);
                            SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), userBean);
                            BusProvider.getBus().post(new BindPhoneEmailEvent(2, true));
                            getV().finish();
                        }
                        if (!StringUtil.isBlank(bindAccount.getMessage()))
                            getV().showTs(bindAccount.getMessage());
                        super.onNext(bindAccount);
                    }
                });

    }
}
