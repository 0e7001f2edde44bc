/*
 * Runs the English password-reset screen: the user picks phone or email with mLoginWay, enters the
 * picture code shown in mPicImg, asks the presenter to send a verification code, then submits that
 * code with a new password. keyUUID ties each picture code to the send request, and it is replaced
 * by a fresh random UUID with a new image at start, on refresh, in sendSMSFail and when the resend
 * countdown ends. typeWay decides which account checks and which presenter send call apply.
 * startCountdown runs a MyCountDownTimer that keeps mSend disabled until it finishes.
 */
package com.brinetra.all.ui.english.start;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.english.start.ENForgetPwdP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;

import java.util.UUID;

public class ENForgetPwdActivity extends BaseTitleActivity<ENForgetPwdP> {
    @BindView(R.id.loginWay)
    public TextView mLoginWay;
    @BindView(R.id.loginPhone)
    public EditText mPhone;
    @BindView(R.id.loginPhoneType)
    public Spinner mSpinner;
    @BindView(R.id.signUpCode)
    public EditText mPicCode;
    @BindView(R.id.signUpCodeImg)
    public ImageView mPicImg;
    @BindView(R.id.refresh)
    public ImageView mRefresh;
    @BindView(R.id.signUpCodeNumber)
    public EditText mCodeNumber;
    @BindView(R.id.signUpSend)
    public TextView mSend;
    @BindView(R.id.loginPassword)
    public EditText mPassword;
    @BindView(R.id.loginPwdState)
    public CheckBox mPasswordState;
    @BindView(R.id.enSure)
    public TextView mSure;
    /**
     * 0 selects phone and 1 selects email, as read by onClick and resetLoginWayView; each
     * mLoginWay tap flips it.
     */
    private int typeWay = 0;
    /**
     * Key sent with both the image request and sendPhoneCode/sendEmailCode so the typed picture
     * code is matched to the image it came from; empty until initData draws the first UUID.
     */
    private String keyUUID = "";

