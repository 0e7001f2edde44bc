/*
 * Edits either the user's own nickname or a remark name, chosen by the "type" extra. initData sets
 * the title, the input filter, the prefilled text and a confirm button in the title bar's right
 * area. The confirm click checks the length and hands the text to the presenter's alertUsername or
 * setRemark. The success methods return the new text with result code 101 and close the screen.
 */
package com.brinetra.all.ui.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.my.AlertUserInfoP;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;

// 修改昵称或修改备注名
public class AlertUserInfoActivity extends BaseTitleActivity<AlertUserInfoP> {

    @BindView(R.id.et_alert_info)
    EditText mUsername;

    private Drawable drawable;
    /**
     * Values of the "type" extra; a missing extra falls back to ALERT_USERNAME.
     */
    public static final int ALERT_USERNAME = 1;
    public static final int ALERT_REMARK = 2;
    private int mAlertType;
    /**
     * Read from the intent only in remark mode; otherwise mLinkId stays 0 and mRelation stays
     * null.
     */
    private int mLinkId;
    private String mRelation;

    @Override
    protected int getContentResId() {
        return R.layout.activity_alter_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        setBackImg();
        getLeftTextView().setText(R.string.back_to_last);

        mAlertType = getIntent().getIntExtra("type", ALERT_USERNAME);
        getTitleTextView().setText(mAlertType == ALERT_USERNAME ? R.string.alert_info_username : R.string.alert_info_remark);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));

        String info = getIntent().getStringExtra("info");
        if (mAlertType == ALERT_REMARK) {
            mLinkId = getIntent().getIntExtra("link_id", 0);
            mRelation = getIntent().getStringExtra("relation");
        }

        // Checks only the inserted chunk, not the resulting text: returning null keeps it and
        // returning "" drops the whole chunk, so a paste with one rejected character is discarded
        // entirely.
        InputFilter nickNameFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                if (RegularUtil.isNickName(source.toString())) {
                    return null;
                }
                return "";
            }
        };
        mUsername.setFilters(new InputFilter[]{nickNameFilter});


        TextView rightText = new TextView(this);
        rightText.setTextColor(getResources().getColor(R.color.colorPrimary));
        rightText.setText(R.string.confirm);


        // The whole right layout, not just this text view, gets the confirm click listener set
        // below.
        mRightLayout.addView(rightText);
        mRightLayout.setVisibility(View.VISIBLE);

        setConfirmListener();

        // A null or empty "info" extra shows the unset hint; otherwise the text is prefilled with
        // the cursor placed after it.
        if (info != null && !"".equals(info)) {
            mUsername.setText(info);
            mUsername.setSelection(mUsername.getText().length());
        } else {
            mUsername.setHint(R.string.unset);
        }

    }

    @Override
    public AlertUserInfoP newP() {
        return new AlertUserInfoP();
    }

    private void setConfirmListener() {
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = mUsername.getText().toString();
                // A 16-character entry is rejected here, while an empty string still reaches the
                // presenter.
                if (username.length() > 15) {
                    showTs("最多15位");
                    return;
                }
                // Any type other than the two constants makes the click do nothing.
                if (mAlertType == ALERT_USERNAME) {
                    getP().alertUsername(username);
                } else if (mAlertType == ALERT_REMARK) {
                    getP().setRemark(mLinkId, mRelation, username);
                }
            }
        });
    }

    public void toastUserInfoNull() {
        showTs(getString(R.string.alert_username_null));
    }

    public void toastAlertFailed() {
        showTs(getString(R.string.alert_username_failed));
    }

    public void alertSuccess(String username) {
        Intent intent = new Intent();
        intent.putExtra("username", username);
        // Both success paths use result code 101, so only the extra key, "username" or "remark",
        // tells them apart.
        setResult(101, intent);
        finish();
    }

    public void alertRemarkSuccess(String remark) {
        Intent intent = new Intent();
        intent.putExtra("remark", remark);
        setResult(101, intent);
        finish();
    }
}
