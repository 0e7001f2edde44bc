/*
 * Shows day and month history line charts for one air reading of the current device, each with a
 * maximum series and a minimum series. initData picks the reading name from the intent, sets the
 * unit labels and asks the presenter for page 1 of both histories. Each result arrives in the
 * matching mapping overload, which appends the page to an accumulating row list, rebuilds the
 * time, max and min lists from all rows so far, reverses them, and hands them to a new chart
 * manager. Each chart's gesture listener requests the next page of ten when a drag ends with the
 * highest visible x index at 5 or 6 and the reported total shows more rows remain. A per-chart
 * flag is set false at gesture start and after a request, and set true again when a drag ends; the
 * translate callback only checks the position while it is true.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AirDay;
import com.brinetra.all.model.AirDayChart;
import com.brinetra.all.model.AirMonth;
import com.brinetra.all.model.AirMonthChart;
import com.brinetra.all.present.airCleaner.AllAroundDetectionHistoryP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.widget.line_manager.AchievementsMonthLineChartManager;
import com.brinetra.all.widget.line_manager.AchievementsTwoLineChartManager;
import com.brinetra.all.widget.line_manager.LineChartNewManager;
import com.brinetra.all.widget.line_manager.data.IncomeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 历史曲线
 */

public class AllAroundDetectionHistoryActivity extends BaseTitleActivity<AllAroundDetectionHistoryP> {

