/*
 * Sets up a LineChart to draw two smoothed series, labeled "最高" and "最低", against time labels. The
 * constructor stores the lists and pageNum, loads a typeface from assets and calls init. init
 * disables tap and drag highlighting and pinch zoom, builds both series through setData2, then
 * styles the legend and the axes. Every value's x is its index in its own list, and the time
 * strings label the X axis by that same index. Only the "最低" series prints its values, while the
 * legend and both Y axes stay hidden.
 */
package com.brinetra.all.widget.line_manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brinetra.all.R;
import com.brinetra.all.util.BarChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 月折线图表（成就中）
 */
public class AchievementsMonthLineChartManager {
    private Context mContext;
    private LineChart lineChart;
    List<String> time = new ArrayList<>();
    List<Double> number = new ArrayList<>();
    List<Double> number2 = new ArrayList<>();
    private static final String ARG_POSITION = "position";
    public Typeface mTfLight;
    private int pageNum;



    /**
     * number holds the "最高" values and number2 the "最低" values. time must not be null, because
     * init reads its size. A null value list only yields an empty series.
     */
    public AchievementsMonthLineChartManager(LineChart lineChart, Context mContext,
                                             List<String> time, List<Double> number,
                                             List<Double> number2,int pageNum) {
        this.lineChart = lineChart;
        this.mContext = mContext;
        this.time = time;
        this.number = number;
        this.number2 = number2;
        this.pageNum = pageNum;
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
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.WHITE);
        // Both datasets are built and attached before the axes are configured, and this replaces
        // any data the chart held before.
        setData2(number,number2);//设置值
        //设置 X 轴动画效果
        lineChart.animateX(0);
        //当无数据时显示
        lineChart.setNoDataText("没有数据");

        Legend l = lineChart.getLegend();
        l.setTypeface(mTfLight);
        l.setTextSize(11f);
        l.setTextColor(Color.BLUE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(false);
        l.setEnabled(false);
        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(8f);
        //设置为1
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        //x轴线
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        // After the calls below, the axis runs from -0.5 to the last time index. For example, 5
        // labels give -0.5 to 4, which leaves half a unit of space before the first point.
        xAxis.setLabelCount(6, false);
        //x轴最小值
        xAxis.setAxisMinimum(-0.5f);
        //x轴最大值
        xAxis.setAxisMaximum(0.5f);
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
        // Padding of 15 percent of the value range is kept below the lowest point as well as above
        // the highest, so circles and value text near the extremes are not clipped.
        yAxis.setSpaceBottom(15f);
        yAxis.setEnabled(false);


        //X轴特殊点的title
        ArrayList<String> XVals = new ArrayList<>();

        //设置时间数据
        if (time != null) {
            // A value at x = i is labeled with time.get(i). Indices outside the list show no
            // label.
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
     * A single-series path for integer values, labeled "最低". It reuses the chart's first dataset
     * when one exists and only notifies the data. Otherwise it creates a styled teal dataset, adds
     * 25 units of extra right offset and 10 of left offset, and redraws.
     */
    private void setData(List<Integer> number2) {
        ArrayList<Entry> values = new ArrayList<>();
        if (number2 != null) {
            for (int i = 0; i < number2.size(); i++) {
                float val = (float) (double) number2.get(i);
                values.add(new Entry(i, val, number2.get(i)));
            }
        }

        LineDataSet set1;
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
        } else {
            set1 = new LineDataSet(values, "最低");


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



            LineData data = new LineData(set1);
            data.setValueTextColor(Color.rgb(102, 102, 102));
            //文字颜色和大小
            data.setValueTextSize(12f);
            lineChart.setData(data);
            lineChart.setExtraRightOffset(25);
            lineChart.setExtraLeftOffset(10);
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();


        }
    }

    /**
     * Builds one entry list from each input, with x = index and y = the value as a float. A null
     * list gives an empty series, and the two lists may differ in length. Unlike the single-series
     * path, this always creates new datasets instead of reusing existing ones.
     */
    private void setData2(List<Double> number,List<Double> number2) {
        ArrayList<Entry> values2 = new ArrayList<>();
        if (number2 != null) {
            for (int i = 0; i < number2.size(); i++) {
                    float val = (float) (double) number2.get(i);
                    values2.add(new Entry(i, val));
            }
        }

        ArrayList<Entry> values = new ArrayList<>();
        if (number != null) {
            for (int i = 0; i < number.size(); i++) {
                    float val = (float) (double) number.get(i);
                    values.add(new Entry(i, val));
            }
        }

        LineDataSet set1;

        // The "最高" series uses teal for both its line and its circles.
        LineDataSet line1Data = new LineDataSet(values, "最高");
        //依赖左边y轴
        line1Data.setAxisDependency(YAxis.AxisDependency.LEFT);
        line1Data.setColor(Color.rgb(0, 191, 189));
        //设置曲线的宽度
        line1Data.setLineWidth(2f);
        line1Data.setCircleRadius(3f);
        //设置阴影透明度
        line1Data.setFillAlpha(65);
        //设置阴影颜色
        line1Data.setFillColor(ColorTemplate.getHoloBlue());
        line1Data.setHighLightColor(mContext.getResources().getColor(R.color.color_da90e2));
        //平滑曲线
        line1Data.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //绘制点
        line1Data.setDrawCircles(true);
        //点为空心
        line1Data.setDrawCircleHole(true);
        line1Data.setCircleRadius(3f);
        line1Data.setCircleColor(Color.rgb(0, 191, 189));


        // The "最低" series has the same styling as "最高" apart from its light-blue color.
        set1 = new LineDataSet(values2, "最低");

        //依赖左边y轴
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.rgb(124, 209, 255));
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
        set1.setCircleColor(Color.rgb(124, 209, 255));


        // Index 0 is "最高" and index 1 is "最低". The get(0) and get(1) calls below depend on this
        // order.
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(line1Data);
        dataSets.add(set1);

        dataSets.get(0).setValueTextColor(Color.rgb(102, 102, 102));
        dataSets.get(1).setValueTextColor(Color.rgb(102, 102, 102));
        //文字颜色和大小
            dataSets.get(0).setDrawValues(false);
        dataSets.get(0).setValueTextSize(10f);
        dataSets.get(1).setValueTextSize(10f);
        //点上显示说明
        dataSets.get(1).setDrawValues(true);



        LineData data = new LineData(dataSets);
        // No extra offsets are added here and no redraw is requested. The chart shows this data
        // the next time it draws.
        lineChart.setData(data);
    }
}
