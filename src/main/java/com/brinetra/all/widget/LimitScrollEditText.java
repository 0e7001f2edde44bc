package com.brinetra.all.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Single-line input that scrolls sideways when the text is longer than the field.
 */
public class LimitScrollEditText extends LinearLayout {
    private EditText content;

    public LimitScrollEditText(Context context) {
        this(context, null);
    }

    public LimitScrollEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        content = new EditText(context);
        content.setId(android.R.id.edit);
        content.setSingleLine(true);
        content.setHorizontallyScrolling(true);
        content.setInputType(InputType.TYPE_CLASS_TEXT);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return content.getText().toString();
    }

    public void setText(String text) {
        content.setText(text);
    }

    /**
     * Locks or unlocks the input.
     */
    @Override
    public void setFocusable(boolean isFocus) {
        content.setFocusable(isFocus);
        content.setEnabled(isFocus);
        content.setFocusableInTouchMode(isFocus);
    }
}
