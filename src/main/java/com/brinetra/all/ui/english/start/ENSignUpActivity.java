/*
 * Runs an English-language sign-up screen where the user registers with a phone number or an email
 * address, a picture captcha and a code sent to that account. initData wires the click handlers,
 * asks the presenter for configuration and for a captcha image keyed by a random UUID, and builds
 * the agreement text with two clickable links. onClick checks the input in a fixed order and calls
 * the presenter to send a code or to register. Results come back through registerFail, sendSMSFail
 * and startCountdown, which update the tip row and the resend countdown. typeWay, keyUUID and the
 * timer are the state these steps share.
 */
package com.brinetra.all.ui.english.start;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.english.start.ENSignUpP;
import com.brinetra.all.present.start.Register2P;
import com.brinetra.all.ui.setting.AboutDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;

import java.util.UUID;

/**
 * newP supplies the ENSignUpP instance that every getP call below goes to.
 */
public class ENSignUpActivity extends BaseTitleActivity<ENSignUpP> {
        /**
         * Holds a phone number or an email depending on typeWay; resetLoginWayView switches its
         * hint and keyboard type.
         */
        @BindView(R.id.loginPhone)
        public EditText mPhone;

        /**
         * Visible only in phone mode, set by resetLoginWayView.
         */
        @BindView(R.id.loginPhoneType)
        public Spinner mSpinner;

        @BindView(R.id.loginWay)
        public TextView mLoginWay;

        //验证码
        @BindView(R.id.signUpCode)
        public EditText mPicCode;

        //验证码图片
        @BindView(R.id.signUpCodeImg)
        public ImageView mPicImg;

        //刷新
        @BindView(R.id.refresh)
        public ImageView mRefresh;

        //验证码
        @BindView(R.id.signUpCodeNumber)
        public EditText mCodeNumber;

        /**
         * Send-code button; MyCountDownTimer drives its text and enabled state.
         */
        @BindView(R.id.signUpSend)
        public TextView mSend;

        /**
         * Create button; its click runs the full validation and then registration.
         */
        @BindView(R.id.enCreate)
        public TextView mSure;

        /**
         * Row shared by the failure messages and the code-sent notice; showErrorWayTip decides
         * what it shows.
         */
        @BindView(R.id.errorLayout)
        public LinearLayout mErrorLayout;

        @BindView(R.id.enCodeError)
        public TextView mCodeError;

        @BindView(R.id.enErrorImg)
        public ImageView mErrorImg;


        /**
         * Agreement toggle; its selected state is the consent flag checked before registering.
         */
        @BindView(R.id.agree)
        public ImageView mAgree;
        @BindView(R.id.agreeDetail)
        public TextView mAgreeDetail;

        //登录方式
        private int typeWay = 0;

        /**
         * Key sent with each captcha image request and with the send-code call. It is replaced
         * whenever a new image is fetched, so a send uses the key of the last image requested.
         */
        private String keyUUID = "";

        //倒计时
        private MyCountDownTimer mCountDown;

        //用户协议信息
        public String privacyPolicy, userAgreement;

        @Override
        public ENSignUpP newP() {
                return new ENSignUpP();
        }

