package com.brinetra.all.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Input with an "entered/max" counter for the personal sign dialog.
 */
public class LimitNewsNickNameEditText extends LimitNewsAnswerEditText {
    public LimitNewsNickNameEditText(Context context) {
        super(context);
    }

    public LimitNewsNickNameEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
