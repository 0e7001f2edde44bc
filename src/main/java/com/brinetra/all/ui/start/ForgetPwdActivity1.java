/*
 * Runs the first step of password recovery by phone. The user types a phone number, copies a
 * picture captcha, asks for an SMS code, then enters that code and a new password. Each captcha
 * image is requested under a fresh random UUID kept in keyUUID, and that key goes along with the
 * typed image code when an SMS code is requested. startCountdown and sendSMSFail are public hooks
 * for reporting the result of a send; both of them, and the end of the countdown, change the
 * button state or the captcha.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.start.ForgetPwd1P;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

import java.util.UUID;

public class ForgetPwdActivity1 extends BaseTitleActivity<ForgetPwd1P> {

    @BindView(R.id.imgCode)
    public ImageView mIvCode;
    @BindView(R.id.getCode)
    public TextView mGetCode;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.codeNumber)
    public EditText mCodeNumber;

    @BindView(R.id.tv_pwd)
    public EditText mPwd;

    @BindView(R.id.loginCode)
    public EditText mImgCode;

    @BindView(R.id.set_hide)
    public CheckBox mPwdShow;

    @BindView(R.id.sp_show_type)
    Spinner sp_show_type;
    /**
     * Timer that disables the get-code button during the resend wait; it is null until the first
     * startCountdown and is cancelled in onDestroy.
     */
    private MyCountDownTimer mCountDown;

    /**
     * Key of the captcha image now shown. It is replaced on every refresh, failed send and
     * countdown end, and passed to sendPhoneCode with the typed image code.
     */
    private String keyUUID = "";

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText("找回密码");
        setBackImg();
        getLeftTextView().setText("返回");
        // A result of 0 from StatusBarLightMode leads to a gray status bar tint; any other result
        // keeps the default.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        tv_hint.setText(String.format(getResources().getString(R.string.notify_text), "信息"));
        // A new random key is made before the first image request, so the first picture already
        // has its own key.
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
        // Switches the password box between visible and hidden input types; the selection is then
        // set to the text length so the cursor stays at the end after the change.
        mPwdShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPwd.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mPwd.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            mPwd.setSelection(mPwd.getText().length());
        });

        // Rejects each inserted chunk that fails RegularUtil.isPassword by returning "" in its
        // place, while null keeps the input as typed. Only the new characters are tested, not the
        // whole field, so typing "a" and then "1" checks "a" and "1" one at a time.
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
        // setFilters replaces the field's filter list, so this is the only filter on the password
        // box.
        mPwd.setFilters(new InputFilter[]{passwordFilter});
    }

    @Override
    public ForgetPwd1P newP() {
        return new ForgetPwd1P();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped once the activity is destroyed, so onTick and onFinish no longer
        // touch its views or presenter.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    @BindView(R.id.et_phone)
    public EditText tvPhone;



    /**
     * Opens this screen through the Router helper with an empty extras bundle.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ForgetPwdActivity1.class)
                .data(new Bundle())
                .launch();
    }

    /**
     * Each validation failure below shows a toast and returns before any presenter call, so the
     * first failing check is the only one reported.
     */
    @OnClick({R.id.refresh, R.id.getCode, R.id.bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                // Refresh makes a new key and image, so an image code typed for the old picture no
                // longer goes with the current key.
                keyUUID = UUID.randomUUID().toString();
                getP().getVerificationImg(keyUUID, mIvCode);
                break;
            case R.id.getCode: {
                // Sending needs a non-empty phone number, a well-formed one, and a non-empty image
                // code, checked in that order.
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                }

                if (!StringUtil.isPhoneNumber(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_please_number));
                    return;
                }

                if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                    return;
                }

                getP().sendPhoneCode(tvPhone.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim());
            }
            break;

            case R.id.bt_reset: {
                // Reset repeats the phone and image-code checks, then requires the SMS code and
                // the password.
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                }

                if (!StringUtil.isPhoneNumber(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_please_number));
                    return;
                }

                if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                    return;
                }

                if (TextUtils.isEmpty(mCodeNumber.getText().toString().trim())) {
                    showTs(getString(R.string.login_code_number_is_empty));
                    return;
                }
                if (TextUtils.isEmpty(mPwd.getText().toString().trim())) {
                    showTs(getString(R.string.login_password_no_empty));
                    return;
                }

                // Trimmed length must lie between ConfigUtil.PASSWORD_MIN_LENGTH and
                // ConfigUtil.PASSWORD_MAX_LENGTH.
                if (mPwd.getText().toString().trim().length() < ConfigUtil.PASSWORD_MIN_LENGTH) {
                    showTs("密码至少6位");
                    return;
                }

                if (mPwd.getText().toString().trim().length() > ConfigUtil.PASSWORD_MAX_LENGTH) {
                    showTs("密码最多15位");
                    return;
                }

                if (!RegularUtil.isPasswordNumberAndChar(mPwd.getText().toString())) {
                    showTs(getString(R.string.en_nick_name_flag));
                    return;
                }
                // The image code was checked above but is not part of the change request; only
                // phone, SMS code and trimmed password are sent.
                getP().changePassword(tvPhone.getText().toString().trim(), mCodeNumber.getText().toString().trim(), mPwd.getText().toString().trim());
            }
            break;
        }
    }

    /**
     * After a failed send the old captcha key is dropped and a new image is loaded, so the user
     * must read a fresh code before retrying.
     */
    public void sendSMSFail() {
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
    }

    public void startCountdown() {
        // Any earlier timer is cancelled first so two timers never drive the button at once. The
        // new one runs for ConfigUtil.SEND_CODE_COUNT_DOWN_TIME ms in 1000 ms ticks, and the hint
        // switches to text that includes the trimmed phone number.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        mCountDown = new MyCountDownTimer(ConfigUtil.SEND_CODE_COUNT_DOWN_TIME, 1000);
        mCountDown.start();
        tv_hint.setText(String.format(getString(R.string.register_send_flag), tvPhone.getText().toString().trim()));
    }

    /**
     * Inner, non-static class, so it reads and writes the activity's keyUUID, views and presenter
     * directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            // When the wait ends a new captcha is loaded and the button gets back its get-code
            // label and is enabled again.
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID, mIvCode);
            mGetCode.setText(getString(R.string.login_get_code_number));
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: with 59400 ms left, 59400 / 1000 gives 59 in the label.
            // The button is disabled again on every tick.
            mGetCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mGetCode.setEnabled(false);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.start_act_forget_pwd1;
    }
}
