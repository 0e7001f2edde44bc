/*
 * Shows a history screen for body measurements: a line chart of one chosen metric over a day, week
 * or month range, above a paged list of past measurements that can be deleted. Start-up reads the
 * user id, target weight and key from the intent, then asks the presenter for the first list page
 * and for day-range chart data. The two public refresh methods take list and chart data and redraw
 * the screen. Chart data is split into ten per-metric series held in fields. Switching metric in
 * the bottom wheel dialog redraws from those series without a request, while switching range asks
 * for new data. The fields chackClick and selecteTypeName hold the current range tab and metric,
 * and both are read when data arrives.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.CBSHistoricalAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ChartMeasureResult;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.cbs30.CBSHistroyP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.WheelView;
import com.brinetra.all.widget.line_manager.data.CbsLineChartManager;
import com.brinetra.all.widget.line_manager.data.IncomeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CbsHistroyAc extends BaseTitleActivity<CBSHistroyP> {

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SmartRefreshLayout springView;
    @BindView(R.id.ll_selecte_type)
    LinearLayout llSelecteType;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.ll_selecte_background)
    LinearLayout llSelecteBackground;
    /**
     * Ten series, one per metric, each holding a date label and a value.
     * refreshHistoryTableChartView refills all of them together, and only the selected one is
     * drawn.
     */
    private List<IncomeBean> weighteList = new ArrayList<>();//体重
    private List<IncomeBean> bodyFatList = new ArrayList<>();//体脂
    private List<IncomeBean> bmiList = new ArrayList<>();//bmi
    private List<IncomeBean> bodyWaterRateList = new ArrayList<>();//水分
    private List<IncomeBean> muscleMassList = new ArrayList<>();//肌肉
    private List<IncomeBean> proteinList = new ArrayList<>();//蛋白质
    private List<IncomeBean> basalMetabolismList = new ArrayList<>();//基础代谢
    private List<IncomeBean> visceralFatGradeList = new ArrayList<>();//内脏脂肪
    private List<IncomeBean> boneSaltContentList = new ArrayList<>();//骨盐量
    private List<IncomeBean> gradeList = new ArrayList<>();//评分

    /**
     * Unit preference, read once in initData. When it is not "KG", weight, muscle mass, bone salt
     * and the target line are converted with getLbWeight.
     */
    private String isKgLb;
    private boolean isKg;

    /**
     * Range keys sent with chart requests, indexed like chackClick: 0 day, 1 week, 2 month.
     */
    private String[] dataType = new String[]{"day", "week", "month"};
    private String ibsBodyFatUserId;
    private String userName;
    private String userImage;
    public String API_KEY;
    /**
     * Defaults to 0 when the extra is absent, which turns the target line off. It is converted
     * with getLbWeight when the unit is not KG.
     */
    private float targetWeightVaule;

    @BindArray(R.array.IBSHistoryArrays)
    public String[] typeNames;

    /**
     * Index into typeNames of the metric shown. selecteTypeChart switches on the same index, so
     * the array resource order must match its cases.
     */
    private int selecteTypeName;
    private Dialog mDialog;
    private List<String> options1Items;

    /**
     * pageNum stays 1, and load-more grows pageSize by 10. Each load therefore fetches the list
     * again from the start, for example 10 rows, then 20, then 30.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CBSHistoricalAdapter recyclerAdapter;
    private List<IBSHistoricalEntitiy.DataBean.ListBean> historicalEntitiys = new ArrayList<>();
    /**
     * Current range tab, set only by chackButton. It also decides whether chart dates are
     * reformatted.
     */
    private int chackClick;//0:天 1：周 2：月

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.ibs_history_title));
        getLeftLL().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing extras give null strings, and the user id is passed as-is to every presenter
        // request.
        ibsBodyFatUserId = getIntent().getStringExtra("ibsBodyFatUserId");
        userName = getIntent().getStringExtra("userName");
        userImage = getIntent().getStringExtra("userImage");
        targetWeightVaule = getIntent().getFloatExtra("targetWeightVaule", 0.0f);
        API_KEY = getIntent().getStringExtra("API_KEY");
        isKgLb = SharedPref.getInstance(context).getString("kg_lb", "KG");
        options1Items = Arrays.asList(typeNames);
        // Order matters. Views and the adapter are set up before the first list request.
        // selecteTypeName is reset to 0 before the day-range chart request, so that result is
        // drawn as weight.
        initView();
        initHistoryRecyclerView();
        requsetHistoryList();
        selecteTypeName = 0;
        tvTypeName.setText(typeNames[selecteTypeName]);
        getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[0]);

        // Counts screen opens in a LitePal-stored MyData row: the row is created on the first
        // open, and its pageNum is bumped on each later one.
        MyData data = DataSupport.findFirst(MyData.class);
        if (data == null) {
            MyData data1 = new MyData();
            data1.pageNum++;
            data1.save();
        } else {
            data.pageNum++;
            data.save();
        }
    }

    private void initView() {
        // Starts on the day tab, matching the day-range chart request made in initData.
        chackButton(0);
        llSelecteType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelecteType();
            }
        });
    }

    @Override
    public CBSHistroyP newP() {
        return new CBSHistroyP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.cbs_histroy_layout;
    }

    //1.获取历史列表
    public void requsetHistoryList() {
        // Resets paging to the first page of 10, discarding any size grown by load-more.
        pageNum = 1;
        pageSize = 10;
        getP().requsetHistoryList(ibsBodyFatUserId, String.valueOf(pageNum), String.valueOf(pageSize));
    }


    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                // Tapping the tab that is already active does nothing, so no duplicate chart
                // request is sent.
                if (chackClick == 0) {
                    return;
                }
                // chackClick is set before the request goes out, so date formatting in
                // refreshHistoryTableChartView follows the tab chosen here.
                chackButton(0);
                getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[0]);
                break;
            case R.id.tv_week:
                if (chackClick == 1) {
                    return;
                }
                chackButton(1);
                getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[1]);
                break;
            case R.id.tv_month:
                if (chackClick == 2) {
                    return;
                }
                chackButton(2);
                getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[2]);
                break;
        }
    }

    /**
     * A new dialog is built on each open. The wheel keeps its choice locally when scrolling ends,
     * and only the confirm button applies it to selecteTypeName, the label and chart.
     */
    private void showSelecteType() {
        mDialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.ibs_history_dialog_item, null);
        mDialog.setContentView(view);
        // A one-element array lets the anonymous listeners write the pending choice. Because it
        // starts from selecteTypeName, confirming without scrolling keeps the current metric.
        final int[] pendingType = {selecteTypeName};

        mDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    selecteTypeName = pendingType[0];
                    String bodyType = options1Items.get(selecteTypeName);
                    tvTypeName.setText(bodyType);
                    // Redraws from the series already held, without a new request.
                    selecteTypeChart(selecteTypeName);
                    mDialog.dismiss();
                }
            }
        });

        WheelView mWheelView = mDialog.findViewById(R.id.wheel_height);
        mWheelView.setData(options1Items);
        mWheelView.setDefault(selecteTypeName);
        mWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                pendingType[0] = id;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        setWindowStyle(mDialog.getWindow(), view);
        // Touching outside closes the dialog without applying pendingType.
        mDialog.setCanceledOnTouchOutside(true);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void setWindowStyle(Window window, View rootViewChild) {
        if (window != null) {
            // The dialog is pinned to the bottom edge at full screen width. measure(0, 0) passes
            // unspecified specs, so the height is the content's natural height.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -20;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            rootViewChild.measure(0, 0);
            lp.height = rootViewChild.getMeasuredHeight();
            window.setAttributes(lp);
        }
    }

    /**
     * @param currintItem 0-9 体重、BMI、体脂、水分（水分率）、基础代谢、内脏脂肪（内脏脂肪等级）
     *                    肌肉（肌肉量）、骨盐量、体蛋白(蛋白质)、综合评分
     */
    private void selecteTypeChart(final int currintItem) {
        // Re-reads the unit preference for the label only. The values themselves were converted
        // using isKgLb from initData.
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        // Cases follow the metric order of typeNames. An index outside 0 to 9 leaves the chart and
        // the unit label unchanged.
        switch (currintItem) {
            case 0://体重
                tvDanwei.setText(isKg ? "(kg)" : "(lb)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(weighteList);
                break;
            case 1://BMI
                tvDanwei.setText("");
                tvDanwei.setVisibility(View.GONE);
                initMPLineChart(bmiList);
                break;
            case 2://体脂
                tvDanwei.setText("(%)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(bodyFatList);
                break;
            case 3://水分（水分率）
                tvDanwei.setText("(%)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(bodyWaterRateList);
                break;
            case 4://基础代谢
                tvDanwei.setText("");
                tvDanwei.setVisibility(View.GONE);
                initMPLineChart(basalMetabolismList);
                break;
            case 5://内脏脂肪（内脏脂肪等级）
                tvDanwei.setText("(" + getString(R.string.ibs_body_state_visceral_fat_unit) + ")");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(visceralFatGradeList);
                break;
            case 6://肌肉（肌肉量）
                tvDanwei.setText(isKg ? "(kg)" : "(lb)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(muscleMassList);
                break;
            case 7://骨盐量
                tvDanwei.setText(isKg ? "(kg)" : "(lb)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(boneSaltContentList);
                break;
            case 8://体蛋白(蛋白质)
                tvDanwei.setText("(%)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(proteinList);
                break;
            case 9://综合评分
                tvDanwei.setText("");
                tvDanwei.setVisibility(View.GONE);
                initMPLineChart(gradeList);
                break;
        }
    }

    private void initHistoryRecyclerView() {
        // Pull-to-refresh is off, so onRefresh is not reached and only load-more sends requests.
        springView.setEnableRefresh(false);
        springView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, after two load-mores the request is page 1 with size 30.
                pageSize = pageSize + 10;
                getP().requsetHistoryList(ibsBodyFatUserId, String.valueOf(pageNum), String.valueOf(pageSize));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new CBSHistoricalAdapter(this, true, userName, userImage,API_KEY);

        recyclerAdapter.setOnClickItemListener(new CBSHistoricalAdapter.OnClickItemListener() {
            @Override
            public void onClickDelete(final String measureId) {
                DialogUtil.showDefaultDialog(context, getString(R.string.ibs_history_delete_message),
                        getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2,
                        true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                            @Override
                            public void onSure() {
                                getP().deleteMeasure(measureId);
                            }
                        });
            }
        });

        recyclerView.setAdapter(recyclerAdapter);
        // Starts with the empty list field; rows are filled in later by
        // refreshHistoryRecyclerView.
        if (historicalEntitiys != null) {
            recyclerAdapter.setData(historicalEntitiys);
        }
    }

    public void refreshHistoryRecyclerView(int i, List<IBSHistoricalEntitiy.DataBean.ListBean> historicalEntitiys) {
        // Ends the load-more spinner whether or not new rows came. springView is null-checked
        // because unbind clears it.
        if (springView != null) {
            springView.finishLoadmore();
        }
        if (recyclerAdapter != null) {
            // Replaces the whole adapter data, which matches the full re-fetch done by load-more.
            recyclerAdapter.setData(historicalEntitiys);
        }
    }


    public void refreshHistoryTableChartView(int typeName, ChartMeasureResult.DataBean chartMeasureResult) {
        // A null list keeps the previous series and chart as they are.
        if (chartMeasureResult.list == null) {
            return;
        }
        // All ten series are cleared together so they stay the same length and aligned by index.
        weighteList.clear();//体重
        bodyFatList.clear();//体脂
        bmiList.clear();//bmi
        bodyWaterRateList.clear();//水分
        muscleMassList.clear();//肌肉
        proteinList.clear();//蛋白质
        basalMetabolismList.clear();//基础代谢
        visceralFatGradeList.clear();//内脏脂肪
        boneSaltContentList.clear();//骨盐量
        gradeList.clear();//评分

        for (int i = 0; i < chartMeasureResult.list.size(); i++) {
            float weight = chartMeasureResult.list.get(i).weight;
            float bodyFatPercentage = chartMeasureResult.list.get(i).bodyFatPercentage;
            float bodyMassIndex = chartMeasureResult.list.get(i).bodyMassIndex;
            float bodyWaterRate = chartMeasureResult.list.get(i).bodyWaterRate;
            float muscleMass = chartMeasureResult.list.get(i).muscleMass;
            float protein = chartMeasureResult.list.get(i).protein;
            float basalMetabolism = chartMeasureResult.list.get(i).basalMetabolism;
            float visceralFatGrade = chartMeasureResult.list.get(i).visceralFatGrade;
            float boneSaltContent = chartMeasureResult.list.get(i).boneSaltContent;
            float grade = chartMeasureResult.list.get(i).grade;

            String format = chartMeasureResult.list.get(i).date;
            // Only the day range reformats the date: it is parsed to a timestamp and shown in the
            // MM.dd pattern. Week and month labels are used as received.
            if (chackClick == 0) {//天特殊处理
                format = DateUtils.getFormatTimeFromTimestamp(DateUtils.getLongTime(format), "MM.dd");
            }
            // The unit check uses isKgLb as read in initData, not the current preference.
            if (isKgLb.equals("KG")) {
                weighteList.add(new IncomeBean(format, weight));
            } else {
                // Weight is converted to pounds here; muscle mass and bone salt are converted below.
                weighteList.add(new IncomeBean(format, Float.valueOf(IbsUtils.getLbWeight(weight))));
            }
            bodyFatList.add(new IncomeBean(format, bodyFatPercentage));
            bmiList.add(new IncomeBean(format, bodyMassIndex));
            bodyWaterRateList.add(new IncomeBean(format, bodyWaterRate));
            muscleMassList.add(new IncomeBean(format, isKgLb.equals("KG") ? muscleMass : Float.valueOf(IbsUtils.getLbWeight(muscleMass))));
            proteinList.add(new IncomeBean(format, protein));
            basalMetabolismList.add(new IncomeBean(format, basalMetabolism));
            visceralFatGradeList.add(new IncomeBean(format, visceralFatGrade));
            boneSaltContentList.add(new IncomeBean(format, isKgLb.equals("KG") ? boneSaltContent : Float.valueOf(IbsUtils.getLbWeight(boneSaltContent))));
            gradeList.add(new IncomeBean(format, grade));
        }
        // Each series is reversed, so the chart gets points in the opposite order to the response.
        // For example, response entries A, B, C become C, B, A.
        Collections.reverse(weighteList);
        Collections.reverse(bodyFatList);
        Collections.reverse(bmiList);
        Collections.reverse(bodyWaterRateList);
        Collections.reverse(muscleMassList);
        Collections.reverse(proteinList);
        Collections.reverse(basalMetabolismList);
        Collections.reverse(visceralFatGradeList);
        Collections.reverse(boneSaltContentList);
        Collections.reverse(gradeList);
        // Picks the series by typeName, while initMPLineChart still reads selecteTypeName to
        // decide on the target line.
        selecteTypeChart(typeName);
    }

    private void initMPLineChart(List<IncomeBean> chartList) {
        // A new chart manager wraps the same LineChart on every draw.
        CbsLineChartManager lineChartManager = new CbsLineChartManager(CbsHistroyAc.this, lineChart);
        lineChartManager.showLineChart(chartList, "", getResources().getColor(R.color.btn_blue));
        // The target line is drawn only when the selected metric is weight and the target is
        // positive. The flag tells the manager whether the highest point is above the target: a
        // maximum of 72.4 against a target of 70 gives true.
        if (selecteTypeName == 0 && targetWeightVaule > 0) {
            if (isKgLb.equals("KG")) {
                lineChartManager.setHighLimitLine(targetWeightVaule, getString(R.string.ibs_history_weight), getResources().getColor(R.color.cbs_fence_danger_area), getWeightValue(chartList) > targetWeightVaule ? true : false);
            } else {
                lineChartManager.setHighLimitLine(Float.valueOf(IbsUtils.getLbWeight(targetWeightVaule)), getString(R.string.ibs_history_weight), getResources().getColor(R.color.cbs_fence_danger_area), getWeightValue(chartList) > Float.valueOf(IbsUtils.getLbWeight(targetWeightVaule)) ? true : false);
            }
        } else {
            // Other metrics get the series maximum instead, which is 0 for an empty list.
            lineChartManager.setHighValue(getWeightValue(chartList));
        }
        lineChartManager.setChartFillDrawable(getResources().getDrawable(R.drawable.cbs_fade_blue_bg));
        // This runs after selecteTypeChart has set the label, so it overrides that setting. An
        // empty series hides the unit label, and any other series shows it, with empty text for
        // unitless metrics.
        tvDanwei.setVisibility(chartList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the largest value, starting from the first element rather than 0 so all-negative
     * series work. For example, 60.2, 61.5 and 59.8 give 61.5; an empty list gives 0.
     */
    private float getWeightValue(List<IncomeBean> weightBeanList) {
        float weightMaxValue = 0;
        if (weightBeanList.size() > 0) {
            weightMaxValue = weightBeanList.get(0).value;
            for (IncomeBean weightBean : weightBeanList) {
                if (weightBean.value > weightMaxValue) {
                    weightMaxValue = weightBean.value;
                }
            }
        }
        return weightMaxValue;
    }

    /**
     * Sets the range index and the matching segmented background. Values other than 0 to 2 change
     * nothing.
     */
    private void chackButton(int i) {//0:天 1：周 2：月
        if (i == 0) {
            chackClick = 0;
            llSelecteBackground.setBackgroundResource(R.mipmap.cbs_nianyueri_ri);
        } else if (i == 1) {
            chackClick = 1;
            llSelecteBackground.setBackgroundResource(R.mipmap.cbs_nianyueri_zhou);
        } else if (i == 2) {
            chackClick = 2;
            llSelecteBackground.setBackgroundResource(R.mipmap.cbs_nianyueri_yue);
        }
    }

    private long startClicktime;

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so the span logged in onDestroy starts at the last resume, not at
        // creation.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        long endClicktime = System.currentTimeMillis();
        // Logs the page visit with its start and end times before the activity is torn down.
        MailPoint.savePageData(1, "Page_Controll_Trend", "", Global.productModel, startClicktime, endClicktime);
        super.onDestroy();
    }
}
