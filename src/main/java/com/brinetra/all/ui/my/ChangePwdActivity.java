/*
 * Changes the account password using the old one. initData sets the title, attaches one character
 * filter to all three password fields, shows mIsShow only when the app language type is 1 and asks
 * the presenter for personal info. The submit click runs its checks in a fixed order, shows the
 * first failing message and stops; only when every check passes does it call changePwdByOldPwd
 * with the old and new text.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.my.ChangePwdP;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;

public class ChangePwdActivity extends BaseTitleActivity<ChangePwdP> {

    @BindView(R.id.isShow)
    public TextView mIsShow;
    @BindView(R.id.oldPwd)
    public EditText mOldPwd;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    /**
     * Used only to show or hide mIsShow.
     */
    private boolean isEnglish;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.en_change_paasword_title));
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        // Drops an inserted chunk entirely (returns "") when isPassword fails on it, and keeps it
        // unchanged (returns null) otherwise.
        InputFilter passWordFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                if (!RegularUtil.isPassword(source.toString())) {
                    return "";
                }
                return null;
            }
        };
        mOldPwd.setFilters(new InputFilter[]{passWordFilter});
        etPwd1.setFilters(new InputFilter[]{passWordFilter});
        etPwd2.setFilters(new InputFilter[]{passWordFilter});
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        mIsShow.setVisibility(isEnglish ? View.VISIBLE : View.GONE);
        getP().getPersonalInfo(false);
    }

    @Override
    public ChangePwdP newP() {
        return new ChangePwdP();
    }

    public static void launch(Activity activity) {
        // Starts the screen with an empty bundle; initData reads no extras.
        Router.newIntent(activity).to(ChangePwdActivity.class).data(new Bundle()).launch();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_change_pwd;
    }


    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // The emptiness check trims, but the old-password length checks below do not, so "12345 "
        // passes as six characters.
        if (TextUtils.isEmpty(mOldPwd.getText().toString().trim())) {
            showTs(getString(R.string.en_change_old_pwd_tip));
            return;
        }
        if (mOldPwd.getText().toString().length() < 6) {
            showTs(String.format(getString(R.string.en_login_pwd_mix), 6));
            return;
        }
        if (mOldPwd.getText().toString().length() > 15) {
            showTs(String.format(getString(R.string.en_login_pwd_max), 15));
            return;
        }
        if (TextUtils.isEmpty(etPwd1.getText().toString())) {
            showTs(getString(R.string.en_change_new_pwd_tip));
            return;
        }
        if (TextUtils.isEmpty(etPwd2.getText().toString())) {
            showTs(getString(R.string.en_change_new_confirm_tip));
            return;
        }
        // New passwords are measured after trimming, so each must be 6 to 15 characters once
        // leading and trailing spaces are removed; "abc12" fails here, with 6 filled into the
        // message.
        if (etPwd1.getText().toString().trim().length() < 6 || etPwd2.getText().toString().trim().length() < 6) {
            showTs(String.format(getString(R.string.en_login_pwd_mix), 6));
            return;
        }
        if (etPwd1.getText().toString().trim().length() > 15 || etPwd2.getText().toString().trim().length() > 15) {
            showTs(String.format(getString(R.string.en_login_pwd_max), 15));
            return;
        }
        if (!RegularUtil.isPasswordNumberAndChar(etPwd1.getText().toString()) || !RegularUtil.isPasswordNumberAndChar(etPwd2.getText().toString())) {
            showTs(getString(R.string.en_nick_name_flag));
            return;
        }
        // The comparison is exact and untrimmed, and the untrimmed text is also what the presenter
        // receives.
        if (!etPwd1.getText().toString().equals(etPwd2.getText().toString())) {
            showTs(getString(R.string.change_pwd_sure_no));
            return;
        }
        getP().changePwdByOldPwd(mOldPwd.getText().toString(), etPwd1.getText().toString());
    }

}
