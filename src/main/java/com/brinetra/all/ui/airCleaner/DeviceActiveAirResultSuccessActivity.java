/*
 * Shows the success screen after a device joins the network. start launches it with the configure
 * type under mIsConfigureType; initData lets a DeviceActiveAirResultSucceedP presenter set up
 * first, then colors part of the networkSuccess string in tv_look. Taps on tv_look and the
 * operation button come through onViewClicked, which either opens MainActivity with the
 * application's mainCurrPosition preset or defers to the presenter, until setBtnOperation takes
 * over the button.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.airCleaner.DeviceActiveAirResultSucceedP;
import com.brinetra.all.ui.MainActivity;

public class DeviceActiveAirResultSuccessActivity extends BaseTitleActivity<DeviceActiveAirResultSucceedP> {

    private static final String TAG = "DeviceActiveAirResultSuccessActivity";
    @BindView(R.id.imgSuccess)
    ImageView imgSuccess;
    @BindView(R.id.tvActiveSuccess)
    TextView tvActiveSuccess;
    @BindView(R.id.btn_operation)
    Button btnOperation;
    @BindView(R.id.tv_look)
    TextView tvLook;

    public static void start(Activity activity, int configureType) {
        Router.newIntent(activity)
                .to(DeviceActiveAirResultSuccessActivity.class)
                .putInt("mIsConfigureType", configureType)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().initData();

        // Characters 7 up to 11 of this string get a click span and a blue color; setSpan throws
        // IndexOutOfBoundsException if the string resource is shorter than 11 characters.
        SpannableString spannableString = new SpannableString(getString(R.string.networkSuccess));

        // The span's own onClick does nothing; taps on tv_look are handled by onViewClicked
        // through the listener the binding installs.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        };

        spannableString.setSpan(clickableSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright)), 7, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvLook.setText(spannableString);

    }

    @Override
    public DeviceActiveAirResultSucceedP newP() {
        return new DeviceActiveAirResultSucceedP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_air_result_success;
    }


    @OnClick({R.id.tv_look, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                // Stored on the shared application object before MainActivity is launched.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(this);
                break;

            case R.id.imgTips:
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(this);
                break;
            case R.id.btn_operation:
                getP().onOkBtnClicked();
                break;
        }
    }

    public void setBtnOperation(String text){
        btnOperation.setText(text);

        // Replaces the binding's debouncing listener, so after this call a tap no longer reaches
        // onViewClicked or onOkBtnClicked but sets mainCurrPosition to 0 and opens MainActivity;
        // unbind still clears it, since it resets whatever listener the button holds.
        btnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                MainActivity.launch(DeviceActiveAirResultSuccessActivity.this);
            }
        });
    }

    public void setTvActiveSuccess(String text) {
        tvActiveSuccess.setText(text);
    }

}
