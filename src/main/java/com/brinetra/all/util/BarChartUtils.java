/*
 * Drives one MPAndroidChart bar chart, held in a field. setChart supplies the chart,
 * initBarChartData styles it, and then setData or setEmptyData builds a single bar data set and
 * redraws. Data is always shown as a row of at least maxLines bars, padded with zero bars and
 * reversed so the first list item lands on the right. Each bar's time goes into mValuesList for
 * the x-axis label formatter, and the y-axis top comes from the largest value or a fallback from
 * the caller. After Clear, initBarChartData and setData return without doing anything until
 * setChart is called again.
 */
package com.brinetra.all.util;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.brinetra.all.model.TypeModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChartUtils {

    private BarChart mChart; // 图表
    /**
     * This is the minimum number of bars drawn: setData pads shorter lists up to this count and
     * draws longer lists in full.
     */
    public int maxLines = 35; // 横向柱子显示数量
    /**
     * The y-axis label count is forced; with the minimum pinned at 0 and a maximum of 3, the four
     * labels fall at 0, 1, 2 and 3.
     */
    private int leftLabelCount = 4; // y轴 label 的数量
    /**
     * Bar times are kept in drawing order, and CustomXFormatter holds this same list, so clearing
     * and refilling it changes the labels of an already installed formatter.
     */
    private List<Long> mValuesList = new ArrayList<>();
    private List<Float> mValuesLeftList = new ArrayList<>();

    private List<Float> mLeftValues = new ArrayList<>();

    private static BarChartUtils instance;

    public void Clear() {
        mChart.clear();
        mChart = null;
    }

    public void initBarChartData() {
        if (mChart == null) return;
        //----------chart基本设置---------------
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        // 设置动画
        mChart.animateX(2000, Easing.EasingOption.Linear);

        //-----------XAxis属性设置-------------
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置X轴网格线是否显示
        xAxis.setDrawGridLines(false);
        // 设置x轴线的颜色
        xAxis.setAxisLineColor(Color.GRAY);
        // 设置x轴线的宽度
        xAxis.setAxisLineWidth(0.2f);
        xAxis.setAxisMinimum(-0.2f);
        // 设置x轴的最小间隔
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8);
        // 设置x轴label显示的个数
        xAxis.setLabelCount(4, true);
        xAxis.setTextColor(Color.parseColor("#80808C"));
        // The x axis is hidden entirely, so the styling above and the time labels take effect only
        // if it is enabled again.
        xAxis.setEnabled(false);

        //----------左边y轴label设置--------------
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置y轴label个数
        axisLeft.setLabelCount(leftLabelCount, true);
        // 保证y轴的 axis minimum 从0开始
        axisLeft.setAxisMinimum(0f);
        // 设置是否显示y轴格网线
        axisLeft.setDrawGridLines(true);
        // 设置是否显示y轴的label
        axisLeft.setDrawLabels(true);
        // 设置是否显示y轴线
        axisLeft.setDrawAxisLine(false);
        // 设置y轴label距离表格中心偏移值
        axisLeft.setXOffset(2f);
        axisLeft.setTextColor(Color.parseColor("#80808C"));

        // 图表是否可以触摸
        mChart.setTouchEnabled(false);
        mChart.getAxisLeft().setEnabled(true);
        // 不显示右边y轴
        mChart.getAxisRight().setEnabled(false);
        // 不显示右下角标注
        mChart.getLegend().setEnabled(false);
        // 是否将数值显示在条形柱的上面！
        mChart.setDrawValueAboveBar(false);
    }

    public void setData(List<TypeModel> list, float y_left_max) {
        if (mChart == null) return;
        // The padding is added to the caller's list in place, so the list passed in grows: 3 items
        // with maxLines 35 gain 32 zero entries at its end.
        if (list.size() < maxLines) {
            // 用空数据补足到 maxLines 个柱子
            int padding = maxLines - list.size();
            for (int i = 0; i < padding; i++) {
                TypeModel t = new TypeModel();
                t.setValues(0);
                t.setType(0);
                t.setTime(0);
                list.add(t);
            }
        }
        mValuesList.clear();
        mValuesLeftList.clear();
        List<TypeModel> typeModels = new ArrayList<>();
        // The list is walked backwards so that later entries get lower x positions: with 3 real
        // items and 32 padding entries, the padding fills bars 0 to 31 and the original first item
        // ends at bar 34, the rightmost.
        for (int i = list.size() - 1; i >= 0; i--) {
            typeModels.add(list.get(i));
            mValuesList.add(list.get(i).getTime());
            mValuesLeftList.add(list.get(i).getValues());
        }
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        final ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        List<Integer> mColors = new ArrayList<Integer>();
        for (int i = 0, size = typeModels.size(); i < size; i++) {
            barEntries.add(new BarEntry(i, typeModels.get(i).getValues()));
            // Each bar gets its own color, one of two, chosen by the model's red flag.
            mColors.add(Color.parseColor(typeModels.get(i).red ? "#FF6A6A" : "#40CFCE"));
        }

        BarDataSet set = new BarDataSet(barEntries, "");
        set.setColors(mColors);
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        mChart.getXAxis().setValueFormatter(new CustomXFormatter(mValuesList));
        mChart.setData(data);

        mChart.getAxisLeft().setValueFormatter(new CustomLeftFormatter());
        // The axis top is the largest bar value, or y_left_max when every value is 0 or below, so
        // all-zero data still gets a scale; with values 3.5 and 1 the top is 3.5.
        mChart.getAxisLeft().setAxisMaximum(Collections.max(mValuesLeftList) <= 0 ? y_left_max : Collections.max(mValuesLeftList));
        mChart.invalidate();
    }

    public void setChart(BarChart mChart) {
        this.mChart = mChart;
    }

    /**
     * Draws maxLines flat zero bars with time 0, so every x label formats as empty. There is no
     * null check on mChart here, so setChart must have been called first.
     */
    public void setEmptyData(float y_left_max) {
        mValuesList.clear();
        mValuesLeftList.clear();
        final ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < maxLines; i++) {
            yVals.add(new BarEntry(i, 0));
            mValuesList.add(Long.parseLong("0"));
        }
        int c = Color.parseColor("#40CFCE");
        BarDataSet set;
        set = new BarDataSet(yVals, "");
        set.setColor(c);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.4f);
        data.setDrawValues(false);
        mChart.getXAxis().setValueFormatter(new CustomXFormatter(mValuesList));
        mChart.getAxisLeft().setAxisMaximum(y_left_max);
        mChart.getAxisLeft().setValueFormatter(new CustomLeftFormatter());
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * 设置y轴自定义值
     */
    public static class MyAxisValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyAxisValueFormatter() {
            // Groups thousands and keeps exactly one decimal, so 1234.5 becomes "1,234.5" and 0
            // becomes "0.0".
            mFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "" + mFormat.format(value);
        }
    }

    public class CustomLeftFormatter implements IAxisValueFormatter {
        /**
         * Shows up to two decimals and drops trailing zeros: 2.5 shows as "2.5" and 3.0 as "3".
         */
        private DecimalFormat df = new DecimalFormat("#.##");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return df.format(value);
        }
    }

    public class CustomXFormatter implements IAxisValueFormatter {

        private SimpleDateFormat timeFormat;
        private List<Long> list;

        public CustomXFormatter(List<Long> list) {
            this.list = list;
            timeFormat = new SimpleDateFormat("HH:mm:ss");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Maps the axis value to a bar index with modulo, so with 35 entries the value 36
            // reads index 1. The stored time is formatted as milliseconds since the epoch in the
            // default time zone, and a stored 0, as padding bars have, gives an empty label.
            return list.get((int) (value % list.size())) == 0 ? "" : timeFormat.format(list.get((int) (value % list.size())));
        }
    }
}
