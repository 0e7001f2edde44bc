/*
 * Collects a nickname and a password and passes both to the presenter's updatePwAndNickname. The
 * back arrow is hidden and the back key is consumed by onKeyDown, so back does not leave this
 * screen. Input filters drop characters the nickname and password rules reject while typing, a
 * text watcher shows mNameTip once the nickname exceeds NICK_NAME_MAX_LENGTH, and onComplete
 * rechecks every rule before submitting.
 */
package com.brinetra.all.ui.english.start;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.english.start.ENNickNameP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;

public class ENNickNameActivity extends BaseTitleActivity<ENNickNameP> {

    @BindView(R.id.loginNickName)
    public EditText mNickName;
    @BindView(R.id.nameShowTip)
    public TextView mNameTip;
    @BindView(R.id.loginPassword)
    public EditText mPassword;
    @BindView(R.id.loginPwdState)
    public CheckBox mPasswordState;
    @Override
    protected int getContentResId() {
        return R.layout.activity_ennick_name;
    }

    @Override
    public ENNickNameP newP() {
        return new ENNickNameP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.en_nick_name_title));
        // Hidden together with the back-key override in onKeyDown.
        getLeftLL().setVisibility(View.GONE);
        mPasswordState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setSelection(mPassword.getText().length());
            }
        });

        // 只允许输入 RegularUtil.isNickName 认可的字符
        InputFilter inputFilter =  new InputFilter() {
            public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(RegularUtil.isNickName(source.toString())){
                    return null;
                }else{
                    return "";
                }
            }
        };
        // setFilters replaces any layout filters, so typing length is not capped here; the tip and
        // onComplete enforce NICK_NAME_MAX_LENGTH instead.
        mNickName.setFilters(new InputFilter[]{inputFilter});

        // Same password filter as on the login and reset screens: a chunk that isPassword refuses
        // is dropped whole.
        InputFilter passwordFilter =  new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(!RegularUtil.isPassword(source.toString())){
                    return "";
                }
                return null;
            }
        };
        mPassword.setFilters(new InputFilter[]{passwordFilter});

        mNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character including spaces: with a limit of N the tip appears at
                // N+1 characters and hides again once shortened to N.
                mNameTip.setVisibility(s.length() > ConfigUtil.NICK_NAME_MAX_LENGTH?View.VISIBLE:View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key without calling super, so the default back handling is
        // skipped; all other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Checks in order: nickname non-empty after trimming, accepted by isNickName on the untrimmed
     * text, trimmed length at most NICK_NAME_MAX_LENGTH, then the password rules used on the reset
     * screen; the first failure shows a toast and returns.
     */
    public void onComplete(View v) {
        if(TextUtils.isEmpty(mNickName.getText().toString().trim())){
            showTs(getString(R.string.en_nick_name_empty));
            return;
        }
        if(!RegularUtil.isNickName(mNickName.getText().toString())){
            showTs(getString(R.string.en_nick_name_emjo));
            return;
        }
        // This limit is measured after trimming, whereas the tip watcher also counts leading and
        // trailing spaces.
        if(mNickName.getText().toString().trim().length()>ConfigUtil.NICK_NAME_MAX_LENGTH){
            showTs(String.format(getString(R.string.en_nick_name_number),ConfigUtil.NICK_NAME_MAX_LENGTH));
            return;
        }
        if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
            showTs(getString(R.string.en_login_password_empty));
            return;
        }
        if (mPassword.getText().toString().length() < ConfigUtil.PASSWORD_MIN_LENGTH) {
            showTs(String.format(getString(R.string.en_login_pwd_mix), ConfigUtil.PASSWORD_MIN_LENGTH));
            return;
        }
        if (mPassword.getText().toString().length() > ConfigUtil.PASSWORD_MAX_LENGTH) {
            showTs(String.format(getString(R.string.en_login_pwd_max), ConfigUtil.PASSWORD_MAX_LENGTH));
            return;
        }

        if(!RegularUtil.isPasswordNumberAndChar(mPassword.getText().toString())){
            showTs(getString(R.string.en_nick_name_flag));
            return;
        }
        // Both values are trimmed before they are sent.
        getP().updatePwAndNickname(mNickName.getText().toString().trim(),mPassword.getText().toString().trim());
    }
}
