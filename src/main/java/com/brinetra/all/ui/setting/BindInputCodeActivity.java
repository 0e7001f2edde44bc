/*
 * Shows the screen where the user types the verification code for binding a phone number or an
 * email address, and hands that code to BindPhoneInputCodeP. initData reads the "data" and "type"
 * extras, picks phone or email wording for the title and hint, and has the presenter set up the
 * get-code button. bt_next sends the stored address and the trimmed code to checkInput, and
 * tv_get_code calls initCodeButton again.
 */
package com.brinetra.all.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.setting.BindPhoneInputCodeP;
import com.brinetra.all.util.StatusBarUtil;

/**
 * 绑定手机或邮箱
 */
public class BindInputCodeActivity extends BaseTitleActivity<BindPhoneInputCodeP> {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    public String telEmail;
    public int type;

    @Override
    public void initData(Bundle savedInstanceState) {
        telEmail = getIntent().getStringExtra("data");
        // Defaults to 1 when the extra is missing, so only an explicit value other than 1 switches
        // the title and hint to the email wording.
        type=getIntent().getIntExtra("type",1);
        setBackImg();
        getLeftTextView().setText("返回");
        if(type==1) {
            getTitleTextView().setText("绑定手机");
            tv_hint.setText("我们已经给您发送了一条包含6位数字验证码的短信，验证码10分钟后过期");
        }else {
            getTitleTextView().setText("绑定邮箱");
            tv_hint.setText("我们已经给您发送了一条包含6位数字验证码的邮件，验证码10分钟后过期");
        }
        if (StatusBarUtil.StatusBarLightMode(context) == 0){
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        // The get-code button is set up as soon as the screen opens; each tap on tv_get_code
        // repeats this same call.
        getP().initCodeButton();
    }

    @Override
    public BindPhoneInputCodeP newP() {
        return new BindPhoneInputCodeP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_bind_code_input;
    }

    @OnClick({R.id.bt_next,R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Nothing is checked here: an empty field reaches checkInput as an empty string,
                // and telEmail is null if no "data" extra was given.
                getP().checkInput(telEmail,etCode.getText().toString().trim());

                break;
            case R.id.tv_get_code:
                getP().initCodeButton();
                break;
        }
    }

}
