/*
 * Lets the user enter a phone number or email address plus the text of a captcha image and a
 * received code, then verify, change or bind that contact through BindPhoneInputPhoneP. initData
 * reads the current value ("data"), the kind ("type", 1 for phone) and the step ("isVerity"), and
 * rewrites type to 4 or 3 when nothing is bound yet. Each captcha image is fetched under a fresh
 * random UUID kept in keyUUID, which is sent back with the captcha text on every code request. A
 * successful BindPhoneEmailEvent closes the screen, and onDestroy releases that subscription and
 * any running countdown.
 */
package com.brinetra.all.ui.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.BindPhoneEmailEvent;
import com.brinetra.all.present.setting.BindPhoneInputPhoneP;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

/**
 * 绑定手机或邮箱
 */
public class BindInputPhoneEmailActivity extends BaseTitleActivity<BindPhoneInputPhoneP> {

    @BindView(R.id.et_phone_email)
    EditText et_phone_email;
    @BindView(R.id.sp_show_type)
    Spinner spShowType;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.loginCode)
    public EditText mImgCode;
    @BindView(R.id.codeNumber)
    public EditText mCodeNumber;
    @BindView(R.id.imgCode)
    public ImageView mIvCode;
    @BindView(R.id.getCode)
    public TextView mGetCode;
    @BindView(R.id.bt_next)
    public TextView mButton;
    @BindView(R.id.layoutCode)
    public LinearLayout mLayoutCode;


    /**
     * Currently bound phone number or email from the "data" extra; a blank value means nothing is
     * bound yet and selects type 3 or 4. changeEmailSuccess forwards it unchanged to the next
     * screen.
     */
    String phoneEmail;
    /**
     * After initData, 1 is an existing phone, 4 is a phone with none bound, 3 is an email with
     * none bound, and 2 (as sent by changeEmailSuccess) is an existing email. onViewClicked treats
     * every value except 1 and 4 as an email.
     */
    public int type;
    /**
     * From the "isVerity" extra, default 0. A value of 1 marks the step of entering a new contact:
     * the field stays editable and empty, the title changes and the button reads complete.
     */
    private int verityType;
    /**
     * Static, so all instances share it and each initData overwrites it with the presenter's
     * configured pattern. Only RegularUtil.isUnitedPhone reads it, and only when isEnglish is
     * true.
     */
    public static String phoneRegular="";

    /**
     * 图形验证码
     */
    private String keyUUID = "";
    /**
     * 获取验证码间隔
     */
    private MyCountDownTimer mCountDown;
    /**
     * True when the application's languageType is 1. Phone numbers are then checked against
     * phoneRegular with formatted messages; otherwise StringUtil.isPhoneNumber and plain messages
     * apply. Email checks ignore this flag.
     */
    private boolean isEnglish;

    @Override
    public void initData(Bundle savedInstanceState) {

        setBackImg();
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        phoneEmail = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", 1);
        verityType=getIntent().getIntExtra("isVerity",0);
        isEnglish= SenHomeApplication.getSenHomeApplication().languageType==1;
        // Loaded before any click can happen, since both phone checks in onViewClicked read
        // phoneRegular when isEnglish is set.
        phoneRegular=getP().getConfigPhone();

        et_phone_email.setTextColor(getResources().getColor(R.color.text_color));
        if (type == 1) {
            //手机号码
            mLayoutCode.setVisibility(View.VISIBLE);
            getTitleTextView().setText(getString(R.string.en_bind_phone_title));
            tv_hint.setText(getString(R.string.en_bind_phone_bind_number));
            if (StringUtil.isBlank(phoneEmail)) {
                //未绑定手机号
                tv_hint.setVisibility(View.GONE);
                // With no number bound, type becomes 4, which later makes bt_next call changePhone
                // and getCode send with flag 0.
                type=4;
            } else {
                getTitleTextView().setText(getString(R.string.en_bind_phone_old_title));
                tv_hint.setText(String.format(getString(R.string.change_phone_hint), phoneEmail));
                // An existing number is shown read-only in a dimmed color, so the user verifies
                // the number already on file instead of typing one.
                et_phone_email.setEnabled(false);
                et_phone_email.setTextColor(getResources().getColor(R.color.view_line));
            }
            // In the new-number step the title switches and the normal text color returns; editing
            // is enabled again further down.
            if(verityType==1){
                getTitleTextView().setText(getString(R.string.en_bind_change_phone_title));
                et_phone_email.setTextColor(getResources().getColor(R.color.text_color));
            }
            spShowType.setVisibility(View.GONE);
            et_phone_email.setInputType(InputType.TYPE_CLASS_PHONE);
            et_phone_email.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            et_phone_email.setHint(getString(R.string.en_bind_input_phone_hint));
            mButton.setText(getString(R.string.login_next));
            // The button reads complete for first-time binding (type 4) or the new-number step
            // (verityType 1); otherwise it reads next and the old number is filled in for
            // verification.
            if (type == 4) {
                mButton.setText(getString(R.string.complete));
            } else {
                if(verityType==1){
                    et_phone_email.setEnabled(true);
                    mButton.setText(getString(R.string.complete));
                }else
                    et_phone_email.setText(phoneEmail);
            }
            // The key identifies this image and is passed with the typed captcha text to the
            // send-code calls.
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID,mIvCode);
        } else {
            //电子邮箱
            mLayoutCode.setVisibility(View.VISIBLE);
            getTitleTextView().setText(getString(R.string.en_bind_email_title));
            tv_hint.setText(getString(R.string.en_bind_email_bind_number));
            if (StringUtil.isBlank(phoneEmail)) {
                tv_hint.setText(getString(R.string.en_bind_email_unbind));
                tv_hint.setVisibility(View.GONE);
                // With no email bound, type becomes 3, which routes getCode to sendBindEmailCode
                // and bt_next to bindEmail.
                type = 3;
            } else {
                getTitleTextView().setText(getString(R.string.en_bind_verify_email_title));
                tv_hint.setText(String.format(getString(R.string.change_email_hint), phoneEmail));
                et_phone_email.setEnabled(false);
                et_phone_email.setTextColor(getResources().getColor(R.color.view_line));
            }
            if(verityType==1){
                getTitleTextView().setText(getString(R.string.en_bind_change_email_title));
                et_phone_email.setTextColor(getResources().getColor(R.color.text_color));
            }
            spShowType.setVisibility(View.GONE);
            et_phone_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            et_phone_email.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            et_phone_email.setHint(getString(R.string.en_bind_input_email_hint));
            mButton.setText(getString(R.string.login_next));
            if (type == 3) {
                mButton.setText(getString(R.string.complete));
            } else {
                if(verityType==1){
                    et_phone_email.setEnabled(true);
                    mButton.setText(getString(R.string.complete));
                }else
                    et_phone_email.setText(phoneEmail);
            }
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID,mIvCode);
        }
        // Hidden in every branch, so the texts assigned above and later by startCountdown are kept
        // in the view but not displayed by this class.
        tv_hint.setVisibility(View.GONE);
        // Subscribed last, once the views are set up; the disposable is released in onDestroy.
        register();
    }

    private Disposable mBindPhoneEmailDisposable;
    private void register() {
        mBindPhoneEmailDisposable = BusProvider.getBus().toFlowable(BindPhoneEmailEvent.class)
                .subscribe(new Consumer<BindPhoneEmailEvent>() {
            @Override
            public void accept(BindPhoneEmailEvent bindPhoneEmailEvent) throws Exception {
                // Failure events are ignored, which leaves the screen open so the user can try
                // again.
                if(bindPhoneEmailEvent.isSuccess()){
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        unSubscribeRxBus(mBindPhoneEmailDisposable);
        // Cancelling stops a running timer from updating views and requesting a new captcha after
        // the screen is gone.
        if (mCountDown!=null){
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BindPhoneInputPhoneP newP() {
        return new BindPhoneInputPhoneP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_bind_phone_input;
    }

    @OnClick({R.id.bt_next,R.id.getCode,R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // This address check is shared with getCode: types 1 and 4 are phone numbers and
                // every other type is an email. Each failed check shows one toast and ends the
                // click.
                if (type == 1||type==4) {
                    if(isEnglish) {
                        if (TextUtils.isEmpty(et_phone_email.getText().toString().trim())) {
                            showTs(String.format(getString(R.string.en_login_account_empty),getString(R.string.en_login_phone_please_phone)));
                            return;
                        }
                        if(!RegularUtil.isUnitedPhone(phoneRegular,et_phone_email.getText().toString().trim())){
                            showTs(String.format(getString(R.string.en_login_phone_please_flag),getString(R.string.en_login_phone_please_phone)));
                            return;
                        }
                    }else {
                        if (TextUtils.isEmpty(et_phone_email.getText().toString().trim())) {
                            showTs(getString(R.string.login_show_flag));
                            return;
                        }
                        if (!StringUtil.isPhoneNumber(et_phone_email.getText().toString().trim())) {
                            showTs(getString(R.string.login_show_please_number));
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(et_phone_email.getText().toString().trim())) {
                        showTs(String.format(getString(R.string.en_login_account_empty),getString(R.string.en_login_phone_please_email)));
                        return;
                    }
                    if(!RegularUtil.isEmail(et_phone_email.getText().toString().trim())){
                        showTs(String.format(getString(R.string.en_login_phone_please_flag),getString(R.string.en_login_phone_please_email)));
                        return;
                    }
                }
                // Both the captcha text and the received code must be non-empty after trimming.
                // The captcha is checked first, so only its toast appears when both are empty.
                if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.en_sign_input_pic_number));
                    return;
                }
                if (TextUtils.isEmpty(mCodeNumber.getText().toString().trim())) {
                    showTs(getString(R.string.en_sign_input_code_number));
                    return;
                }
                // The request depends on type and verityType: type 1 calls changePhone when
                // verityType is 1, otherwise verityEmail with flag 0; type 2 calls changeEmail or
                // verityEmail with flag 1; type 3 calls bindEmail; type 4 calls changePhone. Any
                // other type passes the checks but sends nothing.
                if (type == 1) {
                    if(verityType==1){
                        getP().changePhone(et_phone_email.getText().toString().trim(),mCodeNumber.getText().toString().trim());
                    }else
                        getP().verityEmail(et_phone_email.getText().toString().trim(),mCodeNumber.getText().toString().trim(),0);
                } else if (type == 2) {
                    if(verityType==1){
                        getP().changeEmail(et_phone_email.getText().toString().trim(),mCodeNumber.getText().toString().trim());
                    }else
                        getP().verityEmail(et_phone_email.getText().toString().trim(),mCodeNumber.getText().toString().trim(),1);
                } else if (type == 3) {
                    getP().bindEmail(et_phone_email.getText().toString().trim(),mCodeNumber.getText().toString().trim());
                } else if (type == 4) {
                    getP().changePhone(et_phone_email.getText().toString().trim(),mCodeNumber.getText().toString().trim());
                }
                break;
            case R.id.getCode:
                // Same address validation as bt_next, but only the captcha text is required,
                // because the code to be received has not been sent yet.
                if (type == 1||type==4) {
                    if(isEnglish) {
                        if (TextUtils.isEmpty(et_phone_email.getText().toString().trim())) {
                            showTs(String.format(getString(R.string.en_login_account_empty),getString(R.string.en_login_phone_please_phone)));
                            return;
                        }
                        if(!RegularUtil.isUnitedPhone(phoneRegular,et_phone_email.getText().toString().trim())){
                            showTs(String.format(getString(R.string.en_login_phone_please_flag),getString(R.string.en_login_phone_please_phone)));
                            return;
                        }
                    }else {
                        if (TextUtils.isEmpty(et_phone_email.getText().toString().trim())) {
                            showTs(getString(R.string.login_show_flag));
                            return;
                        }
                        if (!StringUtil.isPhoneNumber(et_phone_email.getText().toString().trim())) {
                            showTs(getString(R.string.login_show_please_number));
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(et_phone_email.getText().toString().trim())) {
                        showTs(String.format(getString(R.string.en_login_account_empty),getString(R.string.en_login_phone_please_email)));
                        return;
                    }
                    if(!RegularUtil.isEmail(et_phone_email.getText().toString().trim())){
                        showTs(String.format(getString(R.string.en_login_phone_please_flag),getString(R.string.en_login_phone_please_email)));
                        return;
                    }
                }
                if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.en_sign_input_pic_number));
                    return;
                }
                // For phones the last argument is 0 when entering a new number (verityType 1 or
                // type 4) and 1 when verifying the existing one. Both type 2 branches make the
                // same sendChangeEmailCode call.
                if (type == 1) {
                    if(verityType==1) {
                        getP().sendPhoneCode(et_phone_email.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim(),0);
                    }else
                        getP().sendPhoneCode(et_phone_email.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim(),1);
                } else if (type == 4) {
                    getP().sendPhoneCode(et_phone_email.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim(),0);
                } else if (type == 2) {
                    if(verityType==1) {
                        getP().sendChangeEmailCode(et_phone_email.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim());
                    }else
                        getP().sendChangeEmailCode(et_phone_email.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim());
                } else if (type == 3) {
                    getP().sendBindEmailCode(et_phone_email.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim());
                }
                break;
            case R.id.refresh:
                // A new key replaces the old one, so captcha text typed for the previous image no
                // longer matches the key that is sent.
                keyUUID = UUID.randomUUID().toString();
                getP().getVerificationImg(keyUUID,mIvCode);
                break;
        }
    }

    /**
     * Closes this screen and opens a fresh one for the same contact with isVerity 1, so the user
     * can enter the new value. An isAdd of 0 reopens it as phone (type 1) and any other value as
     * email; for example, isAdd 1 gives type 2 and the email branch.
     */
    public void changeEmailSuccess(int isAdd){
        finish();
        Router.newIntent(context).to(BindInputPhoneEmailActivity.class)
                .putString("data", phoneEmail)
                .putInt("type",isAdd==0?1:2)
                .putInt("isVerity",1)
                .launch();
    }

    /**
     * 发送短信失败时需要刷新一次验证码
     */
    public void sendSMSFail(){
        // The previous key and image are dropped, and the user must type the text of the newly
        // shown image before asking again.
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID,mIvCode);
    }

    /**
     * Any running timer is cancelled first, so only one countdown drives mGetCode. The new one
     * runs for 60 seconds with 1-second ticks, and tv_hint receives the address the code went to.
     */
    public void startCountdown() {
        /** 开始倒计时 */
        if (mCountDown!=null){
            mCountDown.cancel();
        }
        mCountDown = new MyCountDownTimer(60000, 1000);
        mCountDown.start();
        tv_hint.setText(String.format(getString(R.string.register_send_flag),et_phone_email.getText().toString().trim()));
    }

    /**
     * 获取验证码间隔类
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the 60 seconds end, a fresh captcha is loaded so the next request goes with a
            // new image, and the get-code label becomes clickable again.
            super.cancel();
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID,mIvCode);
            mGetCode.setText(getString(R.string.login_get_code_number));
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives the whole seconds left; for example, 59400 ms shows 59.
            // Disabling the label on every tick keeps it unclickable until onFinish.
            mGetCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mGetCode.setEnabled(false);
        }
    }
}
