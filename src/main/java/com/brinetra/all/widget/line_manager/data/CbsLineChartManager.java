package com.brinetra.all.widget.line_manager.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of one body metric over the measurement dates (history screen): one point per bean,
 * labelled with its date, an optional target line and a fill under the curve.
 */
public class CbsLineChartManager {
    protected final Context context;
    protected final LineChart lineChart;

    public CbsLineChartManager(Context context, LineChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#80808C"));
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#80808C"));
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.removeAllLimitLines();
        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Shows the points in list order; name is the data set's label and color that of the line and
     * its points.
     */
    public void showLineChart(List<IncomeBean> list, String name, int color) {
        ArrayList<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, list.get(i).value));
            labels.add(list.get(i).tradeDate);
        }
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        lineChart.getXAxis().setLabelCount(Math.max(1, Math.min(6, labels.size())), false);
        LineDataSet dataSet = new LineDataSet(entries, name);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineChart.setData(new LineData(dataSet));
        lineChart.setVisibleXRange(6f, 1f);
        lineChart.invalidate();
    }

    /**
     * Draws a horizontal target line at high. The y axis reaches above the data's peak when that is
     * over the line (overTop), else above the line.
     */
    public void setHighLimitLine(float high, String name, int color, boolean overTop) {
        LimitLine limitLine = new LimitLine(high, name);
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(color);
        limitLine.setTextColor(color);
        limitLine.setTextSize(10f);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine);
        setHighValue(overTop && lineChart.getData() != null ? lineChart.getData().getYMax() : high);
        lineChart.invalidate();
    }

    /**
     * Sets the top of the y axis a fifth above the given value (nothing for a value of 0 or less).
     */
    public void setHighValue(float high) {
        if (high > 0) {
            lineChart.getAxisLeft().setAxisMaximum(high * 1.2f);
            lineChart.invalidate();
        }
    }

    /**
     * Fills the area under the line with the drawable.
     */
    public void setChartFillDrawable(Drawable drawable) {
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }
}