    private static final String TAG = "AllAroundDetectionHistoryActivity";
    /**
     * Filled by the generated view binding from the layout's ids, and set back to null on unbind.
     */
    @BindView(R.id.dayLineChart)
    LineChart mDayLineChart;
    @BindView(R.id.monthLineChart)
    LineChart mMonthLineChart;
    private LineChartNewManager lineChartManager1;
    /**
     * Replaced by a new instance on every day response, so it always draws every day page loaded
     * so far.
     */
    AchievementsTwoLineChartManager achievementsLineChartManager;
    AchievementsMonthLineChartManager mMonthLineChartManager;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_mont_remarks)
    TextView tv_mont_remarks;

    private List<IncomeBean> incomeBeanJiaquanList = new ArrayList<>();
    /**
     * Cleared and refilled from all month rows on each month response, then reversed in place
     * before charting.
     */
    List<String> monthTime = new ArrayList<>();
    List<Double> monthNumberMax = new ArrayList<>();
    List<Double> monthNumberMin = new ArrayList<>();
    /**
     * Grows by every day page received and is never cleared, so page 2's rows follow page 1's.
     */
    List<AirDayChart.DataBean> listBeanList = new ArrayList<>();
    List<AirMonthChart.DataBean> monthListBeanList = new ArrayList<>();
    List<String> dayTime = new ArrayList<>();
    List<Double> dayNumberMax = new ArrayList<>();
    List<Double> dayNumberMin = new ArrayList<>();
    /**
     * Gate for the day chart's translate check: set false at gesture start and after a page
     * request, set true when a drag ends.
     */
    boolean mIsCanLoad = true;
    boolean mMonthCanLoad = true;

    private String typeName;//空气类型//甲醛、TVOC、PM2.5、PM10、温度、湿度、二氧化碳

    /**
     * Row counts reported with the latest response, compared against pageNum * 10 to decide
     * whether another page exists.
     */
    private int dayTotal = 0;
    private int monthTotal = 0;
    /**
     * Page numbers sent to the presenter, starting at 1 and incremented only just before a further
     * page is requested.
     */
    private int dayPageNum = 1;
    private int monthPageNum = 1;



    @Override
    protected int getContentResId() {
        return R.layout.activity_all_around_detection_history;
    }

    public static void start(Activity context, int type) {
        // Passes the type as an int extra under the key "mIsConfigureType".
        Router.newIntent(context)
                .to(AllAroundDetectionHistoryActivity.class)
                .putInt("mIsConfigureType", type)
                .launch();
    }

    public void setTvActiveSuccess(String type) {

    }

    public void setBtnOperation(String str) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // An absent extra becomes the empty string, which matches none of the seven reading names
        // below.
        typeName = getIntent().getStringExtra("typeName");
        if (typeName == null) typeName = "";

        // Sets the same unit label on both charts; a name outside these seven leaves both labels
        // as the layout defines them.
        if (typeName.equals("甲醛")) {
            tv_remarks.setText("单位:甲醛 mg/m³");
            tv_mont_remarks.setText("单位:甲醛 mg/m³");
        } else if (typeName.equals("TVOC")) {
            tv_remarks.setText("单位:TVOC mg/m³");
            tv_mont_remarks.setText("单位:TVOC mg/m³");
        } else if (typeName.equals("PM2.5")) {
            tv_remarks.setText("单位:PM2.5 mg/m³");
            tv_mont_remarks.setText("单位:PM2.5 mg/m³");
        } else if (typeName.equals("PM10")) {
            tv_remarks.setText("单位:PM10 mg/m³");
            tv_mont_remarks.setText("单位:PM10 mg/m³");
        } else if (typeName.equals("温度")) {
            tv_remarks.setText("单位:温度 °C");
            tv_mont_remarks.setText("单位:温度 °C");
        } else if (typeName.equals("湿度")) {
            tv_remarks.setText("单位:湿度 %");
            tv_mont_remarks.setText("单位:湿度 %");
        } else if (typeName.equals("二氧化碳")) {
            tv_remarks.setText("单位:二氧化碳 ppm");
            tv_mont_remarks.setText("单位:二氧化碳 ppm");
        }

        getTitleTextView().setText(R.string.ari_history);
        // Both first pages are requested together, month first, and each result is handled later
        // by the matching mapping overload.
        showDialog();
        getP().getMonthData(ConfigUtil.CURRENT_DEVICE_ID, typeName, monthPageNum);
        getP().getDayData(ConfigUtil.CURRENT_DEVICE_ID, typeName, dayPageNum);

        mDayLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mIsCanLoad = false;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                //松开触摸。每次松开的时候会调用
                // 获取可视区域的最大值
                int x = (int) mDayLineChart.getHighestVisibleX();
                Log.d("滑动", lastPerformedGesture + "//////////////" + ChartTouchListener.ChartGesture.DRAG + "/////////" + x);
                // Only a finished drag can start a load; it also reopens the translate check by
                // setting the flag true.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    mIsCanLoad = true;
                    // getHighestVisibleX is truncated to int, so a visible right edge at 5.8
                    // counts as 5 and triggers the check.
                    if (x == 5 || x == 6) {
                        // Pages hold 10 entries. With dayTotal 25, page 1 (25 > 10) and page 2
                        // (25 > 20) each allow another request, while at page 3 (25 <= 30) the
                        // toast shows instead.
                        if (dayTotal > dayPageNum * 10) {
                            dayPageNum++;
                            // Closes the translate check until the next drag ends; the new page is
                            // handled by mapping(AirDay).
                            mIsCanLoad = false;
                            showDialog();
                            getP().getDayData(ConfigUtil.CURRENT_DEVICE_ID, typeName, dayPageNum);
                        } else {
                            showTs("没有更多数据了");
                        }
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                //长按
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                //双击图表
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                //单击图表，每次单击都会回调
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                //滑动
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                //缩放
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Runs only while the flag is open; with dayTotal 20 at page 2, 20 >= 20 closes
                // the flag without a request, while dayTotal 15 at page 2 shows the toast.
                if (mIsCanLoad) {
                    int x = (int) mDayLineChart.getHighestVisibleX();
                    Log.d("滑动", "12312312312312" + x);
                    if (x == 5 || x == 6) {
                        if (dayTotal >= dayPageNum * 10) {
                            mIsCanLoad = false;
                            Log.d("滑动", "11111");
                        } else {
                            showTs("没有更多数据了");
                        }
                    }
                }
            }
        });

        mMonthLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // The month listener mirrors the day listener, using its own flag, total and page
                // number.
                mMonthCanLoad = false;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                int x = (int) mMonthLineChart.getHighestVisibleX();
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    mMonthCanLoad = true;
                    if (x == 5 || x == 6) {
                        // Month paging uses the same rule: with monthTotal 12, page 1 (12 > 10)
                        // loads page 2, and at page 2 (12 <= 20) the toast shows instead.
                        if (monthTotal > monthPageNum * 10) {
                            monthPageNum++;
                            mMonthCanLoad = false;
                            showDialog();
                            getP().getMonthData(ConfigUtil.CURRENT_DEVICE_ID, typeName, monthPageNum);
                        } else {
                            showTs("没有更多数据了");
                        }
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                //长按
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                //双击图表
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                //单击图表，每次单击都会回调
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                //滑动
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                //缩放
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Same translate check as the day chart, with monthTotal and monthPageNum.
                if (mMonthCanLoad) {
                    int x = (int) mMonthLineChart.getHighestVisibleX();
                    Log.d("滑动", "12312312312312" + x);
                    if (x == 5 || x == 6) {
                        if (monthTotal >= monthPageNum * 10) {
                            mMonthCanLoad = false;
                        } else {
                            showTs("没有更多数据了");
                        }
                    }
                }
            }
        });
    }


    @Override
    public AllAroundDetectionHistoryP newP() {
        return new AllAroundDetectionHistoryP();
    }


    List<String> chartTime = new ArrayList<>();
    List<Double> chartNumberMax = new ArrayList<>();
    List<Double> chartNumberMin = new ArrayList<>();

    //成功回调
    public void mapping(AirDay airDay) {
        // A null outer data, a null row list or an empty row list each hide the chart (INVISIBLE
        // keeps its layout space) and return before dayTotal or any list changes.
        if (airDay.getData() == null) {
            mDayLineChart.setVisibility(View.INVISIBLE);
            showTs("日记录暂无数据");
            return;
        } else if (airDay.getData().getData() == null) {
            mDayLineChart.setVisibility(View.INVISIBLE);
            showTs("日记录暂无数据");
            return;
        } else if (airDay.getData().getData().size() == 0) {
            mDayLineChart.setVisibility(View.INVISIBLE);
            showTs("日记录暂无数据");
            return;
        }

        // Overwritten on every non-empty response, so the latest page's total decides whether more
        // pages are offered.
        dayTotal = airDay.getData().getTotal();

        // Appends this page's rows to those already loaded rather than replacing them.
        for (int i = 0; i < airDay.getData().getData().size(); i++) {
            listBeanList.add(airDay.getData().getData().get(i));
        }

        // Cleared so the loop below rebuilds each series from every row loaded so far instead of
        // adding onto the previous build.
        dayNumberMax.clear();
        dayNumberMin.clear();
        dayTime.clear();

        // For each row, the max and min pair matching typeName is added; the time label is added
        // whatever the type.
        for (int i = 0; i < listBeanList.size(); i++) {
            AirDayChart.DataBean listBean = listBeanList.get(i);
            if (typeName.equals("甲醛")) {
                dayNumberMax.add(Double.valueOf(listBean.getMethanalMax()));
                dayNumberMin.add(Double.valueOf(listBean.getMethanalMin()));
            } else if (typeName.equals("TVOC")) {
                dayNumberMax.add(Double.valueOf(listBean.getTvocMax()));
                dayNumberMin.add(Double.valueOf(listBean.getTvocMin()));
            } else if (typeName.equals("PM2.5")) {
                dayNumberMax.add(Double.valueOf(listBean.getPm25Max()));
                dayNumberMin.add(Double.valueOf(listBean.getPm25Min()));
            } else if (typeName.equals("PM10")) {
                dayNumberMax.add(Double.valueOf(listBean.getPm10Max()));
                dayNumberMin.add(Double.valueOf(listBean.getPm10Min()));
            } else if (typeName.equals("温度")) {
                dayNumberMax.add(Double.valueOf(listBean.getTemperatureMax()));
                dayNumberMin.add(Double.valueOf(listBean.getTemperatureMin()));
            } else if (typeName.equals("湿度")) {
                dayNumberMax.add(Double.valueOf(listBean.getHumidityMax()));
                dayNumberMin.add(Double.valueOf(listBean.getHumidityMin()));
            } else if (typeName.equals("二氧化碳")) {
                dayNumberMax.add(Double.valueOf(listBean.getCo2Max()));
                dayNumberMin.add(Double.valueOf(listBean.getCo2Min()));
            }

            // Time labels are month-day strings from the row's timestamp.
            dayTime.add(longToDate(listBean.getAlmightyTime()));
        }

        // These assign references, not copies, so reversing chartTime reverses dayTime itself.
        // dayTime is cleared and rebuilt before the next reversal, so reversals never compound.
        chartTime = dayTime;
        chartNumberMax = dayNumberMax;
        chartNumberMin = dayNumberMin;


        // Reversing flips the accumulated order: rows a and b from page 1 then c from page 2 are
        // charted as c, b, a.
        if (chartTime.size() > 0) {
            Collections.reverse(chartTime);
            Collections.reverse(chartNumberMax);
            Collections.reverse(chartNumberMin);
        }

        // A new manager is built from the whole series plus the current page number on every
        // response, rather than extending the previous chart.
        achievementsLineChartManager=new AchievementsTwoLineChartManager(mDayLineChart, this, chartTime, chartNumberMax, chartNumberMin,dayPageNum);
    }

    public void mapping(AirMonth airMonth) {
        if (airMonth.getData() == null) {
            mMonthLineChart.setVisibility(View.INVISIBLE);
            showTs("月记录暂无数据");
            return;
        } else if (airMonth.getData().getData() == null) {
            mMonthLineChart.setVisibility(View.INVISIBLE);
            showTs("月记录暂无数据");
            return;
        } else if (airMonth.getData().getData().size() == 0) {
            mMonthLineChart.setVisibility(View.INVISIBLE);
            showTs("月记录暂无数据");
            return;
        }

        // Overwritten on every non-empty month response, as with dayTotal.
        monthTotal = airMonth.getData().getTotal();
        // Appends this month page to the rows already loaded.
        for (int i = 0; i < airMonth.getData().getData().size(); i++) {
            monthListBeanList.add(airMonth.getData().getData().get(i));
        }

        // Cleared so the loop rebuilds the month series from all loaded rows.
        monthNumberMax.clear();
        monthNumberMin.clear();
        monthTime.clear();

        for (int i = 0; i < monthListBeanList.size(); i++) {
            AirMonthChart.DataBean listBean = monthListBeanList.get(i);

            if (typeName.equals("甲醛")) {
                monthNumberMax.add(Double.valueOf(listBean.getMethanalMax()));
                monthNumberMin.add(Double.valueOf(listBean.getMethanalMin()));
            } else if (typeName.equals("TVOC")) {
                monthNumberMax.add(Double.valueOf(listBean.getTvocMax()));
                monthNumberMin.add(Double.valueOf(listBean.getTvocMin()));
            } else if (typeName.equals("PM2.5")) {
                monthNumberMax.add(Double.valueOf(listBean.getPm25Max()));
                monthNumberMin.add(Double.valueOf(listBean.getPm25Min()));
            } else if (typeName.equals("PM10")) {
                monthNumberMax.add(Double.valueOf(listBean.getPm10Max()));
                monthNumberMin.add(Double.valueOf(listBean.getPm10Min()));
            } else if (typeName.equals("温度")) {
                monthNumberMax.add(Double.valueOf(listBean.getTemperatureMax()));
                monthNumberMin.add(Double.valueOf(listBean.getTemperatureMin()));
            } else if (typeName.equals("湿度")) {
                monthNumberMax.add(Double.valueOf(listBean.getHumidityMax()));
                monthNumberMin.add(Double.valueOf(listBean.getHumidityMin()));
            } else if (typeName.equals("二氧化碳")) {
                monthNumberMax.add(Double.valueOf(listBean.getCo2Max()));
                monthNumberMin.add(Double.valueOf(listBean.getCo2Min()));
            }

            monthTime.add(longToMonth(listBean.getAlmightyTime()));
        }

        // The month lists are reversed directly; unlike the day path, there are no chart aliases.
        if (monthTime.size() > 0) {
            Collections.reverse(monthTime);
            Collections.reverse(monthNumberMax);
            Collections.reverse(monthNumberMin);
        }

        // A fresh month manager gets the full reversed series and the current month page number.
        mMonthLineChartManager=new AchievementsMonthLineChartManager(mMonthLineChart, this, monthTime, monthNumberMax, monthNumberMin,monthPageNum);
    }


    /**
     * 把时间戳转化为时间
     */
    public String longToDate(long lo) {
        // Treats lo as milliseconds since the epoch and formats it in the device's default time
        // zone, with a new formatter built on each call.
        Date date = new Date(lo);
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd");
        return sd.format(date);
    }

        /**
     * 把时间戳转化为时间
     */
    public String longToMonth(long lo) {
        Date date = new Date(lo);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM");
        // Produces year and month as YYYY/MM by replacing the pattern's dash with a slash.
        return sd.format(date).replace("-", "/");
    }
}
