/*
 * Screen for writing and publishing a wish. It loads the wish types into a label layout, shows a
 * live character count, and the right title button validates the text and chosen label before
 * publishing through the presenter. Drafts are kept in SharedPref under publish_content and
 * publish_type. onResume loads them back, and pressing back with text in the box offers to save or
 * discard the draft.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.WishTypeResult;
import com.brinetra.all.present.my.WishPublishP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.LineBreakLayoutWish;

import java.util.ArrayList;
import java.util.List;

public class WishPublishActivity extends BaseTitleActivity<WishPublishP> {

    @BindView(R.id.et_advice)
    EditText et_advice;
    @BindView(R.id.tv_advice_num)
    TextView tv_advice_num;
    @BindView(R.id.lineBreakLayout)
    LineBreakLayoutWish lineBreakLayout;

    private Dialog dialog;
    /**
     * Counts back presses. Once it is 1 or more, back leaves the screen without asking again.
     */
    private int backPressTimes;
    /**
     * Type name of the saved draft, read in onResume and used as the preselected label when the
     * types arrive.
     */
    String msg_type;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("心愿池");
        getRightTextView().setText("发布");
        getP().wishType();
        et_advice.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length against 200, e.g. 37/200; nothing here stops input past
            // 200.
            tv_advice_num.setText(s.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onDestroy() {
        // Detaches the watcher and dismisses any open draft dialog so neither outlives the
        // activity.
        et_advice.removeTextChangedListener(mTextWatcher);
        if (lineBreakLayout != null) {
            lineBreakLayout.onDestroy();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        // Same rule as the inline box: at least 10 characters after trimming.
        if (et_advice.getText().toString().trim().length() < 10) {
            showTs("至少填写10个字符");
            return;
        }
        if (lineBreakLayout.getSelectedLables().size() <= 0) {
            showTs("请选择分类");
            return;
        }
        String wishContent =  et_advice.getText().toString().trim();
        // Only the first selected label is used, and its type code is what gets published.
        String msgType = lineBreakLayout.getSelectedLables().get(0).getMsgType();
        getP().publishWish(wishContent,msgType);
    }


    @Override
    public WishPublishP newP() {
        return new WishPublishP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_wish_public;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WishPublishActivity.class)
                .data(new Bundle())
                .launch();
    }

    public void wishType(List<WishTypeResult.DataBean> data){
        ArrayList<String> typeList = new ArrayList<>();
        // A saved draft type is preselected; otherwise the default label is used. saveContent
        // stores the type's name, so this list holds names.
        if (!StringUtil.isBlank(msg_type)) {
            typeList.add(msg_type);
        }else{
            typeList.add("空气魔盒");
        }
        lineBreakLayout.setLables(data, typeList, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the draft on resume only while the field is empty. Blank content leaves the
        // current text alone.
        String content = SharedPref.getInstance(this).getString("publish_content", "");
        // Read on every resume, so it is usually set before the presenter's type list reaches
        // wishType.
        msg_type = SharedPref.getInstance(this).getString("publish_type", "");
        if (!StringUtil.isBlank(content) && et_advice.getText().length() == 0) {
            et_advice.setText(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Empty or whitespace-only text exits at once, with no prompt.
        if (StringUtil.isBlank(et_advice.getText().toString().trim())) {      //为空时
            super.onBackPressed();
        } else if (backPressTimes >= 1) {
            super.onBackPressed();
        } else if (!StringUtil.isBlank(et_advice.getText().toString().trim())) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The tv_positive button discards the draft by clearing both keys, and any
                    // other button saves it. Both paths close the screen.
                    if (v.getId() == R.id.tv_positive) {
                        SharedPref.getInstance(context).putString("publish_type", "");
                        SharedPref.getInstance(context).putString("publish_content", "");
                    } else {
                        saveContent();
                    }
                    finish();
                }
            };
            dialog = DialogUtil.dialogFlow(context, null, "保存", "是否保存草稿？", "不保存", "保存", listener, listener);
        }
        // Counted on every press, so a second press after the prompt leaves without showing it
        // again.
        backPressTimes++;
    }

    private void saveContent() {
        // Only non-blank text is saved. The type is the first selected label's name, or an empty
        // string when none is selected.
        String content = et_advice.getText().toString().trim();
        if (!StringUtil.isBlank(content)) {
            String type = "";
            if (lineBreakLayout.getSelectedLables() != null && lineBreakLayout.getSelectedLables().size() > 0) {
                type = lineBreakLayout.getSelectedLables().get(0).getMsgTypeName();
            }
            SharedPref.getInstance(this).putString("publish_type", type);
            SharedPref.getInstance(this).putString("publish_content", content);
        }
    }
}
