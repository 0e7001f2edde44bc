/*
 * Phone registration step, where the user enters a phone number, an image captcha and an SMS code.
 * Each captcha image is fetched under a fresh random keyUUID, and sendPhoneCode later sends that
 * same key with the typed captcha, so the key and the shown image must stay in step. A new key and
 * image come on each resume, refresh tap, sendSMSFail call and countdown end. Register sends the
 * phone, the SMS code and the account type chosen in RegisterActivity0 to Register1P.
 * startCountdown locks the get-code button for the resend delay.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.present.start.Register1P;
import com.brinetra.all.present.start.Register2P;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StringUtil;

import java.util.UUID;

public class RegisterActivity1 extends BaseActivity<Register1P> {

    @BindView(R.id.loginCode)
    public EditText mImgCode;

    @BindView(R.id.imgCode)
    public ImageView mIvCode;

    @BindView(R.id.getCode)
    public TextView mGetCode;

    @BindView(R.id.codeNumber)
    public EditText mCodeNumber;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.tv_phone)
    EditText tvPhone;

    @BindView(R.id.sp_show_type)
    Spinner spShowType;

    /**
     * At most one timer runs: startCountdown cancels the old one, and onDestroy cancels the last.
     */
    private MyCountDownTimer mCountDown;



    /**
     * Pairs the captcha image with the later sendPhoneCode call; replaced before each image fetch.
     */
    private String keyUUID = "";

    /**
     * Set only when Wi-Fi is enabled; otherwise it stays null.
     */
    public WifiInfo wi;

    @Override
    public int getLayoutId() {
        return R.layout.start_act_register1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_info.setText(String.format(getResources().getString(R.string.notify_text), "短信"));
        WifiManager wifiManager = (WifiManager) SenHomeApplication.getSenHomeApplication()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With no Wi-Fi manager or Wi-Fi off, the method returns early, so wi stays null and
        // getP().init() is skipped.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return;
        }
        wi = wifiManager.getConnectionInfo();
        getP().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new key on each resume means a captcha typed before leaving the screen no longer
        // matches the image shown.
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
    }

    @Override
    public Register1P newP() {
        return new Register1P();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no tick or finish touches the views after the screen is gone.
        super.onDestroy();
        if (null != mCountDown) {
            mCountDown.cancel();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(RegisterActivity1.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick({R.id.bt_register, R.id.getCode, R.id.refresh, R.id.agree_protocol, R.id.tv_tologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                } else if (!StringUtil.isPhoneNumber(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_please_number));
                    return;
                } else if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                    return;
                } else if (TextUtils.isEmpty(mCodeNumber.getText().toString().trim())) {
                    showTs(getString(R.string.login_code_number_is_empty));
                    return;
                }
                // The image captcha must be filled in, yet only the phone, the SMS code and
                // Register2P.isCompany are passed; isCompany is 0 for a person and 1 for a
                // company, as set in RegisterActivity0.
                getP().registerByCode(tvPhone.getText().toString().trim(),
                        mCodeNumber.getText().toString().trim(),
                        Register2P.isCompany);
                break;
            case R.id.getCode:
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                } else if (!StringUtil.isPhoneNumber(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_please_number));
                    return;
                } else if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                    return;
                }
                // The captcha text goes out with the keyUUID of the image now shown.
                getP().sendPhoneCode(tvPhone.getText().toString().trim(),
                        keyUUID, mImgCode.getText().toString().trim());
                break;
            case R.id.refresh:
                keyUUID = UUID.randomUUID().toString();
                getP().getVerificationImg(keyUUID, mIvCode);
                break;
            case R.id.agree_protocol:
                ProtocalRegisterActivity.launch(context);
                break;
            case R.id.tv_tologin:
                LoginActivity.launch(context);
                break;
        }
    }

    /**
     * Public and not called within this class; fetches a fresh key and image so a retry uses a new
     * captcha.
     */
    public void sendSMSFail() {
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
    }

    public void startCountdown() {
        // Canceling first keeps two timers from writing to the same button.
        if (null != mCountDown) {
            mCountDown.cancel();
        }
        // Ticks every 1000 ms for ConfigUtil.SEND_CODE_COUNT_DOWN_TIME milliseconds.
        mCountDown = new MyCountDownTimer(ConfigUtil.SEND_CODE_COUNT_DOWN_TIME, 1000);
        mCountDown.start();
        tv_info.setText(String.format(getString(R.string.register_send_flag),
                tvPhone.getText().toString().trim()));
    }

    /**
     * Inner, non-static class so it can reach mGetCode, keyUUID and the presenter.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows 59.
            mGetCode.setText(String.format(getString(R.string.login_code_time),
                    millisUntilFinished / 1000));
            mGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            super.cancel();
            // When the delay ends a new captcha loads, so the next send needs the new image's
            // code.
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID, mIvCode);
            mGetCode.setText(getString(R.string.login_get_code_number));
            mGetCode.setEnabled(true);
        }
    }
}
