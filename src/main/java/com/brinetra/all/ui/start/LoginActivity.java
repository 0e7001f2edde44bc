/*
 * Shows the login screen in one of two modes chosen by a radio group: phone plus password (type 0)
 * or phone plus SMS code gated by a picture captcha (type 1). It also has buttons for third-party
 * login, registration, password recovery and switching to the English home. Login input goes to
 * the presenter without checks here, while the SMS-send path checks the phone and image code
 * first. Each captcha is fetched under a fresh UUID in keyUUID. A bus subscription finishes the
 * screen when a BindPhoneEvent arrives, and the static finishAfterLogin flag decides what the
 * close button does; onDestroy resets it.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.bus.BindPhoneEvent;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.present.start.LoginActP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

public class LoginActivity extends BaseActivity<LoginActP> {

    @BindView(R.id.rg_common)
    public RadioGroup rgCommon;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.set_hide)
    CheckBox set_hide;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.imgCode)
    public ImageView mIvCode;

    @BindView(R.id.getCode)
    public TextView mGetCode;

    @BindView(R.id.codeNumber)
    public EditText mCodeNumber;

    @BindView(R.id.layoutPwd)
    public LinearLayout mLayoutPwd;

    @BindView(R.id.layoutCode)
    public LinearLayout mLayoutCode;

    @BindView(R.id.layoutBottom)
    public LinearLayout mLayoutBottom;
    @BindView(R.id.loginCode)
    public EditText mImgCode;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.cb_remember_pwd)
    CheckBox cb_remember_pwd;

    @BindView(R.id.ll_phone_pwd)
    LinearLayout ll_phone_pwd;

    @BindView(R.id.ll_height_test)
    LinearLayout ll_height_test;

    @BindView(R.id.ll_anim)
    LinearLayout ll_anim;

    /**
     * Timer for the resend wait; null until the first startCountdown and cancelled in onDestroy.
     */
    private MyCountDownTimer mCountDown;

    /**
     * 0 for password login, 1 for SMS-code login; it stays 0 until the radio group changes.
     */
    private int type;

    /**
     * Key of the captcha now shown; it stays empty until code mode is first chosen or refresh is
     * tapped.
     */
    private String keyUUID = "";
    /**
     * true 关闭时跳转到主界面，false 直接关闭
     */
    public static boolean finishAfterLogin;
    /**
     * Subscription to BindPhoneEvent, kept so onDestroy can release it.
     */
    private Disposable disposable;

    @Override
    public void initData(Bundle bundle) {

        setStatusBarColor(getResources().getColor(R.color.transparent));


        setLishener();
        rigistBus();
        // Replaces each inserted chunk that fails RegularUtil.isPassword with "", while null keeps
        // the input as typed; only the new characters are checked.
        InputFilter passwordFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                if (!RegularUtil.isPassword(source.toString())) {
                    return "";
                }

                return null;
            }
        };
        tvPwd.setFilters(new InputFilter[]{passwordFilter});

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus on the phone field clears the password, so editing the number
                // starts with an empty password.
                if (hasFocus) {
                    tvPwd.setText("");
                }
            }
        });


        // "is_file" defaults to true, so when nothing is stored the presenter's location
        // permission request runs.
        boolean is_file = SharedPref.getInstance(this).getBoolean("is_file", true);
        if (is_file) {
            getP().requestLocationPermit1();
        }
    }

    @Override
    protected void onDestroy() {
        // The static flag is cleared so it does not carry over to the next login screen; the bus
        // subscription and timer are released before super.onDestroy.
        finishAfterLogin = false;
        unSubscribeRxBus(disposable);
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    private void rigistBus() {

        // Any BindPhoneEvent posted while this subscription is active finishes the screen.
        disposable = BusProvider.getBus().toFlowable(BindPhoneEvent.class)
                .subscribe(new Consumer<BindPhoneEvent>() {
                    @Override
                    public void accept(BindPhoneEvent event) throws Exception {
                        finish();
                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume, so the stored phone number overwrites whatever is in the field,
        // even an empty string when nothing is saved.
        String telephone = SharedPref.getInstance(this).getString("telephone", "");
        et_phone.setText(telephone);

        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces earlier filters and caps the phone field at 11 characters; the
        // cursor is then moved to the end.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        et_phone.setFilters(filters);
        et_phone.setSelection(et_phone.getText().toString().length());

        // With no number in the field the password is cleared too.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            et_phone.setFocusable(true);
            et_phone.setFilterTouchesWhenObscured(true);
            tvPwd.setText("");
        }

    }

    private void setLishener() {

        rgCommon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The soft keyboard is hidden on every mode switch.
                ActivityUtil.hindSoftInput(context);

                if (checkedId == R.id.rb0) {
                    type = 0;
                } else {
                    // Every switch into code mode gets a fresh key and image.
                    type = 1;
                    keyUUID = UUID.randomUUID().toString();
                    getP().getVerificationImg(keyUUID, mIvCode);
                }

                resetStatus(type);
            }
        });
        set_hide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                tvPwd.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            tvPwd.setSelection(tvPwd.getText().length());
        });
    }


    @Override
    public LoginActP newP() {
        return new LoginActP();
    }

    private void resetStatus(int type) {
        // Exactly one section is visible: type 0 shows the password layout, any other value shows
        // the code layout.
        mLayoutPwd.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mLayoutCode.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(LoginActivity.class)
                .data(new Bundle())
                .launch();
    }


    @OnClick({R.id.iv_weibo_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.refresh, R.id.getCode, R.id.bt_login, R.id.iv_wechat_login, R.id.iv_close, R.id.iv_qq_login, R.id.changeEnglish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weibo_login: {
                // Each third-party button first checks that the matching app package is installed
                // and stops with a toast if it is not.
                if (!ActivityUtil.isInstall(context, "com.sina.weibo")) {
                    showTs(getString(R.string.please_install_sina));
                    return;
                }
                getP().thirdLogin(1);
            }
            break;
            case R.id.iv_wechat_login: {
                if (!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                    showTs(getString(R.string.please_install_winxin));
                    return;
                }
                getP().thirdLogin(0);
            }
            break;
            case R.id.iv_qq_login: {
                if (!ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                    showTs(getString(R.string.please_install_qq));
                    return;
                }
                getP().thirdLogin(2);
            }
            break;
            case R.id.iv_close: {
                // Close always posts an ExitAppEvent. It then opens MainActivity when
                // finishAfterLogin is set, without finishing this screen here, or else just
                // finishes it.
                BusProvider.getBus().post(new ExitAppEvent(true, true));
                if (finishAfterLogin) {
                    MainActivity.launch(context);
                } else {
                    finish();
                }
            }
            break;
            case R.id.tv_register: {
                RegisterActivity0.launch(context);
            }
            break;
            case R.id.bt_login: {
                // In mode 0 the password is sent as the second credential, otherwise the SMS code;
                // the image code is passed in both modes, and nothing is validated here.
                getP().login(type, et_phone.getText().toString().trim(),
                        type == 0 ? tvPwd.getText().toString().trim() : mCodeNumber.getText().toString().trim(),
                        mImgCode.getText().toString().trim());
            }
            break;
            case R.id.getCode: {
                // Requesting an SMS needs a non-empty phone number, a well-formed one, and a
                // non-empty image code, checked in that order.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                }

                if (!StringUtil.isPhoneNumber(et_phone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_please_number));
                    return;
                }

                if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                    return;
                }

                getP().sendPhoneCode(et_phone.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim());
            }
            break;
            case R.id.refresh:
                // Refresh makes a new key and image, so an image code typed for the old picture no
                // longer goes with the current key.
                keyUUID = UUID.randomUUID().toString();
                getP().getVerificationImg(keyUUID, mIvCode);
                break;

            case R.id.tv_forget_pwd:
                ForgetPwdActivity1.launch(context);
                break;

            case R.id.changeEnglish:

                // Language type 1 is stored both on the application object and under
                // "language_type" in shared preferences. Then the English home opens, and this
                // screen and the activity held in MainActivity.mContext are finished.
                SenHomeApplication.getSenHomeApplication().languageType = 1;
                SharedPref.getInstance(context).putInt("language_type", 1);

                HomePagerActivity.launch(context);
                finish();
                MainActivity.mContext.finish();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back posts the same ExitAppEvent as the close button, after the default back handling.
        BusProvider.getBus().post(new ExitAppEvent(true, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the sharing library receives results from
        // the screens it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After a failed SMS send the old captcha key is dropped and a new image is loaded.
     */
    public void sendSMSFail() {
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
    }

    public void startCountdown() {
        // Any running timer is cancelled first; unlike the recovery screen, no hint text is
        // changed here.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        mCountDown = new MyCountDownTimer(ConfigUtil.SEND_CODE_COUNT_DOWN_TIME, 1000);
        mCountDown.start();
    }

    /**
     * Inner class so it can reach the activity's key, views and presenter.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            // When the wait ends a fresh captcha is loaded and the get-code button gets back its
            // label and is enabled.
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID, mIvCode);
            mGetCode.setText(getString(R.string.login_get_code_number));
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Label shows whole seconds: 30999 ms left gives 30. The button stays disabled on each
            // tick.
            mGetCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mGetCode.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_act_login;
    }
}
