/*
 * A text field paired with a live "typed/max" counter. The constructor reads the hint and max
 * length from attributes, inflates the layout into this view, and then applies both. That order
 * matters because initData needs the attribute values and the inner views. setMaxLength installs
 * the length filter and refreshes the counter, and the watcher refreshes the counter after every
 * edit, including setText.
 */
package com.brinetra.all.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinetra.all.R;

public class LimitNewsAnswerEditText extends LinearLayout {

    private EditText content;

    private String hint;
    private int maxLength;

    private TextView textCount;

    private TextWatcher textWatcher;

    public LimitNewsAnswerEditText(Context context) {
        this(context, null);
    }

    public LimitNewsAnswerEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitNewsAnswerEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
        initView(context);
        initData();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LimitScrollEditText);
        if (typedArray != null) {
            hint = typedArray.getString(R.styleable.LimitScrollEditText_limit_hint);
            // A missing attribute gives 0.
            maxLength = typedArray.getInt(R.styleable.LimitScrollEditText_limit_maxLength, 0);

            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_limit_news_answer_edittext, this);

        content = findViewById(R.id.content);
        textCount = findViewById(R.id.textCount);
    }

    private void initData() {
        setHint(hint);
        setMaxLength(maxLength);
        setTextWatcher();
    }

    /**
     * 提示
     */
    public void setHint(String hintText){
        // Null or empty hints are ignored, so the field keeps whatever hint it already has.
        if (!TextUtils.isEmpty(hintText)){
            content.setHint(hintText);
        }
    }

    /**
     * 最大字符数
     */
    public void setMaxLength(int maxLength) {
        // Negative values clamp to 0. The counter is redrawn at once so it shows the new limit,
        // for example "0/200" for an empty field.
        this.maxLength = Math.max(0, maxLength);
        // 设置最大字符数
        content.setFilters(new InputFilter[]{new CustomInputFilter(this.maxLength)});
        setTextCount();

    }

    public String getText() {
        return content.getText().toString();
    }

    public void setText(String text){
        content.setText(text);
    }

    /**
     * 监听字数变化
     */
    private void setTextWatcher(){
        textWatcher =  new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, whether typed or set through setText, so the counter
                // never waits for focus changes.
                setTextCount();
            }
        };
        content.addTextChangedListener(textWatcher);
    }

    /**
     * 设置已输入多少字符
     */
    private void setTextCount() {
        if (TextUtils.isEmpty(content.getText())) {
            textCount.setText("0/" + maxLength);
        } else {
            // Counts the String's UTF-16 chars, so "hello" with max 200 shows "5/200".
            String currentLength = content.getText().toString().length() + "/";
            textCount.setText(currentLength + maxLength);
        }
    }

    /**
     * 控制输入框是否可编辑
     * @param isFocus
     */
    @Override
    public void setFocusable(boolean isFocus){
        content.setFocusable(isFocus);
        content.setEnabled(isFocus);
        content.setFocusableInTouchMode(isFocus);
    }

}
