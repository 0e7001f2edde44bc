/*
 * Second step of phone binding: it shows a hint built from the phone number in the intent and
 * takes the SMS code the user types. The presenter's initCodeButton runs on start and again on
 * each tap of the get-code text. The complete button passes the trimmed code, the phone and the
 * openid, type and nickname extras to the presenter's bind. A BindPhoneEvent on the bus finishes
 * the screen, and that subscription is released in onDestroy.
 */
package com.brinetra.all.ui.start;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.BindPhoneEvent;
import com.brinetra.all.present.start.SanfangGetCodeP;
import com.brinetra.all.util.StatusBarUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class SanfangGetCodeActivity extends BaseTitleActivity<SanfangGetCodeP> {
    String openid;
    String type;
    /**
     * Public, like nickname, so code outside this class can read them.
     */
    public String tel;
    public String nickname;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.et_code)
    EditText etCode;
    private Disposable disposable;

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText("绑定手机");
        setBackImg();
        getLeftTextView().setText("返回");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
        tel = getIntent().getStringExtra("phone");
        nickname = getIntent().getStringExtra("nickname");
        getP().initCodeButton();
        tv_hint.setText(String.format(getString(R.string.get_code_notify_text), tel));
        rigistBus();
    }

    @Override
    protected void onDestroy() {
        unSubscribeRxBus(disposable);
        super.onDestroy();
    }

    private void rigistBus() {
        // Every BindPhoneEvent closes this screen, whatever it carries.
        disposable = BusProvider.getBus().toFlowable(BindPhoneEvent.class)
                .subscribe(new Consumer<BindPhoneEvent>() {
                    @Override
                    public void accept(BindPhoneEvent bindPhoneEvent) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public SanfangGetCodeP newP() {
        return new SanfangGetCodeP();
    }

    @OnClick({R.id.bt_complete, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                System.out.println("base----->getCode");
                getP().initCodeButton();

                break;
            case R.id.bt_complete:
                // The code is only trimmed before it goes to bind; an empty field reaches bind as
                // an empty string.
                getP().bind(etCode.getText().toString().trim(), tel, openid, type, nickname);
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.start_act_sanfang_getcode;
    }
}
