/*
 * Drives a phone-binding screen for an account identified by the openid, type and nickname intent
 * extras. A captcha image is fetched under a fresh random key, and that same key is passed with
 * the typed image code when an SMS code is requested. The bind button validates the form and hands
 * the phone, SMS code and account extras to the presenter. After a send, a countdown timer locks
 * the get-code button and fetches a new captcha when it ends. A BindPhoneEvent on the bus, or a
 * result of 200 for request code 100, closes the screen.
 */
package com.brinetra.all.ui.start;

import android.content.Intent;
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

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.BindPhoneEvent;
import com.brinetra.all.present.start.SanfangBindPhoneP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

public class SanfangBindPhoneActivity extends BaseTitleActivity<SanfangBindPhoneP> {

    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.getCode)
    public TextView mGetCode;
    @BindView(R.id.loginCode)
    public EditText mImgCode;
    @BindView(R.id.imgCode)
    public ImageView mIvCode;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.codeNumber)
    public EditText mCodeNumber;
    @BindView(R.id.sp_show_type)
    Spinner spShowType;
    /**
     * Current resend countdown; it is replaced on each startCountdown and cancelled in onDestroy,
     * so its callbacks do not touch views after teardown.
     */
    private MyCountDownTimer mCountDown;
    /**
     * Key of the captcha image currently requested; each place that sets a new key also requests a
     * new image with it, so key and image stay paired.
     */
    private String keyUUID = "";
    String openid;
    String type;
    String nickname;
    private Disposable disposable;

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText("绑定手机");
        setBackImg();
        getLeftTextView().setText("返回");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        tv_hint.setText(String.format(getResources().getString(R.string.notify_text), "信息"));
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
        nickname = getIntent().getStringExtra("nickname");
        rigistBus();

        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
    }

    @Override
    protected void onDestroy() {
        // Releases the bus subscription made in rigistBus, so the subscriber does not outlive this
        // activity and finish it again later.
        unSubscribeRxBus(disposable);
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    private void rigistBus() {
        // Any BindPhoneEvent posted on the shared bus finishes this screen, regardless of what the
        // event carries.
        disposable = BusProvider.getBus().toFlowable(BindPhoneEvent.class)
                .subscribe(new Consumer<BindPhoneEvent>() {
                    @Override
                    public void accept(BindPhoneEvent bindPhoneEvent) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public SanfangBindPhoneP newP() {
        return new SanfangBindPhoneP();
    }

    @OnClick({R.id.refresh, R.id.getCode, R.id.bt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                keyUUID = UUID.randomUUID().toString();
                getP().getVerificationImg(keyUUID, mIvCode);
                break;
            case R.id.getCode:
                // Checks run in order and stop at the first failure: empty phone, then a malformed
                // number, then an empty captcha. Only then is the SMS requested, with the current
                // captcha key.
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (!(StringUtil.isPhoneNumber(tvPhone.getText().toString().trim()))) {
                    showTs(getString(R.string.login_show_please_number));
                } else if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                } else {
                    getP().sendPhoneCode(tvPhone.getText().toString().trim(), keyUUID, mImgCode.getText().toString().trim());
                }
                break;
            case R.id.bt_bind:

                // Same checks as for get-code plus a non-empty SMS code; the captcha must be
                // filled in here but is not passed to bindPhone, which gets only the phone, the
                // SMS code and the account extras.
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (!(StringUtil.isPhoneNumber(tvPhone.getText().toString().trim()))) {
                    showTs(getString(R.string.login_show_please_number));
                } else if (TextUtils.isEmpty(mImgCode.getText().toString().trim())) {
                    showTs(getString(R.string.login_img_code_please_flag));
                } else if (TextUtils.isEmpty(mCodeNumber.getText().toString().trim())) {
                    showTs(getString(R.string.login_code_number_is_empty));
                } else {
                    getP().bindPhone(tvPhone.getText().toString().trim(), mCodeNumber.getText().toString().trim(), openid, type, nickname);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }


    }

    /**
     * Replaces the captcha image and its key, so the next get-code request pairs the typed code
     * with the new image.
     */
    public void sendSMSFail() {
        keyUUID = UUID.randomUUID().toString();
        getP().getVerificationImg(keyUUID, mIvCode);
    }

    public void startCountdown() {
        // Cancelling first means only one timer writes to the get-code button when a send is
        // repeated.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        mCountDown = new MyCountDownTimer(ConfigUtil.SEND_CODE_COUNT_DOWN_TIME, 1000);
        mCountDown.start();
        // The hint now echoes the trimmed phone number the code was sent to.
        tv_hint.setText(String.format(getString(R.string.register_send_flag), tvPhone.getText().toString().trim()));
    }

    @Override
    protected int getContentResId() {
        return R.layout.start_act_sanfang_bindphone;
    }


    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    毫秒为单位
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the wait is over, a fresh captcha is loaded and the button is re-enabled, so
            // another send needs the new image code.
            super.cancel();
            keyUUID = UUID.randomUUID().toString();
            getP().getVerificationImg(keyUUID, mIvCode);
            mGetCode.setText(getString(R.string.login_get_code_number));
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59,400 ms left shows 59; the button is set disabled
            // again on every tick.
            mGetCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mGetCode.setEnabled(false);
        }
    }
}
