/*
 * Shows the currently bound phone number or email in masked form, with a button that opens
 * BindInputPhoneEmailActivity to change it. The int "type" extra selects the mode: 1, or absent,
 * for phone, and anything else for email. The "data" extra carries the current value. A
 * subscription to BindPhoneEmailEvent on the shared bus closes this screen when a successful event
 * arrives; it is disposed in onDestroy.
 */
package com.brinetra.all.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.BindPhoneEmailEvent;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class BinPhoneEmailActivity extends BaseTitleActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.bt_change)
    TextView bt_change;
    /**
     * Unmasked current phone or email from the intent. It is shown masked and forwarded as is to
     * the change screen.
     */
    String phoneEmail;
    /**
     * 1 selects phone mode; any other value selects email mode.
     */
    int type;
    /**
     * Handle for the bus subscription, kept so onDestroy can dispose it.
     */
    private Disposable mBindPhoneEmailDisposable;
    public static void launch(final Activity activity) {
        Router.newIntent(activity).to(BinPhoneEmailActivity.class).data(new Bundle()).launch();
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_bind_phone;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.bt_change})
    public void onViewClicked(final View v) {
        switch (v.getId()) {
            case R.id.bt_change:
                // Passes both the unmasked value and the type so the input screen works in the
                // same mode.
                Router.newIntent(context)
                        .to(BindInputPhoneEmailActivity.class)
                        .putString("data", phoneEmail)
                        .putInt("type",type)
                        .launch();
                break;

            default:
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();

        //设置状态栏深色浅色切换
        if(StatusBarUtil.StatusBarLightMode(context)==0){
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        phoneEmail = getIntent().getStringExtra("data");
        // The default of 1 means a launch without "type", such as through launch(), shows phone
        // mode.
        type = getIntent().getIntExtra("type",1);
        if(type==1){
            getTitleTextView().setText(getString(R.string.en_bind_phone_title));
            bt_change.setText(getString(R.string.en_bind_phone_replace_number));
            tv_hint.setText(getString(R.string.en_bind_phone_bind_number));
            // Masking applies only to a non-blank number. Otherwise the text from the layout is
            // left in place.
            if (!StringUtil.isBlank(phoneEmail)) {
                tvPhone.setText(StringUtil.changeMobileShow(phoneEmail));
            }
        }else {
            getTitleTextView().setText(getString(R.string.en_bind_email_title));
            bt_change.setText(getString(R.string.en_bind_email_replace_number));
            tv_hint.setText(getString(R.string.en_bind_email_bind_number));
            if (!StringUtil.isBlank(phoneEmail)) {
                tvPhone.setText(StringUtil.changeEmailShow(phoneEmail));
            } else {
                tvPhone.setText("");
                tv_hint.setText(getString(R.string.en_bind_email_bind_number));
                bt_change.setText(getString(R.string.en_bind_email_title));
            }
        }
        // From here on, a successful BindPhoneEmailEvent posted anywhere on the bus finishes this
        // screen.
        registerBus();

    }
    private void registerBus() {
        mBindPhoneEmailDisposable = BusProvider.getBus()
                .toFlowable(BindPhoneEmailEvent.class)
                .subscribe(new Consumer<BindPhoneEmailEvent>() {
                    @Override
                    public void accept(BindPhoneEmailEvent bindPhoneEmailEvent) throws Exception {
                        // Events that are not successful are ignored, and the screen stays open.
                        if (bindPhoneEmailEvent.isSuccess()) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before the base teardown, so no further event reaches this
        // activity once it is destroyed.
        unSubscribeRxBus(mBindPhoneEmailDisposable);
        super.onDestroy();
    }

}
