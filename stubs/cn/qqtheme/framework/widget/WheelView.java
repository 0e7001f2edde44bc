// Stand-in for the AndroidPicker library (not served by any registry): only the members this app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** A wheel of text items built on the platform NumberPicker; reports the index the user scrolls to. */
public class WheelView extends NumberPicker {
    private final List<String> items = new ArrayList<>();
    private boolean cycleDisable;
    private int visibleItemCount = 5;
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        private boolean visible = true;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) listener.onSelected(newVal);
            }
        });
    }

    public void setItems(List<String> list) {
        int keep = getValue();
        items.clear();
        items.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setValue(Math.max(0, Math.min(keep, getMaxValue())));
        setWrapSelectorWheel(!cycleDisable);
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        setValue(Math.max(0, Math.min(index, getMaxValue())));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setOnItemSelectListener(OnItemSelectListener l) {
        listener = l;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
        setWrapSelectorWheel(!disable);
    }

    /** The platform wheel always shows three rows; the count is only kept. */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setOffset(int offset) {
        visibleItemCount = offset * 2 + 1;
    }

    public void setTextColor(int normalColor, int focusColor) {
        if (Build.VERSION.SDK_INT >= 29) setTextColor(focusColor);
    }

    /** Size in sp. */
    public void setTextSize(int sp) {
        if (Build.VERSION.SDK_INT >= 29) setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    public void setDividerConfig(DividerConfig config) {
        if (Build.VERSION.SDK_INT >= 29) setSelectionDividerHeight(config == null || config.isVisible() ? Math.max(1, (int) getResources().getDisplayMetrics().density) : 0);
    }
}
