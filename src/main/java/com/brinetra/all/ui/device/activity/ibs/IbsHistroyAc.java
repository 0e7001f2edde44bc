/*
 * Shows one scale user's measurement history as a line chart of a chosen metric, with a list of
 * past records below it. initData reads the user id, name, image, target weight and API key from
 * the intent and sets up the list. It then asks the presenter for the first history page and for
 * the day chart of metric 0. refreshHistoryRecyclerView and refreshHistoryTableChartView take the
 * results: the first fills the adapter, the second rebuilds ten per-metric point lists, and
 * selecteTypeChart draws one of them. The day/week/month tabs set chackClick and the wheel dialog
 * sets selecteTypeName, and chart requests and redraws depend on those two fields.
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
import com.brinetra.all.adapter.IBSHistoricalAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ChartMeasureResult;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.ibs100.IBSHistroyP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.WheelView;
import com.brinetra.all.widget.line_manager.data.IbsLineChartManager;
import com.brinetra.all.widget.line_manager.data.IncomeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class IbsHistroyAc extends BaseTitleActivity<IBSHistroyP> {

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
    /**
     * Metric names for the wheel and the title. An index into this array is the metric number used
     * by the cases in selecteTypeChart.
     */
    @BindArray(R.array.IBSHistoryArrays)
    public String[] typeNames;
    /**
     * Index of the chosen metric in typeNames. Index 0 is the only metric that can draw the
     * target-weight line in initMPLineChart.
     */
    private int selecteTypeName;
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
    private IBSHistoricalAdapter recyclerAdapter;
    private String ibsBodyFatUserId;
    private List<String> options1Items;
    private Dialog mDialog;
    private boolean isKg;
    private String isKgLb;
    /**
     * One chart series per metric. refreshHistoryTableChartView clears and refills all ten
     * together, so every list holds the same dates in the same order.
     */
    private List<IncomeBean> weighteList = new ArrayList<>();
    private List<IncomeBean> bodyFatList = new ArrayList<>();
    private List<IncomeBean> bmiList = new ArrayList<>();
    private List<IncomeBean> bodyWaterRateList = new ArrayList<>();
    private List<IncomeBean> muscleMassList = new ArrayList<>();
    private List<IncomeBean> proteinList = new ArrayList<>();
    private List<IncomeBean> basalMetabolismList = new ArrayList<>();
    private List<IncomeBean> visceralFatGradeList = new ArrayList<>();
    private List<IncomeBean> boneSaltContentList = new ArrayList<>();
    private List<IncomeBean> gradeList = new ArrayList<>();

    /**
     * Current period tab: 0 day, 1 week, 2 month. The same index picks the entry in dataType, and
     * at 0 the chart dates are shortened to MM.dd.
     */
    private int chackClick;
    /**
     * pageNum stays 1. Load-more grows pageSize instead, so each request fetches the first page
     * again with a larger size.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<IBSHistoricalEntitiy.DataBean.ListBean> historicalEntitiys = new ArrayList<>();
    private String userName;
    private String userImage;
    private float targetWeightVaule;
    /**
     * Set on every resume, so the span logged in onDestroy starts at the last resume.
     */
    private long startClicktime;
    public String API_KEY;
    /**
     * Period keys sent with chart requests, indexed by chackClick.
     */
    private String[] dataType = new String[]{"day", "week", "month"};

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.ibs_history_title));
        getLeftLL().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing targetWeightVaule extra gives 0, and 0 turns off the target line in
        // initMPLineChart.
        ibsBodyFatUserId = getIntent().getStringExtra("ibsBodyFatUserId");
        userName = getIntent().getStringExtra("userName");
        userImage = getIntent().getStringExtra("userImage");
        targetWeightVaule = getIntent().getFloatExtra("targetWeightVaule",0);
        API_KEY=getIntent().getStringExtra("API_KEY");
        // Read once here. Mass values and the target line use this, while selecteTypeChart
        // re-reads the preference for the unit label.
        isKgLb = SharedPref.getInstance(context).getString("kg_lb", "KG");
        options1Items = Arrays.asList(typeNames);
        // initHistoryRecyclerView runs before the first request so that refreshHistoryRecyclerView
        // finds an adapter. Its null check would otherwise drop the data.
        initView();
        initHistoryRecyclerView();
        requsetHistoryList();
        // Together with chackButton(0) in initView, this makes the first chart request metric 0
        // for the day period.
        selecteTypeName = 0;
        tvTypeName.setText(typeNames[selecteTypeName]);
        getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[0]);


        //添加打开页面的次数
        MyData myData = DataSupport.findFirst(MyData.class);
        // On the first open no MyData row exists yet, so a new row is saved with pageNum at 1.
        // Later opens add one to the stored row.
        if(myData == null){
            MyData myData1 = new MyData();
            myData1.pageNum++;
            myData1.save();
        }else {
            myData.pageNum++;
            myData.save();
        }

    }

    private void initView() {
        // Marks the day tab as current so that onClick ignores a first tap on it.
        chackButton(0);
        llSelecteType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelecteType();
            }
        });
    }


    @Override
    public IBSHistroyP newP() {
        return new IBSHistroyP();
    }


    /**
     * Resets paging to the first 10 records and drops any size grown by load-more.
     */
    public void requsetHistoryList() {
        pageNum = 1;
        pageSize = 10;
        //10一页
        getP().requsetHistoryList(ibsBodyFatUserId, String.valueOf(pageNum), String.valueOf(pageSize));
    }



    @Override
    @OnClick({R.id.tv_day, R.id.tv_month, R.id.tv_week})
    public void onClick(View view) {
        // A tap on the tab that is already current returns early, so the same chart is not
        // requested twice.
        switch (view.getId()) {
            case R.id.tv_day:
                if(chackClick == 0)
                {
                    return;
                }
                chackButton(0);
                getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[0]);
                break;

            case R.id.tv_week:
                if(chackClick == 1)
                {
                    return;
                }
                chackButton(1);
                getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[1]);
                break;

            case R.id.tv_month:
                if(chackClick == 2)
                {
                    return;
                }
                chackButton(2);
                getP().requsetChartMeasure(ibsBodyFatUserId, selecteTypeName, dataType[2]);
                break;
        }
    }


    private void showSelecteType() {//ibs_history_dialog_item
        // A one-element array lets the wheel listener change the pending choice, because an
        // anonymous class can only capture effectively final locals.
        final int[] pendingType = {selecteTypeName};
        mDialog = new Dialog(context, R.style.myDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(
                R.layout.ibs_history_dialog_item, null);
        mDialog.setContentView(view);
        mDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            //确认
            @Override
            public void onClick(View view) {
                //选择后将名字填充到类型标题
                if (mDialog != null) {
                    // Confirming redraws from the point lists already held and sends no new
                    // request, so the chart keeps the current period's data.
                    selecteTypeName = pendingType[0];
                    String sex = options1Items.get(selecteTypeName);
                    tvTypeName.setText(sex);
                    selecteTypeChart(selecteTypeName);
                    mDialog.dismiss();
                }
            }
        });

        WheelView wv = (WheelView) mDialog.findViewById(R.id.wheel_height);
        wv.setData(options1Items);
        // The wheel opens on the current metric, so confirming without scrolling keeps the same
        // metric.
        wv.setDefault(selecteTypeName);
        wv.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                // Held until "sure" is pressed. Closing by touching outside keeps the current
                // type.
                pendingType[0] = id;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        // Size and position are set before show so the dialog first appears at the bottom at full
        // width.
        setWindowStyle(mDialog.getWindow(), view);

        mDialog.setCanceledOnTouchOutside(true); // 点击屏幕外关闭Dialog
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    @SuppressWarnings("ResourceType")
    private void setWindowStyle(Window window, View rootView) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFromBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            // With bottom gravity, y is an offset from the bottom edge, and -20 moves the window
            // 20 pixels lower.
            lp.y = -20;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            // measure(0, 0) passes an unspecified size in both directions, so the view reports its
            // natural height for lp.height.
            rootView.measure(0, 0);
            lp.height = rootView.getMeasuredHeight();

            window.setAttributes(lp);
        }
    }

    private void selecteTypeChart(int selecteTypeName) {
        // Reads the unit preference again on each redraw, but only for the label text.
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        // An index outside 0 to 9 matches no case, so nothing is redrawn.
        switch (selecteTypeName) {
            case 0://体重
                tvDanwei.setText(isKg ? "(kg)" : "(lb)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(weighteList);
                break;
            // initMPLineChart sets the label's visibility again from the list size. The GONE set
            // here therefore lasts only when the list is empty.
            case 1://BMI
                tvDanwei.setText("");
                tvDanwei.setVisibility(View.GONE);
                initMPLineChart(bmiList);
                break;
            case 2://脂肪率
                tvDanwei.setText("(%)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(bodyFatList);
                break;
            case 3://水分率
                tvDanwei.setText("(%)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(bodyWaterRateList);
                break;
            case 4://代谢率
                tvDanwei.setText("");
                tvDanwei.setVisibility(View.GONE);
                initMPLineChart(basalMetabolismList);
                break;
            case 5://内脏脂肪标准
                tvDanwei.setText("(" + getString(R.string.ibs_body_state_visceral_fat_unit) + ")");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(visceralFatGradeList);
                break;
            case 6://肌肉量
                tvDanwei.setText(isKg ? "(kg)" : "(lb)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(muscleMassList);
                break;
            case 7://骨盐量
                tvDanwei.setText(isKg ? "(kg)" : "(lb)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(boneSaltContentList);

                break;
            case 8://蛋白质
                tvDanwei.setText("(%)");
                tvDanwei.setVisibility(View.VISIBLE);
                initMPLineChart(proteinList);
                break;
            case 9://综合评估
                tvDanwei.setText("");
                tvDanwei.setVisibility(View.GONE);
                initMPLineChart(gradeList);
                break;
        }
    }

    private void initHistoryRecyclerView() {
        // Only load-more is enabled; pull-to-refresh is off, so onRefresh does nothing.
        springView.setEnableRefresh(false);
        springView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more asks for 10 more rows from page 1, for example sizes 10, 20, 30.
                // The whole result replaces the adapter data in refreshHistoryRecyclerView.
                pageSize = pageSize + 10;
                getP().requsetHistoryList(ibsBodyFatUserId, String.valueOf(pageNum), String.valueOf(pageSize));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new IBSHistoricalAdapter(this, true, userName, userImage,API_KEY);
        recyclerAdapter.setOnClickItemListener(new IBSHistoricalAdapter.OnClickItemListener() {
            @Override
            public void onClickDelete(final String measureId) {
                // Deletion runs only after the user confirms. The measure id is passed to the
                // presenter as it came from the adapter.
                DialogUtil.showDefaultDialog(context, getString(R.string.ibs_history_delete_message), getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true,-1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        getP().deleteMeasure(measureId);
                    }

                });
            }
        });

        recyclerView.setAdapter(recyclerAdapter);
        // Fills the adapter with historicalEntitiys, which is an empty list created with the
        // field.
        if (historicalEntitiys != null)
            recyclerAdapter.setData(historicalEntitiys);
    }

    public void refreshHistoryRecyclerView(int size, List<IBSHistoricalEntitiy.DataBean.ListBean> list) {
        if (springView != null) {

            // springView is null once the binding's unbind has cleared fields, which is why it is
            // checked first. finishLoadmore ends the spinner that onLoadmore started.
            springView.finishLoadmore();
        }
        if (recyclerAdapter != null) {
            // setData receives the full list, not only the newly loaded rows, which fits the
            // growing-pageSize scheme above.
            recyclerAdapter.setData(list);
        }
    }

    public void refreshHistoryTableChartView(int size, ChartMeasureResult.DataBean data) {
        // A null list returns before clearing, so the previous series and chart stay on screen.
        if (data.list == null) {
            return;
        }

        weighteList.clear();
        bodyFatList.clear();
        bmiList.clear();
        bodyWaterRateList.clear();
        muscleMassList.clear();
        proteinList.clear();
        basalMetabolismList.clear();
        visceralFatGradeList.clear();
        boneSaltContentList.clear();
        gradeList.clear();

        // Builds one point per response entry in each series, so point i in every list comes from
        // the same measurement.
        for (int i = 0; i < data.list.size(); i++) {


            float weightValue = data.list.get(i).weight;
            float bodyFatValue = data.list.get(i).bodyFatPercentage;
            float bmiValue = data.list.get(i).bodyMassIndex;
            float bodyWaterRateValue = data.list.get(i).bodyWaterRate;
            float muscleMassValue = data.list.get(i).muscleMass;
            float proteinValue = data.list.get(i).protein;
            float basalMetabolismValue = data.list.get(i).basalMetabolism;
            float visceralFatGradeValue = data.list.get(i).visceralFatGrade;
            float boneSaltContentValue = data.list.get(i).boneSaltContent;
            float boneGradeValue = data.list.get(i).grade;


            String MeasurementDate = data.list.get(i).date;
            // chackClick is read when the result arrives. A day-mode result turns the timestamp
            // string into MM.dd; other periods keep the raw date text as the label.
            if (chackClick == 0) {
                MeasurementDate = DateUtils.getFormatTimeFromTimestamp(DateUtils.getLongTime(MeasurementDate), "MM.dd");
            }

            // Only the mass metrics (weight, muscle mass and bone salt content) are converted
            // through IbsUtils.getLbWeight when the cached unit is not KG.
            if (isKgLb.equals("KG")) {
                weighteList.add(new IncomeBean(MeasurementDate, weightValue));
            } else {
                weighteList.add(new IncomeBean(MeasurementDate, Float.valueOf(IbsUtils.getLbWeight(weightValue))));
            }
            bodyFatList.add(new IncomeBean(MeasurementDate, bodyFatValue));
            bmiList.add(new IncomeBean(MeasurementDate, bmiValue));
            bodyWaterRateList.add(new IncomeBean(MeasurementDate, bodyWaterRateValue));
            muscleMassList.add(new IncomeBean(MeasurementDate, isKgLb.equals("KG") ? muscleMassValue : Float.valueOf(IbsUtils.getLbWeight(muscleMassValue))));
            proteinList.add(new IncomeBean(MeasurementDate, proteinValue));
            basalMetabolismList.add(new IncomeBean(MeasurementDate, basalMetabolismValue));
            visceralFatGradeList.add(new IncomeBean(MeasurementDate, visceralFatGradeValue));
            boneSaltContentList.add(new IncomeBean(MeasurementDate, isKgLb.equals("KG") ? boneSaltContentValue : Float.valueOf(IbsUtils.getLbWeight(boneSaltContentValue))));
            gradeList.add(new IncomeBean(MeasurementDate, boneGradeValue));
        }

        //列表翻转
        Collections.reverse(weighteList);
        // All ten lists are reversed the same way so they stay aligned. A response order of A, B,
        // C is plotted as C, B, A.
        Collections.reverse(bodyFatList);
        Collections.reverse(bmiList);
        Collections.reverse(bodyWaterRateList);
        Collections.reverse(muscleMassList);
        Collections.reverse(proteinList);
        Collections.reverse(basalMetabolismList);
        Collections.reverse(visceralFatGradeList);
        Collections.reverse(boneSaltContentList);
        Collections.reverse(gradeList);
        // The size argument is used as the metric index to draw, while initMPLineChart still
        // checks the selecteTypeName field for the target line.
        selecteTypeChart(size);
    }

    private void initMPLineChart(List<IncomeBean> list) {

        // A new manager is created on each redraw and set up on the same LineChart view.
        IbsLineChartManager lineChartManager = new IbsLineChartManager(this, lineChart);
        lineChartManager.showLineChart(list, "", getResources().getColor(R.color.transparent));
        // The target line is drawn only for metric 0 with a positive target. The last argument is
        // true when the series maximum is above the target, compared in the same unit.
        if (selecteTypeName == 0 && targetWeightVaule > 0) {
            if (isKgLb.equals("KG")) {
                lineChartManager.setHighLimitLine(targetWeightVaule, getString(R.string.ibs_history_weight), getResources().getColor(R.color.fence_danger_area), getWeightValue(list) > targetWeightVaule);
            }else {
                // The stored target is in kg, so it goes through the same lb conversion as the
                // plotted weights before it is drawn and compared.
                lineChartManager.setHighLimitLine(Float.valueOf(IbsUtils.getLbWeight(targetWeightVaule)), getString(R.string.ibs_history_weight), getResources().getColor(R.color.fence_danger_area), getWeightValue(list) > Float.valueOf(IbsUtils.getLbWeight(targetWeightVaule)));
            }
        }else {
            // Other metrics, and weight with no target, pass the series maximum to setHighValue.
            // An empty list passes 0.
            lineChartManager.setHighValue(getWeightValue(list));
        }

        lineChartManager.setChartFillDrawable(getResources().getDrawable(R.drawable.ibs_fade_blue_bg));
        // The unit label is shown whenever there are points, even for metrics whose label text is
        // empty.
        tvDanwei.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the largest value, or 0 for an empty list. For [60.5, 62.1, 61.0] the loop keeps
     * 60.5, then 62.1, and returns 62.1.
     */
    private float getWeightValue(List<IncomeBean> list) {
        float weight = 0;
        if (list.size() > 0) {
            weight = list.get(0).value;
            for (IncomeBean bean : list) {
                if (bean.value > weight) {
                    weight = bean.value;
                }
            }
        }
        return weight;
    }

    /**
     * Sets chackClick and the tab background image together. Any argument other than 0, 1 or 2
     * changes neither.
     */
    private void chackButton(int isChackClick) {
        if (isChackClick == 0) {
            chackClick = 0;
            llSelecteBackground.setBackgroundResource(R.drawable.nianyueri_ri);
        } else if (isChackClick == 1) {
            chackClick = 1;
            llSelecteBackground.setBackgroundResource(R.drawable.nianyueri_zhou);
        } else if (isChackClick == 2) {
            chackClick = 2;
            llSelecteBackground.setBackgroundResource(R.drawable.nianyueri_yue);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.ibs_histroy_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Logs the page visit from the last resume to now, using the current product model.
        MailPoint.savePageData(1, "Page_Controll_Trend", "", Global.productModel, startClicktime, System.currentTimeMillis());
        super.onDestroy();
    }
}
