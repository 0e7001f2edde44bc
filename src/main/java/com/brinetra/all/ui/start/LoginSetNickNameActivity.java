/*
 * Lets the user confirm a nickname and set a password, then hands both to
 * LoginSetNickNameP.updatePwAndNickname. The nickname box is prefilled from the "nickName" intent
 * extra. Input filters drop inserted text that fails RegularUtil's nickname or password rule, and
 * two text watchers keep the isInputNick and isInputPwd flags current. The Complete button is
 * shown selected only while both flags hold, and onClick requires both again before running the
 * trimmed checks and calling the presenter. The title bar's left area is hidden, and back key
 * presses are not passed to the superclass.
 */
package com.brinetra.all.ui.start;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.start.LoginSetNickNameP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;

public class LoginSetNickNameActivity extends BaseTitleActivity<LoginSetNickNameP> {

    @BindView(R.id.nickName)
    public EditText mNickName;

    @BindView(R.id.pwd)
    public EditText mPwd;

    @BindView(R.id.set_hide)
    public CheckBox mShowPwd;

    @BindView(R.id.complete)
    public Button mComplete;

    /**
     * Holds the intent extra; it becomes null when the extra is absent, and setText then shows an
     * empty box.
     */
    private String nickName = "";

    /**
     * Both flags start false. isInputNick is set from the prefilled text in initData, but
     * isInputPwd is set only by the password watcher, so the screen always opens with Complete
     * unselected.
     */
    private boolean isInputNick;
    private boolean isInputPwd;

    @Override
    public void initData(Bundle bundle) {

        getLeftLL().setVisibility(View.GONE);
        getTitleTextView().setText(getString(R.string.set_nick_title));
        mComplete.setOnClickListener(this);

        nickName = getIntent().getStringExtra("nickName");
        mNickName.setText(nickName);

        // Computed by hand because the watcher below is attached after setText and never sees the
        // prefilled value.
        isInputNick = mNickName.getText().toString().length() >= 1;
        mComplete.setSelected(isInputNick && isInputPwd);

        mShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type change.
            mPwd.setSelection(mPwd.getText().length());
        });

        // Returning "" drops the text being inserted and returning null keeps it. Only the
        // inserted piece (source) is tested, not the whole resulting text. The filter is installed
        // after setText, so the prefilled nickname never passes through it.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            if (!RegularUtil.isNickName(source.toString())) {
                return "";
            }
            return null;
        };
        mNickName.setFilters(new InputFilter[]{inputFilter});

        InputFilter inputFilter2 = (source, start, end, dest, dstart, dend) -> {
            if (!RegularUtil.isPassword(source.toString())) {
                return "";
            }
            return null;
        };
        mPwd.setFilters(new InputFilter[]{inputFilter2});

        mNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isInputNick = s.length() >= 1;
                mComplete.setSelected(isInputNick && isInputPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counted on untrimmed text, so spaces count toward the allowed range; onClick
                // counts again on trimmed text.
                isInputPwd = s.length() >= ConfigUtil.PASSWORD_MIN_LENGTH && s.length() <= ConfigUtil.PASSWORD_MAX_LENGTH;
                mComplete.setSelected(isInputNick && isInputPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public LoginSetNickNameP newP() {
        return new LoginSetNickNameP();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are reported as unhandled and never reach super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v == mComplete) {
            // Returns silently while the button is unselected. A nickname of two spaces sets
            // isInputNick (length 2) but then fails the trimmed empty check below.
            if (!isInputNick || !isInputPwd) {
                return;
            }
            if (TextUtils.isEmpty(mNickName.getText().toString().trim())) {
                showTs(getString(R.string.set_nick_name_is_empty));
                return;
            }
            if (!RegularUtil.isNickName(mNickName.getText().toString())) {
                showTs(getString(R.string.set_nick_name_emoji));
                return;
            }
            // Counted after trim: 15 characters pass, 16 show the limit toast.
            if (mNickName.getText().toString().trim().length() > 15) {
                showTs("昵称最多15位");
                return;
            }
            if (TextUtils.isEmpty(mPwd.getText().toString().trim())) {
                showTs(getString(R.string.login_password_no_empty));
                return;
            }
            if (mPwd.getText().toString().trim().length() < ConfigUtil.PASSWORD_MIN_LENGTH) {
                showTs("密码至少6位");
                return;
            }
            if (mPwd.getText().toString().trim().length() > ConfigUtil.PASSWORD_MAX_LENGTH) {
                showTs("密码最多15位");
                return;
            }
            // Last check in the chain; each check stops at its first failure with its own toast,
            // and only when all pass are the trimmed values sent to the presenter.
            if (!RegularUtil.isPasswordNumberAndChar(mPwd.getText().toString())) {
                showTs(getString(R.string.en_nick_name_flag));
                return;
            }
            getP().updatePwAndNickname(mNickName.getText().toString().trim(), mPwd.getText().toString().trim());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login_set_nick_name;
    }
}
