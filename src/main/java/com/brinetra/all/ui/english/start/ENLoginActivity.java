/*
 * Runs the English sign-in screen, checking the typed account and password locally before handing
 * them to the presenter's loginByPhoneAndPw. An account is accepted if it passes any one of four
 * checks: the configured phone pattern, StringUtil.isPhoneNumber, isEmail or isNumber. initData
 * loads that pattern from the presenter into the static phoneRegular, which ENForgetPwdActivity
 * also reads. onResume refills the account from the saved "telephone" preference, and
 * onChangeChinese stores a new language type and relaunches MainActivity.
 */
package com.brinetra.all.ui.english.start;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.LanguageChangeEvent;
import com.brinetra.all.present.english.start.ENLoginP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;

public class ENLoginActivity extends BaseTitleActivity<ENLoginP> {

    @BindView(R.id.loginPhone)
    public EditText mPhone;
    @BindView(R.id.loginPassword)
    public EditText mPassword;
    @BindView(R.id.loginPwdState)
    public CheckBox mPasswordState;
    @BindView(R.id.enLogin)
    public TextView mLogin;
    @BindView(R.id.enLoginForgetPwd)
    public TextView mLoginForgetPwd;
    @BindView(R.id.enLoginSignUp)
    public TextView mLoginSignUp;
    /**
     * Static so ENForgetPwdActivity can validate phone numbers with the same pattern; empty until
     * initData assigns it.
     */
    public static String phoneRegular = "";

    @Override
    protected int getContentResId() {
        return R.layout.activity_enlogin;
    }

    @Override
    public ENLoginP newP() {
        return new ENLoginP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mLogin.setOnClickListener(this);
        mLoginForgetPwd.setOnClickListener(this);
        mLoginSignUp.setOnClickListener(this);
        // Refreshed on each initData, and other screens see whatever value was stored last.
        phoneRegular = getP().getConfigPhone();
        // Switches the password between visible and masked text and then puts the cursor at the
        // end.
        mPasswordState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setSelection(mPassword.getText().length());
            }
        });
        // Same filter as on the reset screen: an inserted chunk that isPassword refuses is dropped
        // as a whole.
        InputFilter passwordFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!RegularUtil.isPassword(source.toString())) {
                    return "";
                }
                return null;
            }
        };
        mPassword.setFilters(new InputFilter[]{passwordFilter});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the saved account replaces anything typed
        // before; the cursor is then moved to its end.
        mPhone.setText(SharedPref.getInstance(this).getString("telephone", ""));
        mPhone.setSelection(mPhone.getText().toString().length());
        // With no saved account the password field is emptied as well.
        if(TextUtils.isEmpty(mPhone.getText().toString())){
            mPhone.setFocusable(true);
            mPhone.setFilterTouchesWhenObscured(true);
            mPassword.setText("");
        }
    }

    public void onChangeChinese(View v) {
        // Stores language type 0 both in the application object and in preferences before
        // relaunching MainActivity, then posts a LanguageChangeEvent carrying 1 and closes this
        // screen.
        SenHomeApplication.getSenHomeApplication().languageType = 0;
        SharedPref.getInstance(context).putInt("language_type", 0);
        MainActivity.launch(context);
        BusProvider.getBus().post(new LanguageChangeEvent(1));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == getLeftLL()) {
            finish();
        }
        // Forgot-password and sign-up open new screens without finishing this one.
        if (view == mLoginForgetPwd) {
            Router.newIntent(context).to(ENForgetPwdActivity.class).launch();
        }
        if (view == mLoginSignUp) {
            Router.newIntent(context).to(ENSignUpActivity.class).launch();
        }
        if (view == mLogin) {
            if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                showTs(getString(R.string.en_login_phone_empty));
                return;
            }
            // The account is rejected only when all four checks fail; passing any single one is
            // enough.
            if (!RegularUtil.isUnitedPhone(phoneRegular, mPhone.getText().toString().trim()) &&
                    !StringUtil.isPhoneNumber(mPhone.getText().toString().trim()) &&
                    !RegularUtil.isEmail(mPhone.getText().toString().trim()) &&
                    !RegularUtil.isNumber(mPhone.getText().toString().trim())
            ) {
                showTs(getString(R.string.en_login_input_ok_tip));
                return;
            }
            if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
                showTs(getString(R.string.en_login_password_empty));
                return;
            }
            // Length is measured on the untrimmed text, while the emptiness check above uses the
            // trimmed text.
            if (mPassword.getText().toString().length() < ConfigUtil.PASSWORD_MIN_LENGTH) {
                showTs(String.format(getString(R.string.en_login_pwd_mix), ConfigUtil.PASSWORD_MIN_LENGTH));
                return;
            }
            if (mPassword.getText().toString().length() > ConfigUtil.PASSWORD_MAX_LENGTH) {
                showTs(String.format(getString(R.string.en_login_pwd_max), ConfigUtil.PASSWORD_MAX_LENGTH));
                return;
            }
            // Unlike the reset and nickname screens, no isPasswordNumberAndChar check runs before
            // login.
            getP().loginByPhoneAndPw(mPhone.getText().toString().trim(), mPassword.getText().toString().trim());
        }
    }
}
