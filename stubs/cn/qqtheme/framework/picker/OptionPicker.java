// Stand-in for the AndroidPicker library (not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.widget.WheelView;

import java.util.Arrays;

/** One wheel over the given options; getContentView gives the wheel to place in a layout. */
public class OptionPicker {
    private final Activity activity;
    private final String[] items;
    private WheelView wheel;
    private int offset = 2, selectedIndex, normalColor = 0xFF999999, focusColor = 0xFF0288CE;
    private boolean cycleDisable;
    private WheelView.DividerConfig dividerConfig;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    /** The content view is the wheel alone, so there is no header to replace. */
    public void setHeaderView(View view) {
    }

    public void setOffset(int offset) {
        this.offset = offset;
        if (wheel != null) wheel.setOffset(offset);
    }

    public void setTextColor(int focusColor, int normalColor) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        if (wheel != null) wheel.setTextColor(normalColor, focusColor);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheel != null) wheel.setSelectedIndex(index);
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
        if (wheel != null) wheel.setCycleDisable(disable);
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config;
        if (wheel != null) wheel.setDividerConfig(config);
    }

    public View getContentView() {
        if (wheel == null) {
            wheel = new WheelView(activity);
            wheel.setItems(Arrays.asList(items));
            wheel.setOffset(offset);
            wheel.setTextColor(normalColor, focusColor);
            wheel.setCycleDisable(cycleDisable);
            wheel.setDividerConfig(dividerConfig);
            wheel.setSelectedIndex(selectedIndex);
        }
        return wheel;
    }

    public String getSelectedItem() {
        int i = wheel != null ? wheel.getSelectedIndex() : selectedIndex;
        return i >= 0 && i < items.length ? items[i] : null;
    }
}