    @Override
    public ENForgetPwdP newP() {
        return new ENForgetPwdP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.en_forget_pwd_title));
        mLoginWay.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mSure.setOnClickListener(this);
        // Switches the password between visible and masked text, then puts the cursor back at the
        // end of what was typed.
        mPasswordState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setSelection(mPassword.getText().length());
            }
        });
        // Tests each inserted chunk as a whole: returning "" drops the entire insertion, returning
        // null keeps it unchanged, so a paste with one character isPassword refuses is discarded
        // completely.
        InputFilter passwordFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!RegularUtil.isPassword(source.toString())) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters declared on the view, such as a maxLength from the
        // layout.
        mPassword.setFilters(new InputFilter[]{passwordFilter});
        // Applies phone mode (typeWay 0) texts, input type and cleared fields before the first
        // picture code is requested.
        resetLoginWayView();
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mPicImg);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_enforget_pwd;
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs rather than else-ifs; a view matches at most one of them, so only
        // one branch acts per click.
        if (view == getLeftLL()) {
            finish();
        }
        if (view == mLoginWay) {
            // resetLoginWayView also clears every input, so switching mode always starts from
            // empty fields.
            typeWay = (typeWay == 0 ? 1 : 0);
            resetLoginWayView();
        }
        if (view == mRefresh) {
            // A new key per refresh keeps the image in mPicImg and the key later sent with the
            // code in step.
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID, mPicImg);
        }
        if (view == mSend) {
            // Phone mode validates against ENLoginActivity.phoneRegular, the static pattern set in
            // ENLoginActivity.initData; email mode uses RegularUtil.isEmail instead.
            if (typeWay == 0) {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_account_empty),
                            getString(R.string.en_login_phone_please_phone)));
                    return;
                }
                if (!RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_phone_please_flag),
                            getString(R.string.en_login_phone_please_phone)));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_account_empty),
                            getString(R.string.en_login_phone_please_email)));
                    return;
                }
                if (!RegularUtil.isEmail(mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_phone_please_flag),
                            getString(R.string.en_login_phone_please_email)));
                    return;
                }
            }
            // Sending needs only the account and the picture code; the verification code and
            // password are checked later, on mSure.
            if (TextUtils.isEmpty(mPicCode.getText().toString().trim())) {
                showTs(getString(R.string.en_sign_input_pic_number));
                return;
            }
            // The trimmed account, the current keyUUID and the trimmed picture code go to the
            // presenter; the countdown is not started here.
            if (typeWay == 0) {
                getP().sendPhoneCode(mPhone.getText().toString().trim(), keyUUID, mPicCode.getText().toString().trim());
            } else {
                getP().sendEmailCode(mPhone.getText().toString().trim(), keyUUID, mPicCode.getText().toString().trim());

            }
        }
        // Repeats the account and picture-code checks, then requires a verification code and a
        // password that is non-empty after trimming, within
        // PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH measured on the untrimmed text, and accepted by
        // isPasswordNumberAndChar; the first failing check shows a toast and returns.
        if (view == mSure) {
            if (typeWay == 0) {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_account_empty),
                            getString(R.string.en_login_phone_please_phone)));
                    return;
                }
                if (!RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_phone_please_flag),
                            getString(R.string.en_login_phone_please_phone)));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_account_empty),
                            getString(R.string.en_login_phone_please_email)));
                    return;
                }
                if (!RegularUtil.isEmail(mPhone.getText().toString().trim())) {
                    showTs(String.format(getString(R.string.en_login_phone_please_flag),
                            getString(R.string.en_login_phone_please_email)));
                    return;
                }
            }
            if (TextUtils.isEmpty(mPicCode.getText().toString().trim())) {
                showTs(getString(R.string.en_sign_input_pic_number));
                return;
            }
            if (TextUtils.isEmpty(mCodeNumber.getText().toString().trim())) {
                showTs(getString(R.string.en_sign_input_code_number));
                return;
            }
            if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
                showTs(getString(R.string.en_login_password_empty));
                return;
            }
            if (mPassword.getText().toString().length() < ConfigUtil.PASSWORD_MIN_LENGTH) {
                showTs(String.format(getString(R.string.en_login_pwd_mix), ConfigUtil.PASSWORD_MIN_LENGTH));
                return;
            }
            if (mPassword.getText().toString().length() > ConfigUtil.PASSWORD_MAX_LENGTH) {
                showTs(String.format(getString(R.string.en_login_pwd_max), ConfigUtil.PASSWORD_MAX_LENGTH));
                return;
            }
            if (!RegularUtil.isPasswordNumberAndChar(mPassword.getText().toString())) {
                showTs(getString(R.string.en_nick_name_flag));
                return;
            }
            // Only the account, verification code and trimmed password are submitted; the picture
            // code and keyUUID are not part of this call.
            getP().changePassword(mPhone.getText().toString().trim(), mCodeNumber.getText().toString().trim(), mPassword.getText().toString().trim());
        }
    }


    /**
     * The toggle label names the other mode (email while in phone mode and the reverse), while the
     * hint, keyboard type and mSpinner visibility follow the current mode.
     */
    private void resetLoginWayView() {
        mLoginWay.setText(getString(typeWay == 0 ? R.string.en_sign_up_way_email : R.string.en_sign_up_way_phone));
        mPhone.setHint(getString(typeWay == 0 ? R.string.en_sign_up_phone_hint : R.string.en_sign_up_emial_hint));
        mPhone.setInputType(typeWay == 0 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Every input is emptied so values typed for one mode are never validated under the other
        // mode's rules.
        mPhone.setText("");
        mPhone.setText("");
        mPicCode.setText("");
        mCodeNumber.setText("");
        mPassword.setText("");
        // mSpinner is shown only in phone mode and removed from the layout (GONE) in email mode.
        mSpinner.setVisibility(typeWay == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws a new key and reloads the picture code, so a retry after a failed send does not reuse
     * the old key and image.
     */
    public void sendSMSFail() {
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mPicImg);
    }

    /**
     * 开始倒计时
     **/
    public void startCountdown() {
        // 60 000 ms ticking every 1 000 ms, which gives roughly 60 updates. Each call creates a
        // new timer, after cancelling the one before.
        if (mCountDown != null) {
            // Cancelling first stops an older timer from updating mSend alongside the new one when
            // this is called again.
            mCountDown.cancel();
        }
        mCountDown = new MyCountDownTimer(ConfigUtil.SEND_CODE_COUNT_DOWN_TIME, 1000);
        mCountDown.start();
    }

    /**
     * Kept so a later startCountdown and onDestroy can cancel the running timer; null before the
     * first start and after destroy.
     */
    private MyCountDownTimer mCountDown;

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views or calling the presenter
        // after the activity is destroyed.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        super.onDestroy();
    }

    /**
     * Inner rather than static so its callbacks can write keyUUID and mSend of the enclosing
     * activity.
     */
    class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            // When time runs out the picture code is replaced, so a resend needs the newly shown
            // image.
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID, mPicImg);

            mSend.setText(getString(R.string.en_sign_up_send));
            mSend.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时
            mSend.setText(String.format(getString(R.string.en_sign_up_resend), millisUntilFinished / 1000));
            // mSend stays disabled for the whole countdown; the seconds shown are
            // millisUntilFinished / 1000 truncated, so 59 400 ms left shows as 59.
            mSend.setEnabled(false);
        }
    }


}
