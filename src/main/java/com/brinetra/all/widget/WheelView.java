package com.brinetra.all.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of text items (on the platform NumberPicker). The listener hears the index and text
 * of each item the wheel moves to.
 */
public class WheelView extends NumberPicker {
    private final List<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectListener != null && newVal < data.size()) {
                    onSelectListener.selecting(newVal, data.get(newVal));
                    onSelectListener.endSelect(newVal, data.get(newVal));
                }
            }
        });
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) data.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) setDisplayedValues(data.toArray(new String[0]));
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) setValue(index);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
