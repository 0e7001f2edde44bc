package com.brinetra.all.widget.line_manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 双折线图表（日最高/最低）
 */
public class AchievementsTwoLineChartManager {
    /**
     * max and min are drawn as two lines paired with time by index; the view shows 6 points from the
     * left. pageNum (the caller's page) does not change the drawing.
     */
    public AchievementsTwoLineChartManager(LineChart chart, Context context, List<String> time, List<Double> max, List<Double> min, int pageNum) {
        Typeface mTfLight = Typeface.createFromAsset(context.getAssets(), "brinetra.otf");
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("没有数据");
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.WHITE);
        LineData data = new LineData(line(max, "最高", Color.rgb(0, 191, 189)), line(min, "最低", Color.rgb(124, 209, 255)));
        data.setValueTextColor(Color.rgb(102, 102, 102));
        data.setValueTextSize(10f);
        chart.setData(data);
        Legend l = chart.getLegend();
        l.setTypeface(mTfLight);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setDrawInside(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(time.size() - 1);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(time));
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setExtraRightOffset(25);
        chart.setExtraLeftOffset(10);
        chart.notifyDataSetChanged();
        chart.setVisibleXRange(6f, 5f);
    }

    private LineDataSet line(List<Double> values, String label, int color) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; values != null && i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i).floatValue()));
        }
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(true);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        return set;
    }
}
