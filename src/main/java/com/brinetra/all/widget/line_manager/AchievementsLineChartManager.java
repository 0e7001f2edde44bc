/*
 * Sets up an MPAndroidChart LineChart to draw one smoothed series of values against time labels,
 * both given to the constructor. The constructor stores the lists, loads a typeface from the app's
 * assets and calls init. init sets touch, drag and zoom behavior, fills the chart through setData,
 * then styles the legend and the axes. Each value becomes an Entry whose x is its list index, and
 * the X axis maps those indices to the time strings, so the two lists line up by position. The
 * legend and both Y axes are disabled, which leaves only the line and the X labels.
 */
package com.brinetra.all.widget.line_manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brinetra.all.R;
import com.brinetra.all.util.BarChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图表（成就中）
 */
public class AchievementsLineChartManager {
    private Context mContext;
    private LineChart lineChart;
    List<String> time = new ArrayList<>();
    List<Double> number = new ArrayList<>();
    private static final String ARG_POSITION = "position";
    public Typeface mTfLight;

    /**
     * time must not be null, because init reads time.size() when it sets the axis maximum. number
     * may be null, which gives an empty series.
     */
    public AchievementsLineChartManager(LineChart lineChart, Context mContext, List<String> time, List<Double> number) {

        this.lineChart = lineChart;
        this.mContext = mContext;
        this.time = time;
        this.number = number;
        mTfLight = Typeface.createFromAsset(mContext.getAssets(), "brinetra.otf");
        init();
    }

    public void init() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        //设置拖拽缩放效果
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        //Canvas的背景，true时是bar背后的颜色，false则显示chart的背景
        lineChart.setDrawGridBackground(false);
        //Chart触摸操作
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.setBackgroundColor(Color.WHITE);
        // Data is attached before the axes are styled, so the chart already holds its dataset when
        // the visible range is set at the end.
        setData(number);//设置值
        //设置 X 轴动画效果
        lineChart.animateX(0);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(mTfLight);
        l.setTextSize(11f);
        l.setTextColor(Color.BLUE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(11f);

        //设置为1
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        //x轴线
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(6, false);
        //x轴最小值
        xAxis.setAxisMinimum(0);
        //x轴最大值
        xAxis.setAxisMaximum(time.size()-1);

        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        BarChartUtils.MyAxisValueFormatter chartXFormatter = new BarChartUtils.MyAxisValueFormatter();


        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setLabelCount(8, false);
        yAxis.setValueFormatter(chartXFormatter);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        yAxis.setEnabled(false);
        //特殊点的title
        ArrayList<LimitLine> limitLines = new ArrayList<>();
        //X轴特殊点的title
        ArrayList<String> XVals = new ArrayList<>();

        //设置时间数据
        if (time != null) {
            // IndexAxisValueFormatter shows the label at the x value's index. For example, x = 2
            // is labeled time.get(2).
            xAxis.setValueFormatter(new IndexAxisValueFormatter(time));
        }

        YAxis rightAxis = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);
        //绘制右边y轴线
        rightAxis.setDrawAxisLine(true);

        // 更改缩放级别
        lineChart.setVisibleXRange(6f, 5f);

    }

    /**
     * Turns each value into an Entry at x = index, with y = the value as a float, and keeps the
     * original Double as the entry's data object. If the chart already has a dataset, the first
     * one gets the new values and both the data and the chart are notified. Otherwise a new teal,
     * cubic-smoothed dataset with hollow circles is created and set on the chart.
     */
    private void setData(List<Double> number) {

        ArrayList<Entry> values = new ArrayList<>();
        if (number != null) {
            for (int i = 0; i < number.size(); i++) {
                // The unboxing makes a null element throw a NullPointerException. Narrowing to
                // float can lose precision on large or very precise values.
                float val = (float) (double) number.get(i);
                values.add(new Entry(i, val, number.get(i)));
            }
        }

        LineDataSet set1;
        // Reuse path: the styling applied when the dataset was created is kept, and only the
        // points are swapped.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // The empty label leaves this series unnamed, which matches the disabled legend.
            set1 = new LineDataSet(values, "");
            //依赖左边y轴
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.rgb(0, 191, 189));
            //设置曲线的宽度
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            //设置阴影透明度
            set1.setFillAlpha(65);
            //设置阴影颜色
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(mContext.getResources().getColor(R.color.color_da90e2));
            //平滑曲线
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            //绘制点
            set1.setDrawCircles(true);
            //点为空心
            set1.setDrawCircleHole(true);
            set1.setCircleRadius(3f);
            set1.setCircleColor(Color.rgb(0, 191, 189));


            // LineData takes the single dataset. Value text color and size apply to every dataset
            // it holds.
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.rgb(102, 102, 102));
            //文字颜色和大小
            data.setValueTextSize(12f);
            lineChart.setData(data);

        }

    }

}
