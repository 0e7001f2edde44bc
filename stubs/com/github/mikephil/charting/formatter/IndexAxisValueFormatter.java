// Stand-in for the MPAndroidChart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Label i of the list for x = i; other x values get no label. */
public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = Math.round(value);
        return i >= 0 && i < values.size() && Math.abs(value - i) < 0.01f ? values.get(i) : "";
    }
}
