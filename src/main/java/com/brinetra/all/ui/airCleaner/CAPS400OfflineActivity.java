/*
 * Activity for the CAPS400 offline state. initData lets the presenter set up, then colors and
 * underlines the last four characters of connecting_three in tv_look. setTvActiveSuccess and
 * setBtnOperation let callers set the message and button text. Taps go through onViewClicked,
 * either to the device activation guide or to the presenter.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import com.brinetra.all.present.airCleaner.CAPS400OfflineP;
import com.brinetra.all.ui.MainActivity;

public class CAPS400OfflineActivity extends BaseTitleActivity<CAPS400OfflineP> {

    private static final String TAG = CAPS400OfflineActivity.class.getSimpleName();
    /**
     * Passes only the mIsConfigureType extra to the new screen.
     */
    public static void start(Activity activity, int configureType){
        Router.newIntent(activity)
                .to(CAPS400OfflineActivity.class)
                .putInt("mIsConfigureType", configureType)
                .launch();
    }

    @BindView(R.id.imgSuccess)
    ImageView imgSuccess;
    @BindView(R.id.tvActiveSuccess)
    TextView tvActiveSuccess;
    @BindView(R.id.btn_operation)
    Button btnOperation;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @Override
    public void initData(Bundle savedInstanceState) {
        getP().initData();
        // The string must have at least four characters, or the negative span start makes setSpan
        // throw. Example: a 10-character string gets color and underline on indices 6 to 10.
        SpannableString sp = new SpannableString(getString(R.string.connecting_three));
        // 末尾四个字设置前景色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), sp.length() - 4, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new UnderlineSpan(), sp.length() - 4, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置下划线文字
        tvLook.setText(sp);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_caps400_offline_layout;
    }

    @Override
    public CAPS400OfflineP newP() {
        return new CAPS400OfflineP();
    }


    public void setTvActiveSuccess(String str){
        tvActiveSuccess.setText(str);
    }

    /**
     * Besides setting the text, this installs a new click listener that replaces the one bound for
     * btn_operation. After this call, a tap sets mainCurrPosition to 0 and opens MainActivity
     * instead of calling the presenter's onOkBtnClicked.
     */
    public void setBtnOperation(String str){
        btnOperation.setText(str);
        btnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                MainActivity.launch(CAPS400OfflineActivity.this);
            }
        });
    }

    @OnClick({R.id.tv_look, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgTips:
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(this);
                break;
            case R.id.tv_look:
                // Opens the activation guide with configure type 2 and the model name CAPS400.
                DeviceActiveAirProductActivity.start(this, 2, "CAPS400");
                break;
            case R.id.btn_operation:
                getP().onOkBtnClicked();
                break;
        }
    }
}