        @Override
        public void initData(Bundle savedInstanceState) {
                getTitleTextView().setText(getString(R.string.en_login_sing_up));
                mLoginWay.setOnClickListener(this);
                mRefresh.setOnClickListener(this);
                mSend.setOnClickListener(this);
                mAgree.setOnClickListener(this);
                mSure.setOnClickListener(this);

                // Consent starts granted, so registering works without tapping the toggle first.
                mAgree.setSelected(true);

                //获取配置信息
                getP().getConfig();

                //隐私条约文字处理
                String agree = getString(R.string.en_sign_up_send_message);
                try {
                        // Finds both link texts inside the full message. If either is absent,
                        // indexOf returns -1 and setSpan throws, and the catch leaves the view
                        // with its layout text.
                        int agree1 = agree.indexOf(getString(R.string.en_sign_up_flag_1));
                        int agree2 = agree.indexOf(getString(R.string.en_sign_up_flag_2));

                        Spannable sp = new SpannableString(agree);
                        // The first link opens AboutDetailActivity with the agreement text. The
                        // tap does nothing until userAgreement has been set.
                        sp.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View v) {
                                        if (!TextUtils.isEmpty(userAgreement))
                                                Router.newIntent(context).putString("name", getString(R.string.en_sign_up_flag_1)).
                                                        putString("value", userAgreement).to(AboutDetailActivity.class).launch();
                                }
                        }, agree1, agree1 + getString(R.string.en_sign_up_flag_1).length(), 0);

                        // The underline covers the same range as the click span. For example, a
                        // flag at index 11 with length 5 marks 11 to 16.
                        UnderlineSpan ul1 = new UnderlineSpan();
                        sp.setSpan(ul1, agree1, agree1 + getString(R.string.en_sign_up_flag_1).length(), 0);


                        sp.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View v) {
                                        // The same guard applies to the second link: the tap does
                                        // nothing until privacyPolicy has a value.
                                        if (!TextUtils.isEmpty(privacyPolicy))
                                                Router.newIntent(context).putString("name", getString(R.string.en_sign_up_flag_2)).putString("value", privacyPolicy).to(AboutDetailActivity.class).launch();
                                }
                        }, agree2, agree2 + getString(R.string.en_sign_up_flag_2).length(), 0);

                        UnderlineSpan ul2 = new UnderlineSpan();
                        sp.setSpan(ul2, agree2, agree2 + getString(R.string.en_sign_up_flag_2).length(), 0);

                        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
                        mAgreeDetail.setMovementMethod(LinkMovementMethod.getInstance());
                        mAgreeDetail.setText(sp);
                } catch (Exception e) {
                        e.printStackTrace();
                }


                // Applies typeWay 0 (phone) to the input views before the first captcha is
                // requested.
                resetLoginWayView();

                // Each captcha image is requested under a fresh UUID key, which later send
                // requests carry.
                keyUUID = UUID.randomUUID().toString();
                getP().getVerificationImg(keyUUID, mPicImg);
        }

        @Override
        public void onClick(View v) {
                // These are separate ifs compared against v, so only the matching branch acts. A
                // return inside a branch ends handling on the first validation failure.
                if (v == getLeftLL()) {
                        this.finish();
                }


                if (v == mLoginWay) {
                        // Toggles between 0 (phone) and 1 (email); the reset also empties every
                        // typed field.
                        typeWay = typeWay == 0 ? 1 : 0;
                        resetLoginWayView();
                }

                if (v == mRefresh) {
                        keyUUID = UUID.randomUUID().toString();
                        getP().getVerificationImg(keyUUID, mPicImg);
                }

                if (v == mSend) {
                        // Send checks run in this order: the account is not empty, the account has
                        // the right format for the chosen mode, and the captcha is not empty. The
                        // first failure shows a toast and stops.
                        if (typeWay == 0) {
                                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_account_empty), getString(R.string.en_login_phone_please_phone)));
                                        return;
                                }

                                // Phone numbers are matched against the pattern held in
                                // ENLoginActivity, so both screens accept the same format.
                                if (!RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_phone_please_flag), getString(R.string.en_login_phone_please_phone)));
                                        return;
                                }
                        } else {
                                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_account_empty), getString(R.string.en_login_phone_please_email)));
                                        return;
                                }

                                if (!RegularUtil.isEmail(mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_phone_please_flag), getString(R.string.en_login_phone_please_email)));
                                        return;
                                }
                        }

                        if (TextUtils.isEmpty(mPicCode.getText().toString().trim())) {
                                showTs(getString(R.string.en_sign_input_pic_number));
                                return;
                        }

                        // Phone and email codes go to separate presenter calls, both carrying the
                        // current keyUUID and the captcha text.
                        if (typeWay == 0) {
                                getP().sendPhoneCode(mPhone.getText().toString().trim(), keyUUID, mPicCode.getText().toString().trim());
                        } else {
                                getP().sendEmailCode(mPhone.getText().toString().trim(), keyUUID, mPicCode.getText().toString().trim());
                        }
                }

                if (v == mSure) {
                        // Creating repeats the send checks and adds the received code. Consent is
                        // tested last, so the no-agreement toast appears only after every field
                        // passes.
                        if (typeWay == 0) {
                                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_account_empty), getString(R.string.en_login_phone_please_phone)));
                                        return;
                                }

                                if (!RegularUtil.isUnitedPhone(ENLoginActivity.phoneRegular, mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_phone_please_flag), getString(R.string.en_login_phone_please_phone)));
                                        return;
                                }
                        } else {
                                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_account_empty), getString(R.string.en_login_phone_please_email)));
                                        return;
                                }

                                if (!RegularUtil.isEmail(mPhone.getText().toString().trim())) {
                                        showTs(String.format(getString(R.string.en_login_phone_please_flag), getString(R.string.en_login_phone_please_email)));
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

                        if (mAgree.isSelected()) {
                                // Register2P.isCompany is read from another class's static field
                                // and passed straight through.
                                getP().registerByCode(mPhone.getText().toString().trim(), mCodeNumber.getText().toString().trim(), Register2P.isCompany);
                        } else {
                                showTs(getString(R.string.en_sign_up_no_agree));
                        }
                }

                if (v == mAgree) {
                        // Flips consent; the selected state is the only record of agreement.
                        mAgree.setSelected(!mAgree.isSelected());
                }
        }


        /**
         * Moves every mode-dependent view to the current typeWay: the switch label names the other
         * mode, and the hint and keyboard match the current mode.
         */
        private void resetLoginWayView() {
                mLoginWay.setText(getString(typeWay == 0 ? R.string.en_sign_up_way_email : R.string.en_sign_up_way_phone));
                mPhone.setHint(getString(typeWay == 0 ? R.string.en_sign_up_phone_hint : R.string.en_sign_up_emial_hint));
                mPhone.setInputType(typeWay == 0 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                // Emptying all three inputs means a mode switch also discards the captcha and code
                // input.
                mPhone.setText("");
                mPicCode.setText("");
                mCodeNumber.setText("");
                mSpinner.setVisibility(typeWay == 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * type chooses the row's content: 0 and 1 show a red error with an icon, 2 shows a grey
         * code-sent notice with the account highlighted, and any other value hides the row.
         */
        private void showErrorWayTip(int type) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorImg.setVisibility(View.VISIBLE);

                mCodeError.setTextColor(Color.parseColor("#FF6666"));
                if (type == 0) {
                        mCodeError.setText(getString(R.string.en_sign_up_error_message));
                } else if (type == 1) {
                        mCodeError.setText(getString(R.string.en_sign_up_error_verification_message));
                } else if (type == 2) {
                        mErrorImg.setVisibility(View.GONE);
                        mCodeError.setTextColor(Color.parseColor("#9B9B9B"));
                        // Phone accounts appear with a +1 prefix in the notice; email accounts
                        // appear as typed.
                        String tip = String.format(getString(R.string.en_sign_up_send_code_tip), typeWay == 0 ? "+1" + (mPhone.getText().toString()) : mPhone.getText().toString());
                        mCodeError.setText(tip);
                        try {
                                // Highlights the account inside the notice. For phone 5551234 in a
                                // text containing +15551234, indexOf finds the digits and the span
                                // starts 2 characters earlier to cover +1. Email spans start at
                                // the match itself.
                                int indexMobile = tip.indexOf(mPhone.getText().toString().trim());
                                Spannable sp = new SpannableString(tip);
                                if (typeWay == 0) {
                                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), indexMobile - 2, indexMobile + mPhone.getText().toString().trim().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                } else {
                                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), indexMobile, indexMobile + mPhone.getText().toString().trim().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                                // If the span range is invalid, the catch keeps the plain tip that
                                // was set above.
                                mCodeError.setText(sp);
                        } catch (Exception e) {

                                e.printStackTrace();
                        }
                } else {
                        mErrorLayout.setVisibility(View.GONE);
                }

        }


        /**
         * Only code 100 changes the screen, showing the type 1 verification error; any other code
         * leaves it unchanged.
         */
        public void registerFail(int code) {
                if (code == 100) {//验证码错误
                        showErrorWayTip(1);
                }

        }


        /**
         * 获取验证码失败 ，刷新图形验证码
         */
        public void sendSMSFail(int code) {
                //获取验证码失败，刷新图形验证码
                keyUUID = UUID.randomUUID().toString();
                // A failed send uses up the captcha, so a new key and image are fetched before any
                // code-specific message.
                getP().getVerificationImg(keyUUID, mPicImg);

                // Code 112 also shows the type 0 error; other codes only refresh the captcha.
                if (code == 112) {
                        showErrorWayTip(0);
                }
        }


        /**
         * 准备开始倒计时
         */
        public void startCountdown() {
                // Cancelling any running timer keeps two timers from updating the send button at
                // once.
                if (mCountDown != null) {
                        mCountDown.cancel();
                }
                // Ticks every 1000 ms for the configured length. The code-sent notice is then
                // shown in the tip row.
                mCountDown = new MyCountDownTimer(ConfigUtil.SEND_CODE_COUNT_DOWN_TIME, 1000);
                mCountDown.start();

                showErrorWayTip(2);
        }


        @Override
        protected int getContentResId() {
                return R.layout.activity_ensign_up;
        }

        @Override
        protected void onDestroy() {
                // Cancelling here keeps onTick and onFinish from touching views after the activity
                // is destroyed.
                if (mCountDown != null) {
                        mCountDown.cancel();
                        mCountDown = null;
                }
                super.onDestroy();
        }


        /**
         * An inner class, so its callbacks can reach the activity's send button, keyUUID and
         * presenter.
         */
        class MyCountDownTimer extends CountDownTimer {

                public MyCountDownTimer(long millisInFuture, long countDownInterval) {
                        super(millisInFuture, countDownInterval);
                }

                /**
                 * 当倒计时结束时调用
                 */
                @Override
                public void onFinish() {
                        // When the wait ends, the captcha is renewed, so a resend needs the new
                        // image's code; the send button is then enabled again.
                        super.cancel();
                        keyUUID = UUID.randomUUID().toString();
                        getP().getVerificationImg(keyUUID, mPicImg);//刷新图片验证码

                        mSend.setText(getString(R.string.en_sign_up_send));
                        mSend.setEnabled(true);
                }

                /**
                 * 每秒调用一次
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                        // Seconds are truncated: 59999 ms remaining shows 59. The button stays
                        // disabled on every tick.
                        mSend.setText(String.format(getString(R.string.en_sign_up_resend), millisUntilFinished / 1000));
                        mSend.setEnabled(false);
                }
        }

}
