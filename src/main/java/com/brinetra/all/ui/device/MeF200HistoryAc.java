/*
 * Shows one device's recorded history as four panels, each with average, peak and low values and a
 * line chart: methanal, TVOC, temperature and humidity. initData reads the device id, requests the
 * history list through the presenter and bumps a stored counter. Three public callbacks then fill
 * the panels or switch to the empty view. The right title button opens HistorySelectedAc for a
 * result, and the chosen record's hisId starts a detail request. Both success callbacks refill the
 * four shared IncomeBean lists before initMPLineChart redraws every chart, while the label buttons
 * hide or show whole panels.
 */
package com.brinetra.all.ui.device;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.github.mikephil.charting.charts.LineChart;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.HisDataDetailResult;
import com.brinetra.all.model.HistorySelectedEntity;
import com.brinetra.all.model.LastHisDataDetailResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.mef200.MeF200HistoryP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.NumberUtils;
import com.brinetra.all.widget.line_manager.LineChartManager;
import com.brinetra.all.widget.line_manager.data.IncomeBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MeF200HistoryAc extends BaseTitleActivity<MeF200HistoryP> {
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time_length)
    TextView tvTimeLength;
    @BindView(R.id.tv_label_one)
    TextView tvLabelOne;
    @BindView(R.id.tv_jiaquan_avg_vaule)
    TextView tvJiaquanAvgVaule;
    @BindView(R.id.tv_jiaquan_max_vaule)
    TextView tvJiaquanMaxVaule;
    @BindView(R.id.tv_jiaquan_min_vaule)
    TextView tvJiaquanMinVaule;
    @BindView(R.id.tv_label_two)
    TextView tvLabelTwo;
    @BindView(R.id.tv_tvoc_avgvaule)
    TextView tvTvocAvgVaule;
    @BindView(R.id.tv_tvoc_maxvaule)
    TextView tvTvocMaxVaule;
    @BindView(R.id.tv_tvoc_minvaule)
    TextView tvTvocMinVaule;
    @BindView(R.id.tv_label_three)
    TextView tvLabelThree;
    @BindView(R.id.tv_wendu_avg_value)
    TextView tvWenduAvgValue;
    @BindView(R.id.tv_wendu_maxvaule)
    TextView tvWenduMaxvaule;
    @BindView(R.id.tv_wendu_minvaule)
    TextView tvWenduMinVaule;
    @BindView(R.id.tv_label_four)
    TextView tvLabelFour;
    @BindView(R.id.tv_shidu_avgvaule)
    TextView tvShiduAvgVaule;
    @BindView(R.id.tv_shidu_maxvaule)
    TextView tvShiduMaxVaule;
    @BindView(R.id.tv_shidu_minvaule)
    TextView tvShiduMinvaule;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_chart_view)
    LinearLayout llChartView;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.lineChartMPOne)
    LineChart mChartOne;
    @BindView(R.id.lineChartMPTwo)
    LineChart mChartTwo;
    @BindView(R.id.lineChartMPThree)
    LineChart mChartThree;
    @BindView(R.id.lineChartMPFour)
    LineChart mChartFour;
    @BindView(R.id.tv_danwei_avg_one)
    TextView tv_danwei_avg_one;
    @BindView(R.id.tv_danwei_max_one)
    TextView tv_danwei_max_one;
    @BindView(R.id.tv_danwei_min_one)
    TextView tv_danwei_min_one;
    @BindView(R.id.tv_danwei_avg_two)
    TextView tv_danwei_avg_two;
    @BindView(R.id.tv_danwei_max_two)
    TextView tv_danwei_max_two;
    @BindView(R.id.tv_danwei_min_two)
    TextView tv_danwei_min_two;

    /**
     * Device id from the launching intent. Without it no history request is made, and
     * HistorySelectedAc receives a null id.
     */
    private String did;
    /**
     * Sent only to MailPoint in onStop as part of the page record.
     */
    private String productModel;

    public static final String TAG = "MeF200HistoryAc";

    /**
     * Never assigned, so it keeps the int default 0. Launching HistorySelectedAc and checking the
     * result in onActivityResult both use that same 0.
     */
    private static int REQUEST_CODE;
    /**
     * True while the matching panel (llOne to llFour) is visible. The click handlers use these
     * flags to keep at least one panel shown.
     */
    private boolean labelOneState, labelTwoState, labelThreeState, labelFourState;
    /**
     * Replaced with new instances on every initMPLineChart call, one per LineChart.
     */
    private LineChartManager lineChartManager1, lineChartManager2, lineChartManager3, lineChartManager4;
    /**
     * Sent as a string with every list and detail request and never changed, so each request asks
     * for page 1.
     */
    private int pageNum = 1;
    /**
     * One page of 10000 rows, so a single request is meant to return the whole session.
     */
    private int pageSize = 10000;
    /**
     * Set on each onResume and used as the start of the time span reported in onStop.
     */
    private long startClicktime;

    /**
     * The four series are rebuilt together: each success callback clears them and refills them
     * from the same rows, so all four keep equal length and matching time labels.
     */
    private List<IncomeBean> incomeBeanJiaquanList = new ArrayList<>();//甲醛
    private List<IncomeBean> incomeBeanTvocList = new ArrayList<>();//TVOC
    private List<IncomeBean> incomeBeanWenduList = new ArrayList<>();//温度
    private List<IncomeBean> incomeBeanShiduList = new ArrayList<>();//湿度

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right title text acts as the button that opens the record picker.
        getTitleTextView().setText(R.string.history_title_name);
        getRightTextView().setText(R.string.selected);
        if (getIntent() != null) {
            did = getIntent().getStringExtra("did");
            productModel = getIntent().getStringExtra("productModel");
        }
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for a result. onActivityResult accepts the reply only if its
                // request code matches REQUEST_CODE and the result is RESULT_OK.
                Router.newIntent(MeF200HistoryAc.this).to(HistorySelectedAc.class).putString("did", did).requestCode(REQUEST_CODE).launch();
            }
        });
        // Unit labels and the all-selected label state are set before any data arrives, so the
        // first callback draws into fully visible panels.
        initCompanyView();
        initOnClick();
        // Skipped when the intent has no id, in which case both the chart area and the no-data
        // view keep their layout defaults.
        if (!TextUtils.isEmpty(did)) {
            getP().requestHisDataList(String.valueOf(pageNum), String.valueOf(pageSize), did, SenHomeApplication.getSenHomeApplication().deviceMefType);
        }
        // Keeps a stored counter that goes up by one on every initData. If no MyData row exists, a
        // new row is created and its field is incremented from the model's default before the
        // first save.
        MyData data = DataSupport.findFirst(MyData.class);
        if (data == null) {
            MyData myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            data.pageNum++;
            data.save();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the clock on every resume means each onResume and onStop pair is reported as
        // its own span, not one total for the activity's lifetime.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the span from the last onResume to now, with productModel, under a fixed page
        // key.
        MailPoint.savePageData(1, "Page_Controll_Record", "", productModel, startClicktime, System.currentTimeMillis());
    }

    private void initCompanyView() {
        // Only panels one and two get the unit text, matching the callbacks, which pass only
        // methanal and TVOC values through changeUnitFolatValue.
        tv_danwei_avg_one.setText("平均值 " + NumberUtils.getUnitType(this));
        tv_danwei_max_one.setText("峰值 " + NumberUtils.getUnitType(this));
        tv_danwei_min_one.setText("谷值 " + NumberUtils.getUnitType(this));
        tv_danwei_avg_two.setText("平均值 " + NumberUtils.getUnitType(this));
        tv_danwei_max_two.setText("峰值 " + NumberUtils.getUnitType(this));
        tv_danwei_min_two.setText("谷值 " + NumberUtils.getUnitType(this));
    }

    @Override
    public MeF200HistoryP newP() {
        return new MeF200HistoryP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.history_list_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; a cancelled picker leaves the current panels unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The cast assumes the picker put a HistorySelectedEntity list item under
                // "itemEntity".
                HistorySelectedEntity.DataBean.ListBean entity = (HistorySelectedEntity.DataBean.ListBean) extras.getSerializable("itemEntity");
                // The header is filled here from the picked item, not in hisDataSuccess, which
                // sets only the values and charts.
                tvLabel.setText(entity.labelName);
                tvStartTime.setText(DateUtils.getFormatTimeFromTimestamp(entity.startTime, "HH:mm:ss"));
                tvEndTime.setText(DateUtils.getFormatTimeFromTimestamp(entity.endTime, "HH:mm:ss"));
                // timeCost is scaled by 1000 before formatting, for example 90 becomes 90000, so
                // generateTime receives milliseconds.
                tvTimeLength.setText(DateUtils.generateTime(Long.valueOf(entity.timeCost) * 1000));
                if (!TextUtils.isEmpty(entity.hisId)) {
                    // Uses the same fixed page settings as the initial list request. A record with
                    // an empty hisId updates only the header.
                    getP().requestHisDataDetail(String.valueOf(pageNum), String.valueOf(pageSize), entity.hisId, SenHomeApplication.getSenHomeApplication().deviceMefType);
                }
            }
        }
    }

    /**
     * Fills the header, the twelve summary values and the four series from the latest record.
     */
    public void requsetLatelyDataSuccess(LastHisDataDetailResult.DataBeanX dataBeanX) {
        llChartView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        tvLabel.setText(dataBeanX.labelName);
        tvStartTime.setText(DateUtils.getFormatTimeFromTimestamp(dataBeanX.startTime, "HH:mm:ss"));
        tvEndTime.setText(DateUtils.getFormatTimeFromTimestamp(dataBeanX.endTime, "HH:mm:ss"));
        tvTimeLength.setText(DateUtils.generateTime(Long.valueOf(dataBeanX.timeCost) * 1000));
        // Methanal and TVOC pass through changeUnitFolatValue so they match the unit shown in
        // initCompanyView. Temperature and humidity below are shown as received.
        tvJiaquanAvgVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.methanalAvgData)));
        tvJiaquanMaxVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.methanalMaxData)));
        tvJiaquanMinVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.methanalMinData)));

        tvTvocAvgVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.tvocAvgData)));
        tvTvocMaxVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.tvocMaxData)));
        tvTvocMinVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.tvocMinData)));

        tvWenduAvgValue.setText(NumberUtils.floatToString(dataBeanX.temperatureAvgData));
        tvWenduMaxvaule.setText(NumberUtils.floatToString(dataBeanX.temperatureMaxData));
        tvWenduMinVaule.setText(NumberUtils.floatToString(dataBeanX.temperatureMinData));

        tvShiduAvgVaule.setText(NumberUtils.floatToString(dataBeanX.humidityAvgData));
        tvShiduMaxVaule.setText(NumberUtils.floatToString(dataBeanX.humidityMaxData));
        tvShiduMinvaule.setText(NumberUtils.floatToString(dataBeanX.humidityMinData));

        // When the point list is missing, the summary values are still updated but the charts keep
        // the previous series.
        if (dataBeanX.data != null && dataBeanX.data.list != null) {
            List<LastHisDataDetailResult.DataBeanX.DataBean.ListBean> dataBeanList = dataBeanX.data.list;
            // Clearing first stops a second callback from appending to the points of the first.
            incomeBeanJiaquanList.clear();
            incomeBeanTvocList.clear();
            incomeBeanWenduList.clear();
            incomeBeanShiduList.clear();
            // Each row adds one point to every series, labelled with its businessTime as HH:mm:ss.
            // Methanal and TVOC are unit-converted exactly like their summary values.
            for (int i = 0; i < dataBeanList.size(); i++) {
                long businessTime = dataBeanList.get(i).businessTime;
                float methanal = NumberUtils.changeUnitFolatValue(this, dataBeanList.get(i).methanal);
                float tvoc = NumberUtils.changeUnitFolatValue(this, dataBeanList.get(i).tvoc);
                float temperature = dataBeanList.get(i).temperature;
                float humidity = dataBeanList.get(i).humidity;

                incomeBeanJiaquanList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), methanal));
                incomeBeanTvocList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), tvoc));
                incomeBeanWenduList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), temperature));
                incomeBeanShiduList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), humidity));
            }
            // Called only after all four lists are complete, because initMPLineChart reads them
            // all at once.
            initMPLineChart();
        }
    }

    /**
     * Same conversion and series rebuild as requsetLatelyDataSuccess, but the header stays as
     * onActivityResult set it from the picked record.
     */
    public void hisDataSuccess(HisDataDetailResult.DataBeanX dataBeanX) {
        llChartView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        tvJiaquanAvgVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.methanalAvgData)));
        tvJiaquanMaxVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.methanalMaxData)));
        tvJiaquanMinVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.methanalMinData)));

        tvTvocAvgVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.tvocAvgData)));
        tvTvocMaxVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.tvocMaxData)));
        tvTvocMinVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this, dataBeanX.tvocMinData)));

        tvWenduAvgValue.setText(NumberUtils.floatToString(dataBeanX.temperatureAvgData));
        tvWenduMaxvaule.setText(NumberUtils.floatToString(dataBeanX.temperatureMaxData));
        tvWenduMinVaule.setText(NumberUtils.floatToString(dataBeanX.temperatureMinData));

        tvShiduAvgVaule.setText(NumberUtils.floatToString(dataBeanX.humidityAvgData));
        tvShiduMaxVaule.setText(NumberUtils.floatToString(dataBeanX.humidityMaxData));
        tvShiduMinvaule.setText(NumberUtils.floatToString(dataBeanX.humidityMinData));

        // Without a point list, the charts keep showing the previous record's series.
        if (dataBeanX.data != null && dataBeanX.data.list != null) {
            List<HisDataDetailResult.DataBeanX.DataBean.ListBean> dataBeanList = dataBeanX.data.list;
            incomeBeanJiaquanList.clear();
            incomeBeanTvocList.clear();
            incomeBeanWenduList.clear();
            incomeBeanShiduList.clear();
            for (int i = 0; i < dataBeanList.size(); i++) {
                long businessTime = dataBeanList.get(i).businessTime;
                float methanal = NumberUtils.changeUnitFolatValue(this, dataBeanList.get(i).methanal);
                float tvoc = NumberUtils.changeUnitFolatValue(this, dataBeanList.get(i).tvoc);
                float temperature = dataBeanList.get(i).temperature;
                float humidity = dataBeanList.get(i).humidity;

                incomeBeanJiaquanList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), methanal));
                incomeBeanTvocList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), tvoc));
                incomeBeanWenduList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), temperature));
                incomeBeanShiduList.add(new IncomeBean(DateUtils.getFormatTimeFromTimestamp(businessTime, "HH:mm:ss"), humidity));
            }
            initMPLineChart();
        }
    }


    /**
     * Shows the message and swaps the chart area for the no-data view. The series lists and stored
     * charts are left untouched.
     */
    public void requsetNoDataFail(String msg) {
        showTs(msg);
        llChartView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    private void initOnClick() {
        // All four panels start selected, so these flags match the visible panels before any
        // click.
        labelOneState = true;
        tvLabelOne.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
        labelTwoState = true;
        tvLabelTwo.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
        labelThreeState = true;
        tvLabelThree.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
        labelFourState = true;
        tvLabelFour.setBackgroundResource(R.drawable.bt_history_type_selected_bg);

        tvLabelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule holds for all four handlers. If the other three are off, this
                // label is forced on, and otherwise it toggles. Because every start state is all
                // on, at least one panel stays visible: when only panel one is on, clicking it
                // keeps it on.
                if (!labelTwoState && !labelThreeState && !labelFourState) {
                    labelOneState = true;
                    tvLabelOne.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                    llOne.setVisibility(View.VISIBLE);
                } else {
                    if (labelOneState) {
                        labelOneState = false;
                        tvLabelOne.setBackgroundResource(R.drawable.bt_history_type_bg);
                        llOne.setVisibility(View.GONE);
                    } else {
                        labelOneState = true;
                        tvLabelOne.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                        llOne.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tvLabelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the first handler for panel two.
                if (!labelOneState && !labelThreeState && !labelFourState) {
                    labelTwoState = true;
                    tvLabelTwo.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                    llTwo.setVisibility(View.VISIBLE);
                } else {
                    if (labelTwoState) {
                        labelTwoState = false;
                        tvLabelTwo.setBackgroundResource(R.drawable.bt_history_type_bg);
                        llTwo.setVisibility(View.GONE);
                    } else {
                        labelTwoState = true;
                        tvLabelTwo.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                        llTwo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tvLabelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the first handler for panel three.
                if (!labelOneState && !labelTwoState && !labelFourState) {
                    labelThreeState = true;
                    tvLabelThree.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                    llThree.setVisibility(View.VISIBLE);
                } else {
                    if (labelThreeState) {
                        labelThreeState = false;
                        tvLabelThree.setBackgroundResource(R.drawable.bt_history_type_bg);
                        llThree.setVisibility(View.GONE);
                    } else {
                        labelThreeState = true;
                        tvLabelThree.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                        llThree.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tvLabelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the first handler for panel four.
                if (!labelOneState && !labelTwoState && !labelThreeState) {
                    labelFourState = true;
                    tvLabelFour.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                    llFour.setVisibility(View.VISIBLE);
                } else {
                    if (labelFourState) {
                        labelFourState = false;
                        tvLabelFour.setBackgroundResource(R.drawable.bt_history_type_bg);
                        llFour.setVisibility(View.GONE);
                    } else {
                        labelFourState = true;
                        tvLabelFour.setBackgroundResource(R.drawable.bt_history_type_selected_bg);
                        llFour.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initMPLineChart() {
        // New managers wrap the same four LineChart views on every refresh, so each callback
        // redraws from the current list contents.
        lineChartManager1 = new LineChartManager(this, mChartOne);
        lineChartManager2 = new LineChartManager(this, mChartTwo);
        lineChartManager3 = new LineChartManager(this, mChartThree);
        lineChartManager4 = new LineChartManager(this, mChartFour);

        // Debug output only: one log line per methanal point with its value and time label.
        for (int i = 0; i < incomeBeanJiaquanList.size(); i++) {
            LogUtils.d(TAG, "_fun()#initMPLineChart:value=" + incomeBeanJiaquanList.get(i).value + ",tradeDate:" + incomeBeanJiaquanList.get(i).tradeDate);
        }
        lineChartManager1.showLineChart(incomeBeanJiaquanList, "", this.getResources().getColor(R.color.color_00BAE9));
        // Only charts one and two get an explicit Y setting, based on the padded peak from
        // getMaxValue together with 0 and 5. Charts three and four keep whatever axis
        // showLineChart sets up.
        lineChartManager1.setYAxisData(1.0f * getMaxValue(incomeBeanJiaquanList), 0, 5);
        Drawable drawable = getResources().getDrawable(R.drawable.fade_blue);
        lineChartManager1.setChartFillDrawable(drawable);
        lineChartManager2.showLineChart(incomeBeanTvocList, "", this.getResources().getColor(R.color.color_00BAE9));
        lineChartManager2.setChartFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
        // Same padded peak rule as chart one, applied to the TVOC series.
        lineChartManager2.setYAxisData(1.0f * getMaxValue(incomeBeanTvocList), 0, 5);
        lineChartManager3.showLineChart(incomeBeanWenduList, "", this.getResources().getColor(R.color.color_00BAE9));
        lineChartManager3.setChartFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
        lineChartManager4.showLineChart(incomeBeanShiduList, "", this.getResources().getColor(R.color.color_00BAE9));
        lineChartManager4.setChartFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
    }

    // Y axis top: 20% above the peak, or 0.3 when all values are zero
    private float getMaxValue(List<IncomeBean> list) {
        // An empty list starts at 0 and skips the loop, so it returns 0.3 like an all-zero list.
        float maxValue = list.isEmpty() ? 0 : list.get(0).value;
        // Starts at index 1 because index 0 already seeded maxValue.
        for (int i = 1; i < list.size(); i++) {
            if (maxValue < list.get(i).value) {
                maxValue = list.get(i).value;
            }
        }
        LogUtils.d(TAG, "_fun()#initMPLineChart:maxValue=" + maxValue);
        // Example: values 1.0, 2.5 and 2.0 give a peak of 2.5, so the result is 2.5 + 0.5 = 3.0.
        // The 0.3 case gives a flat zero series a non-zero axis range.
        return maxValue == 0 ? maxValue + 0.3f : maxValue + maxValue * 0.2f;
    }

}
