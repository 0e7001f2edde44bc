package com.brinetra.all.widget.line_manager.data;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The history chart of the IBS100 scale: the same chart as the CBS30 one.
 */
public class IbsLineChartManager extends CbsLineChartManager {

    public IbsLineChartManager(Context context, LineChart lineChart) {
        super(context, lineChart);
    }
}
