/*
 * Builds a questionnaire screen from the question list in Global.mef200Detail by adding one
 * inflated row per question to a vertical container. On commit it walks those rows in the same
 * order to turn the answers into QuestionModel objects. Types 1 and 2 are free text, 3 is a single
 * choice, 4 is a multiple choice and 5 is a choice between two buttons; the options for types 3
 * and 4 come from a JSON string parsed into MySeverCode fields A to D. The answers are serialized
 * with fastjson and posted together with signal parameters. A response that carries programs opens
 * a result dialog, whose buttons lead either to leaving or to a commit dialog for one program.
 */
package com.brinetra.all.ui.device;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.model.FangData;
import com.brinetra.all.model.FangDetails;
import com.brinetra.all.model.FangProgrom;
import com.brinetra.all.model.KernalPage;
import com.brinetra.all.model.MySeverCode;
import com.brinetra.all.model.QuestionModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.present.device.fragment.QuestionListP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.onButtonClick;
import com.brinetra.all.util.onButtonPositionClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuesListActivity extends BaseActivity<QuestionListP> {

    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.ll_add_Visitor)
    LinearLayout mllAdd;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * dialogdismis holds whichever leave confirmation was shown last. showSumbit holds the result
     * dialog so the leave path started from it can close it as well.
     */
    private Dialog dialogdismis, showSumbit;

    /**
     * Its order sets the order of rows in mllAdd, and the commit handler matches rows to questions
     * by that shared index.
     */
    private List<KernalPage> questionList;
    private InputFilter inputFilter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Global.mef200Detail must be filled before this screen starts; the list is read once here
        // and reused by the commit handler.
        questionList = Global.mef200Detail.questionList;
        // Each question of type 1 to 5 appends exactly one row, so for these types the row at
        // index i belongs to question i. Any other type appends nothing.
        for (int i = 0; i < questionList.size(); i++) {
            KernalPage kernalPage = questionList.get(i);
            switch (kernalPage.questionType) {
                case 1:  //文本框
                    View view = LayoutInflater.from(context).inflate(R.layout.item_qs_one, null);
                    TextView tv_qs_one = view.findViewById(R.id.tv_qs_one);
                    final EditText et_qs_one = view.findViewById(R.id.et_qs_one);
                    // Numbering is 1-based. i + 1 is added first and then joined as a string, so
                    // index 0 with description "Age" shows "1.Age".
                    tv_qs_one.setText(i + 1 + "." + kernalPage.questionDesc);
                    mllAdd.addView(view);
                    break;
                case 2:    //文本框
                    View view2 = LayoutInflater.from(context).inflate(R.layout.item_qs_two, null);
                    TextView tv_qs_two = view2.findViewById(R.id.tv_qs_two);
                    final EditText edit_qs_two = view2.findViewById(R.id.edit_qs_two);
                    tv_qs_two.setText(i + 1 + "." + kernalPage.questionDesc);
                    mllAdd.addView(view2);
                    break;
                case 3: //3有多个选择 （单选框）
                    View view3 = LayoutInflater.from(context).inflate(R.layout.item_qs_three, null);
                    TextView tv_qs_three = view3.findViewById(R.id.tv_qs_three);
                    tv_qs_three.setText(i + 1 + "." + kernalPage.questionDesc);
                    RadioGroup radioGroup = view3.findViewById(R.id.gadiogroup);
                    //通过questionAnswer可以查出该题A,B,C,D答案是什么
                    String questionAnswer = kernalPage.questionAnswer;
                    Gson gson = new Gson();
                    // questionAnswer is JSON with fields A to D. An option becomes a radio button
                    // only when its text is non-empty, so a question with only A and B filled gets
                    // two buttons.
                    MySeverCode sevenCode = gson.fromJson(questionAnswer, MySeverCode.class);
                    if (!TextUtils.isEmpty(sevenCode.A)) {
                        // The buttons are created in code without ids. RadioGroup gives such
                        // children generated ids, which lets checking one button uncheck the
                        // others.
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(sevenCode.A);
                        radioGroup.addView(radioButton);
                    }
                    if (!TextUtils.isEmpty(sevenCode.B)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(sevenCode.B);
                        radioGroup.addView(radioButton);
                    }
                    if (!TextUtils.isEmpty(sevenCode.C)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(sevenCode.C);
                        radioGroup.addView(radioButton);
                    }
                    if (!TextUtils.isEmpty(sevenCode.D)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(sevenCode.D);
                        radioGroup.addView(radioButton);
                    }
                    mllAdd.addView(view3);
                    break;
                case 4:   //4有所选择项 （复选框）
                    View view4 = LayoutInflater.from(context).inflate(R.layout.item_qs_four, null);
                    TextView tv_qs_four = view4.findViewById(R.id.tv_qs_four);
                    tv_qs_four.setText(i + 1 + "." + kernalPage.questionDesc);
                    // This is the LinearLayout that receives the generated check boxes, not a
                    // CheckBox itself.
                    LinearLayout checkBox = view4.findViewById(R.id.list_item);
                    String questionAnswer1 = kernalPage.questionAnswer;
                    Gson gson1 = new Gson();
                    MySeverCode sevenCode1 = gson1.fromJson(questionAnswer1, MySeverCode.class);
                    // Options are parsed the same way as in case 3. Each non-empty option becomes
                    // a CheckBox with a 32 px left margin and 5 px top and bottom margins, given
                    // in raw pixels.
                    if (!TextUtils.isEmpty(sevenCode1.A)) {
                        CheckBox checkBox1 = new CheckBox(this);
                        checkBox1.setPadding(15, 0, 0, 0);
                        checkBox1.setText(sevenCode1.A);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = 32;
                        layoutParams1.topMargin = 5;
                        layoutParams1.bottomMargin = 5;
                        checkBox1.setLayoutParams(layoutParams1);
                        checkBox1.setButtonDrawable(R.drawable.sip_checkbox);
                        checkBox.addView(checkBox1);
                    }
                    if (!TextUtils.isEmpty(sevenCode1.B)) {
                        CheckBox checkBox1 = new CheckBox(this);
                        checkBox1.setPadding(15, 0, 0, 0);
                        checkBox1.setText(sevenCode1.B);
                        checkBox1.setButtonDrawable(R.drawable.sip_checkbox);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = 32;
                        layoutParams1.topMargin = 5;
                        layoutParams1.bottomMargin = 5;
                        checkBox1.setLayoutParams(layoutParams1);
                        checkBox.addView(checkBox1);
                    }
                    if (!TextUtils.isEmpty(sevenCode1.C)) {
                        CheckBox checkBox1 = new CheckBox(this);
                        checkBox1.setPadding(15, 0, 0, 0);
                        checkBox1.setText(sevenCode1.C);
                        checkBox1.setButtonDrawable(R.drawable.sip_checkbox);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = 32;
                        layoutParams1.topMargin = 5;
                        layoutParams1.bottomMargin = 5;
                        checkBox1.setLayoutParams(layoutParams1);
                        checkBox.addView(checkBox1);
                    }
                    if (!TextUtils.isEmpty(sevenCode1.D)) {
                        CheckBox checkBox1 = new CheckBox(this);
                        checkBox1.setPadding(15, 0, 0, 0);
                        checkBox1.setText(sevenCode1.D);
                        checkBox1.setButtonDrawable(R.drawable.sip_checkbox);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = 32;
                        layoutParams1.topMargin = 5;
                        layoutParams1.bottomMargin = 5;
                        checkBox1.setLayoutParams(layoutParams1);
                        checkBox.addView(checkBox1);
                    }
                    mllAdd.addView(view4);
                    break;
                case 5: //5是否类型问题 （是否切换类型题目）
                    View view5 = LayoutInflater.from(context).inflate(R.layout.item_qs_five, null);
                    TextView tv_qs_five = view5.findViewById(R.id.tv_qs_five);
                    tv_qs_five.setText(i + 1 + "." + kernalPage.questionDesc);
                    // rb0 and rb1 come from the inflated layout, and their checked state is read
                    // only at commit time.
                    RadioButton rb0 = view5.findViewById(R.id.rb0);
                    RadioButton rb1 = view5.findViewById(R.id.rb1);
                    mllAdd.addView(view5);
                    break;
            }
        }
        // Back opens a confirmation dialog. The activity finishes only when its positive button is
        // pressed.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog("还差最后1步，确定方式评测?");
            }
        });


        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int childCount = mllAdd.getChildCount();
                List<QuestionModel> list = new ArrayList<>();
                // Questions and rows are walked together by index i. The first unanswered question
                // shows a toast and returns, so nothing is sent until every row is answered.
                for (int i = 0; i < questionList.size(); i++) {
                    View view = mllAdd.getChildAt(i);
                    KernalPage kernalPage = questionList.get(i);
                    switch (kernalPage.questionType) {
                        case 1:  //文本框，过滤掉非文字字符
                            EditText et_qs_one = view.findViewById(R.id.et_qs_one);
                            String s = et_qs_one.getText().toString();
                            if (TextUtils.isEmpty(s)) {
                                showTs("您还有题目未答");
                                return;
                            }
                            // Only type-1 text passes through filterCharToNormal. A non-empty
                            // input made only of filtered-out characters is sent as an empty
                            // value.
                            String filteredText = filterCharToNormal(s);
                            QuestionModel model1 = new QuestionModel();
                            model1.questionId = questionList.get(i).questionId;
                            model1.value = filteredText;
                            list.add(model1);
                            break;
                        case 2:    //文本框
                            EditText edit_qs_two = view.findViewById(R.id.edit_qs_two);
                            String s2 = edit_qs_two.getText().toString();
                            if (TextUtils.isEmpty(s2)) {
                                showTs("您还有题目未答");
                                return;
                            }
                            QuestionModel model2 = new QuestionModel();
                            model2.questionId = questionList.get(i).questionId;
                            model2.value = s2;
                            list.add(model2);
                            break;
                        case 3: //3有多个选择 （单选框）
                            RadioGroup gadiogroup = view.findViewById(R.id.gadiogroup);
                            int gadioCount = gadiogroup.getChildCount();
                            String gadiotext = "";
                            String gadioKey = "";
                            boolean isAnswered = false;
                            QuestionModel model3 = new QuestionModel();
                            for (int gadInt = 0; gadInt < gadioCount; gadInt++) {
                                RadioButton radioButton = (RadioButton) gadiogroup.getChildAt(gadInt);
                                if (radioButton.isChecked()) {
                                    gadiotext = (String) radioButton.getText();
                                    // The letter comes from the button's position in the group: 0
                                    // gives A, 1 gives B, 2 gives C, and any later position gives
                                    // D. If the group has several checked buttons, the last one
                                    // wins.
                                    gadioKey = gadInt == 0 ? "A" : gadInt == 1 ? "B" : gadInt == 2 ? "C" : "D";
                                    model3.questionId = questionList.get(i).questionId;
                                    model3.key = gadioKey;
                                    model3.value = gadiotext;
                                    isAnswered = true;
                                }
                            }
                            if (isAnswered) {
                                list.add(model3);
                            } else {
                                showTs("您还有题目未答");
                                return;
                            }
                            break;
                        case 4:   //4有所选择项 （复选框）
                            LinearLayout checkBoxs = view.findViewById(R.id.list_item);
                            int checkCount = checkBoxs.getChildCount();
                            String checkedTexts = "";
                            String checkedKeys = "";
                            boolean isSele = false;
                            for (int checkInt = 0; checkInt < checkCount; checkInt++) {
                                CheckBox checkBox = (CheckBox) checkBoxs.getChildAt(checkInt);
                                if (checkBox.isChecked()) {
                                    String checkBoxText = (String) checkBox.getText();
                                    // Keys are joined with no separator and texts are joined with
                                    // ";". For example, checking positions 0 and 2 with texts "x"
                                    // and "z" gives key "AC" and value "x;z".
                                    checkedKeys += checkInt == 0 ? "A" : checkInt == 1 ? "B" : checkInt == 2 ? "C" : "D";
                                    // The empty check keeps a ";" from appearing before the first
                                    // text.
                                    checkedTexts = TextUtils.isEmpty(checkedTexts) ? checkedTexts + checkBoxText : checkedTexts + ";" + checkBoxText;
                                    isSele = true;
                                }
                            }
                            if (isSele) {
                                QuestionModel model4 = new QuestionModel();
                                model4.questionId = questionList.get(i).questionId;
                                model4.key = checkedKeys;
                                model4.value = checkedTexts;
                                list.add(model4);
                            } else {
                                showTs("您还有题目未答");
                                return;
                            }
                            break;
                        case 5: //5是否类型问题 （是否切换类型题目）
                            RadioButton rb0 = view.findViewById(R.id.rb0);
                            RadioButton rb1 = view.findViewById(R.id.rb1);
                            rb0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                }
                            });
                            rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                }
                            });
                            // Checking either button counts as an answer, and the value recorded
                            // in both cases is "0".
                            boolean rb0Checked = rb0.isChecked();
                            boolean rb1Checked = rb1.isChecked();
                            if (rb0Checked || rb1Checked) {
                                QuestionModel model5 = new QuestionModel();
                                model5.questionId = questionList.get(i).questionId;
                                model5.value = 0 + "";
                                list.add(model5);
                            } else {
                                showTs("您还有题目未答");
                                return;
                            }
                            break;
                    }
                }
                // The answer list becomes the answerContent entry. It is added to the map from
                // SignalUtils.getSignal together with os, token and language.
                String json = JSON.toJSONString(list);
                Map<String, Object> signal = SignalUtils.getSignal();
                signal.put("os", "Android");
                signal.put("token", ConfigUtil.SERVER_TOKEN);
                // languageType 1 maps to "EN", and any other value maps to "CHS".
                int j = SenHomeApplication.getSenHomeApplication().languageType == 1 ? 1 : 2;
                signal.put("language", j == 1 ? "EN" : "CHS");
                Log.d("1111111111111", json);
                signal.put("answerContent", json);
                // The XApi transformers apply the API response transform and the thread scheduling
                // before subscribing. On failure the error message is only logged and the screen
                // stays as it is.
                Api.getApiService().getSubmitAnswers(signal)
                        .compose(XApi.<FangData>getApiTransformer())
                        .compose(XApi.<FangData>getScheduler())
                        .subscribe(new MyApiSubscriber<FangData>() {
                            @Override
                            protected void onFail(NetError error) {
                                Log.d("1111111111111", error.getMessage());
                            }

                          @Override
                            public void onNext(final FangData data) {
                                super.onNext(data);
                                Log.d("1111111", data.getMessage());
                                // data.data and its programList must be non-null here. A non-empty
                                // list opens the result dialog; an empty one only shows a success
                                // toast and keeps the screen open.
                                if (data.data.programList.size() >= 1) {
                                    final FangDetails details = data.data;
                                    showSumbit = DialogUtil.ShowSumbit(QuesListActivity.this, details, new onButtonPositionClick() {

                                        private Dialog dialog;

                                        @Override
                                        public void OnPositive() {
                                            showLeaveFromResultDialog("确定离开");
                                        }

                                        @Override
                                        public void OnNegative(int position) {
                                            // position indexes details.programList. The chosen
                                            // program and the answerId from answerLogEntity go to
                                            // showCommitFang.
                                            FangProgrom fangProgrom = details.programList.get(position);
                                            dialog = DialogUtil.showCommitFang(QuesListActivity.this, fangProgrom, details.answerLogEntity.answerId, new onButtonClick() {
                                                @Override
                                                public void OnPositive() {
                                                    // The enclosing listener's dialog field holds the
                                                    // commit dialog, so this callback can dismiss it
                                                    // before the activity finishes.
                                                    dialog.dismiss();
                                                    finish();
                                                }

                                                @Override
                                                public void OnNegative() {

                                                }
                                            });
                                        }
                                    });
                                } else {
                                    showTs("提交成功");
                                }
                            }
                        });
            }
        });
    }

    private void showLeaveDialog(String s) {
        // The listener reads dialogdismis only when a button is clicked, after this assignment has
        // run, so it always dismisses the dialog just shown. Positive finishes the activity, and
        // negative only closes the dialog.
        dialogdismis = DialogUtil.showDefaultDialog(this, s, new onButtonClick() {
            @Override
            public void OnPositive() {
                dialogdismis.dismiss();
                finish();
            }

            @Override
            public void OnNegative() {
                dialogdismis.dismiss();

            }
        });
    }

    private void showLeaveFromResultDialog(String s) {
        // Called only from the result dialog, after showSumbit has been assigned. Positive closes
        // both the confirmation and the result dialog and then finishes.
        dialogdismis = DialogUtil.showDefaultDialog(this, s, new onButtonClick() {
            @Override
            public void OnPositive() {
                dialogdismis.dismiss();
                showSumbit.dismiss();
                finish();
            }

            @Override
            public void OnNegative() {
                dialogdismis.dismiss();

            }
        });
    }

    @Override
    public QuestionListP newP() {
        // Supplies the presenter instance for the BaseActivity type parameter.
        return new QuestionListP();
    }

    /**
     * 过滤emoji或者 其他非文字类型的字符
     */
    public static String filterCharToNormal(String str) {
        // Keeps only chars in U+4E00 to U+9FA5 (CJK unified ideographs), '0' to '9', 'A' to 'Z'
        // and 'a' to 'z'. Spaces, punctuation and everything else are dropped, so "Hi 你好!" becomes
        // "Hi你好".
        StringBuilder sb = new StringBuilder();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char codePoint = str.charAt(i);
            // The test runs on UTF-16 units. Both surrogate halves of an emoji fall outside every
            // range, so the emoji is removed completely.
            if (((codePoint >= 0x4e00) && (codePoint <= 0X9fa5)) || ((codePoint >= 48) && (codePoint <= 57)) || ((codePoint >= 65) && (codePoint <= 90)) || ((codePoint >= 97) && (codePoint <= 122))) {
                sb.append(codePoint);
            }
        }
        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        // The layout for this screen is returned through the base class's getLayoutId hook.
        return R.layout.activitity_questlist;
    }
}
