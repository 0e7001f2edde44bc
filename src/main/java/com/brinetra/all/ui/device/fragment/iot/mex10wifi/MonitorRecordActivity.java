/*
 * Shows stored air readings for one device as two scrollable charts: one over the last 12 or 24
 * hours in half-hour slots, and one over the last 15 or 30 days. initData asks the presenter for
 * the first windows. Results come in through initHourData and initDayData, which copy them into
 * per-measure lists and four-slot max/min arrays and then redraw. Radio groups change the measure
 * or the window. They redraw from the stored data, or ask for the longer window when only the
 * shorter one is held. Both refresh methods scale each raw value, map it to a level type (3, 4, 5,
 * or 0 for the -6666 marker) and build fresh chart views.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.MonitorRecordP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RecordHourDataResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.widget.linechart.IndexHorizontalScrollView;
import com.brinetra.all.widget.linechart.LineChartScaleView;
import com.brinetra.all.widget.linechart.LineChartScaleViewRect;
import com.brinetra.all.widget.linechart.MyChartView;
import com.brinetra.all.widget.linechart.MyChartViewRect;
import com.brinetra.all.widget.linechart.MyDataItem;
import com.brinetra.all.widget.linechart.MyTimeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：mex10wife监测曲线图表</p>
 *
 */
public class MonitorRecordActivity extends BaseTitleActivity<MonitorRecordP> {
    /**
     * Tag for the LogUtils debug lines that dump the comprehensive hour lists and each drawn
     * value.
     */
    private static final String TAG = MonitorRecordActivity.class.getSimpleName();

    @BindView(R.id.rg_time_type)
    RadioGroup mHourGroup;
    @BindView(R.id.rg_time_type2)
    RadioGroup mDayGroup;
    @BindView(R.id.rg_show_type)
    RadioGroup mShowTypeGroup;
    @BindView(R.id.cb_save)
    CheckBox mSaveCheckBox;
    @BindView(R.id.sub_view)
    View mSubView;
    @BindView(R.id.tv_unit_bellow)
    TextView mHourUnit;
    @BindView(R.id.tv_unit_bellow2)
    TextView mDayUnit;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.ll_chart1)
    LinearLayout llChart1;
    @BindView(R.id.ll_chart2)
    LinearLayout llChart2;
    @BindView(R.id.rl_not_supported)
    RelativeLayout rlNotSupported;
    /**
     * Found by id in initData rather than bound. The first scroll view and frame host the hour
     * chart and its scale, and the second pair hosts the day chart. Each refresh empties its own
     * pair before adding new views.
     */
    private IndexHorizontalScrollView indexHorizontalScrollView;
    private FrameLayout chartLineView;
    private IndexHorizontalScrollView indexHorizontalScrollView2;
    private FrameLayout chartLineView2;

    /**
     * These values select the cases in both refresh methods and are passed on to the chart views.
     * Radio buttons rb0 to rb5 map to them in order, and rb3 is guarded.
     */
    private static final int SHOW_TYPE_COMPREHENSIVE = 0;
    private static final int SHOW_TYPE_CH2O = 1;
    private static final int SHOW_TYPE_TVOC = 2;
    private static final int SHOW_TYPE_PM25 = 3;
    private static final int SHOW_TYPE_TEMP = 4;
    private static final int SHOW_TYPE_HUM = 5;
    /**
     * The window lengths also pick the max/min slots. mHour * 2 / 12 - 2 gives 0 for 12 and 2 for
     * 24, and mDay * 2 / 15 - 2 gives 0 for 15 and 2 for 30.
     */
    private static final int HOUR_12 = 12;
    private static final int HOUR_24 = 24;
    private static final int DAY_30 = 30;
    private static final int DAY_15 = 15;

    /**
     * Integer max/min per measure for the hour chart, stored unscaled. Slots 0 and 1 hold the
     * 12-hour max and min, and slots 2 and 3 hold the 24-hour ones.
     */
    private int[] mHourComprehensiveMaxMin = new int[4];
    private int[] mHourCh2oMaxMin = new int[4];
    private int[] mHourTvocMaxMin = new int[4];
    private int[] mHourPm25MaxMin = new int[4];
    private int[] mHourTempMaxMin = new int[4];
    private int[] mHourHumMaxMin = new int[4];

    /**
     * Raw hourly readings per measure, replaced whole by initHourData. A -6666 entry is drawn as 0
     * with type 0.
     */
    private List<Integer> mComprehensiveHourList = new ArrayList<>();
    private List<Integer> mCh2oHourList = new ArrayList<>();
    private List<Integer> mTvocHourList = new ArrayList<>();
    private List<Integer> mPm25HourList = new ArrayList<>();
    private List<Integer> mTempHourList = new ArrayList<>();
    private List<Integer> mHumHourList = new ArrayList<>();

    /**
     * Averages with one entry per half hour. Index i is labelled i half-hours before
     * mCurrentMillisecond, so index 0 is the newest. A 48-entry list means the 24-hour window is
     * loaded.
     */
    private List<Integer> mComprehensiveHourAverageList = new ArrayList<>();
    private List<Integer> mCh2oHourAverageList = new ArrayList<>();
    private List<Integer> mTvocHourAverageList = new ArrayList<>();
    private List<Integer> mPm25HourAverageList = new ArrayList<>();
    private List<Integer> mTempHourAverageList = new ArrayList<>();
    private List<Integer> mHumHourAverageList = new ArrayList<>();

    /**
     * Day chart data: date labels and raw daily values per measure. refreshDayChart reads them by
     * index, from the highest index down to 0.
     */
    private List<String> mDateList = new ArrayList<>();
    private List<Float> mComprehensiveList = new ArrayList<>();
    private List<Float> mCh2oList = new ArrayList<>();
    private List<Float> mTvocList = new ArrayList<>();
    private List<Float> mPm25List = new ArrayList<>();
    private List<Float> mTempList = new ArrayList<>();
    private List<Float> mHumList = new ArrayList<>();

    /**
     * Float max/min for the day chart. Slots 0 and 1 are for 15 days and slots 2 and 3 for 30
     * days; a -6666 input is stored as 0.
     */
    private float[] mComprehensiveMaxMin = new float[4];
    private float[] mCh2oMaxMin = new float[4];
    private float[] mTvocMaxMin = new float[4];
    private float[] mPm25MaxMin = new float[4];
    private float[] mTempMaxMin = new float[4];
    private float[] mHumMaxMin = new float[4];

    /**
     * Day index that gets the current year as its label; -1 means no year label. initDayData only
     * overwrites it with a value other than -1.
     */
    private int mShowYearIndex = -1;
    private int mShowType = SHOW_TYPE_COMPREHENSIVE;    // 默认显示综合数据
    private int mDay = DAY_15;  // 默认显示15天数据
    private int mHour = HOUR_12;    // 默认显示12小时数据

    /**
     * Reference time for every hour request and slot label: now, rounded down to a half hour, in
     * milliseconds.
     */
    private long mCurrentMillisecond;
    private Dialog mDeleteDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.setting_item_monitor_record);
        indexHorizontalScrollView = (IndexHorizontalScrollView) this.findViewById(R.id.indexHorizontalScrollView);
        chartLineView = (FrameLayout) this.findViewById(R.id.chart_line);

        indexHorizontalScrollView2 = (IndexHorizontalScrollView) this.findViewById(R.id.indexHorizontalScrollView2);
        chartLineView2 = (FrameLayout) this.findViewById(R.id.chart_line2);

        // Listeners are registered before the saved checkbox state is restored below. So if the
        // stored value differs from the layout default, setChecked fires the listener and
        // mSubView's visibility matches the box.
        registerRadioGroupCheckListener();

        // Convert to seconds, floor to a multiple of 1800 and convert back to ms. For example,
        // 10:47:20 becomes 10:30:00, so every slot time falls on a half hour.
        mCurrentMillisecond = System.currentTimeMillis() / 1000;
        mCurrentMillisecond = mCurrentMillisecond / 1800 * 1800 * 1000;
        // Blank units match the default comprehensive show type, whose radio case also blanks
        // them.
        mHourUnit.setText("");
        mDayUnit.setText("");
        // checkbox isChecked
        mSaveCheckBox.setChecked(SharedPref.getInstance(this).getBoolean("mex_wifi_record_visibility", true));

        // Three opening requests: 12 hours tagged 1 at the reference time, 12 hours tagged 2 at
        // 21600000 ms (6 hours) earlier, and 15 days at 86400000 ms (one day) earlier.
        getP().getHistoryDataByHour(mHour, mCurrentMillisecond, 1);
        getP().getHistoryDataByHour(mHour, mCurrentMillisecond - 21600000L, 2);
        getP().getHistoryDataByDay(DAY_15, mCurrentMillisecond - 86400000L);
    }

    /**
     * Swaps the not-supported panel with both chart blocks and the delete button. Every supported
     * show type calls it with true, so the panel hides again after PM2.5 was refused.
     */
    private void isSupported(boolean isSupported) {
        rlNotSupported.setVisibility(isSupported ? View.GONE : View.VISIBLE);
        llChart1.setVisibility(isSupported ? View.VISIBLE : View.GONE);
        llChart2.setVisibility(isSupported ? View.VISIBLE : View.GONE);
        btDelete.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }

    @Override
    public MonitorRecordP newP() {
        return new MonitorRecordP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_monitor_record;
    }


    /**
     * Only opens the confirm dialog; the dialog's confirm button asks the presenter to delete.
     */
    @OnClick(R.id.bt_delete)
    public void onDelete(View view) {
        showDeleteDialog();
    }

    /**
     * Back button: sets the application's mainCurrPosition to 2 before launching MainActivity.
     */
    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
        MainActivity.launch(this);
    }

    /**
     * The dialog is kept in mDeleteDialog so both button listeners can dismiss it. Those listeners
     * only run on a click, after dialogFlow has returned and the field is set.
     */
    public void showDeleteDialog() {
        mDeleteDialog = DialogUtil.dialogFlow(this, null,
                getString(R.string.delete_monitor_data_title),
                getString(R.string.delete_monitor_data_content),
                getString(R.string.confirm),
                getString(R.string.click_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDeleteDialog.dismiss();
                        // Confirm path: closes the dialog first, then asks the presenter to delete
                        // the stored history.
                        getP().deleteHistoryData();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDeleteDialog.dismiss();
                    }
                });
    }

    /**
     * Toast with the delete-failure string.
     */
    public void showDeleteMonitorDataFailure() {
        showTs(getString(R.string.delete_monitor_data_failure));
    }

    /**
     * 注册监听事件
     */
    private void registerRadioGroupCheckListener() {
        // A show type change sets mShowType and both unit labels, then redraws both charts from
        // the stored data without a new request.
        mShowTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb0:
                        mShowType = SHOW_TYPE_COMPREHENSIVE;
                        mHourUnit.setText("");
                        mDayUnit.setText("");
                        isSupported(true);
                        break;
                    case R.id.rb1:
                        mShowType = SHOW_TYPE_CH2O;
                        mHourUnit.setText(R.string.air_parameter_ch2o_unit);
                        mDayUnit.setText(R.string.air_parameter_ch2o_unit);
                        isSupported(true);
                        break;
                    case R.id.rb2:
                        mShowType = SHOW_TYPE_TVOC;
                        mHourUnit.setText(R.string.air_parameter_tvoc_unit);
                        mDayUnit.setText(R.string.air_parameter_tvoc_unit);
                        isSupported(true);
                        break;
                    case R.id.rb3:
                        // PM2.5 is shown only when the application flag deviceMax20IfMax20pType
                        // equals 1. Otherwise the not-supported panel is shown and the listener
                        // returns before the redraw. mShowType then keeps the previous type, and
                        // the charts stay as they were under the panel.
                        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
                            mShowType = SHOW_TYPE_PM25;
                            mHourUnit.setText(R.string.air_parameter_pm_unit);
                            mDayUnit.setText(R.string.air_parameter_pm_unit);
                            isSupported(true);
                        } else {
                            isSupported(false);
                            return;
                        }
                        break;
                    case R.id.rb4:
                        mShowType = SHOW_TYPE_TEMP;
                        mHourUnit.setText(R.string.air_parameter_temp_unit);
                        mDayUnit.setText(R.string.air_parameter_temp_unit);
                        isSupported(true);
                        break;
                    case R.id.rb5:
                        mShowType = SHOW_TYPE_HUM;
                        mHourUnit.setText(R.string.air_parameter_hum_unit);
                        mDayUnit.setText(R.string.air_parameter_hum_unit);
                        isSupported(true);
                        break;
                    // An unknown id leaves mShowType unchanged but still redraws both charts.
                    default:
                        break;
                }
                refreshHourChart(mShowType);
                refreshDayChart(mShowType);
            }
        });
        // Choosing 15 days always redraws from the stored lists. Choosing 30 days fetches only
        // when exactly 15 dates are held, and otherwise redraws. So after a 30-day reply,
        // switching to 15 and back to 30 redraws without a request.
        mDayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_date_15:
                        mDay = DAY_15;
                        refreshDayChart(mShowType);
                        break;
                    case R.id.rb_date_30:
                        mDay = DAY_30;
                        if (mDateList.size() == DAY_15) {
                            getP().getHistoryDataByDay(DAY_30, mCurrentMillisecond - 86400000L);
                        } else {
                            refreshDayChart(mShowType);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Choosing 12 hours always redraws; refreshHourChart halves a 48-entry list. Choosing 24
        // hours redraws if the average list already has 48 entries. Otherwise it fetches two
        // windows: one 43200000 ms (12 hours) back, and one a further 6 hours back.
        mHourGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_time_12:
                        mHour = HOUR_12;
                        refreshHourChart(mShowType);
                        break;
                    case R.id.rb_time_24:
                        mHour = HOUR_24;
                        if (mComprehensiveHourAverageList.size() == 48) {
                            refreshHourChart(mShowType);
                        } else {
                            getP().getHistoryDataByHour(mHour, mCurrentMillisecond - 43200000L, 1);
                            getP().getHistoryDataByHour(mHour, mCurrentMillisecond - 43200000L - 21600000L, 2);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Saves the box state under mex_wifi_record_visibility, which initData reads back with
        // true as the default, and shows or hides mSubView to match.
        mSaveCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPref.getInstance(context).putBoolean("mex_wifi_record_visibility", isChecked);
                mSubView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Takes one window's data and replaces all twelve stored lists. The slot pair follows the
     * length of the arriving average list.
     */
    public void initHourData(RecordHourDataResult.DataBean.MaxMinBean maxMin,
                             List<Integer> comprehensiveList, List<Integer> ch2oList,
                             List<Integer> tvocList, List<Integer> pm25List,
                             List<Integer> tempList, List<Integer> humList,
                             List<Integer> comprehensiveAverageList, List<Integer> ch2oAverageList,
                             List<Integer> tvocAverageList, List<Integer> pm25AverageList,
                             List<Integer> tempAverageList, List<Integer> humAverageList) {
        // Picks the slot pair in the four-entry max/min arrays. 24 averages (12 hours) give 0 and
        // 1, and 48 averages (24 hours) give 2 and 3, so each window keeps its own extremes.
        int max_index = comprehensiveAverageList.size() == 48 ? 2 : 0;
        int min_index = max_index + 1;
        // A null maxMin stores 0 in both slots of every measure rather than keeping older
        // extremes.
        mHourComprehensiveMaxMin[max_index] = null != maxMin ? maxMin.getComprehensiveMax() : 0;
        mHourComprehensiveMaxMin[min_index] = null != maxMin ? maxMin.getComprehensiveMin() : 0;
        mHourCh2oMaxMin[max_index] = null != maxMin ? maxMin.getCh2oMax() : 0;
        mHourCh2oMaxMin[min_index] = null != maxMin ? maxMin.getCh2oMin() : 0;
        mHourTvocMaxMin[max_index] = null != maxMin ? maxMin.getTvocMax() : 0;
        mHourTvocMaxMin[min_index] = null != maxMin ? maxMin.getTvocMin() : 0;
        mHourPm25MaxMin[max_index] = null != maxMin ? maxMin.getPm2Max() : 0;
        mHourPm25MaxMin[min_index] = null != maxMin ? maxMin.getPm2Min() : 0;
        mHourTempMaxMin[max_index] = null != maxMin ? maxMin.getTempMax() : 0;
        mHourTempMaxMin[min_index] = null != maxMin ? maxMin.getTempMin() : 0;
        mHourHumMaxMin[max_index] = null != maxMin ? maxMin.getHumMax() : 0;
        mHourHumMaxMin[min_index] = null != maxMin ? maxMin.getHumMin() : 0;

        // Each field list is emptied and refilled, not reassigned, so the activity keeps its own
        // ArrayList objects and does not hold the caller's lists.
        mComprehensiveHourList.clear();
        mComprehensiveHourList.addAll(comprehensiveList);
        mCh2oHourList.clear();
        mCh2oHourList.addAll(ch2oList);
        mTvocHourList.clear();
        mTvocHourList.addAll(tvocList);
        mPm25HourList.clear();
        mPm25HourList.addAll(pm25List);
        mTempHourList.clear();
        mTempHourList.addAll(tempList);
        mHumHourList.clear();
        mHumHourList.addAll(humList);
        mComprehensiveHourAverageList.clear();
        mComprehensiveHourAverageList.addAll(comprehensiveAverageList);
        mCh2oHourAverageList.clear();
        mCh2oHourAverageList.addAll(ch2oAverageList);
        mTvocHourAverageList.clear();
        mTvocHourAverageList.addAll(tvocAverageList);
        mPm25HourAverageList.clear();
        mPm25HourAverageList.addAll(pm25AverageList);
        mTempHourAverageList.clear();
        mTempHourAverageList.addAll(tempAverageList);
        mHumHourAverageList.clear();
        mHumHourAverageList.addAll(humAverageList);

        // Only the hour chart is redrawn, using the current show type.
        refreshHourChart(mShowType);
    }

    /**
     * 刷新小时数据的图表
     */
    private void refreshHourChart(int showType) {
        // Both hour containers are emptied first, so repeated refreshes don't stack chart views.
        indexHorizontalScrollView.removeAllViews();
        chartLineView.removeAllViews();
        List<MyDataItem> dataItems = new ArrayList<>();
        List<MyTimeItem> timeItems = new ArrayList<>();
        List<Integer> list = new ArrayList<>();
        List<Integer> avarageTypeList = new ArrayList<>();
        float maxTemperature = 0;
        float minTemperature = 0;
        // Each show type below sets its own standard bounds and extremes; the default branch sets
        // both bounds to 0.
        float standardMinTemperature = 40;
        float standardMaxTemperature = 40;
        // 12 hours reads slots 0 and 1 and 24 hours reads slots 2 and 3, matching where
        // initHourData stored them. mHour is only ever set to 12 or 24.
        int max_index = mHour * 2 / 12 - 2;
        int min_index = mHour * 2 / 12 - 1;
        switch (showType) {
            case SHOW_TYPE_COMPREHENSIVE:
                list = mComprehensiveHourList;
                avarageTypeList = mComprehensiveHourAverageList;
                standardMinTemperature = 50;
                standardMaxTemperature = 100;
                LogUtils.d(TAG, "mComprehensiveHourList-->" + new Gson().toJson(mComprehensiveHourList).toString());
                LogUtils.d(TAG, "mComprehensiveHourAverageList-->" + new Gson().toJson(mComprehensiveHourAverageList).toString());

                maxTemperature = mHourComprehensiveMaxMin[max_index];
                minTemperature = mHourComprehensiveMaxMin[min_index];
                break;
            case SHOW_TYPE_CH2O:
                list = mCh2oHourList;
                avarageTypeList = mCh2oHourAverageList;
                // CH2O and TVOC raw values are divided by 100, and temperature and humidity by 10.
                // The extremes and every drawn value are scaled the same way, while PM2.5 and
                // comprehensive stay raw.
                standardMinTemperature = ConfigUtil.sCh2oStandardValue / 100f;
                standardMaxTemperature = 80 / 1000f;

                maxTemperature = mHourCh2oMaxMin[max_index] / 100f;
                minTemperature = mHourCh2oMaxMin[min_index] / 100f;
                break;
            case SHOW_TYPE_TVOC:
                list = mTvocHourList;
                avarageTypeList = mTvocHourAverageList;
                standardMinTemperature = ConfigUtil.sTvocStandardValue / 100f;
                standardMaxTemperature = ConfigUtil.sTvocStandardValue / 100f;

                maxTemperature = mHourTvocMaxMin[max_index] / 100f;
                minTemperature = mHourTvocMaxMin[min_index] / 100f;
                break;
            case SHOW_TYPE_PM25:
                list = mPm25HourList;
                avarageTypeList = mPm25HourAverageList;
                standardMinTemperature = ConfigUtil.sPm25StandardValue;
                standardMaxTemperature = 100;

                maxTemperature = mHourPm25MaxMin[max_index];
                minTemperature = mHourPm25MaxMin[min_index];
                break;
            case SHOW_TYPE_TEMP:
                list = mTempHourList;
                avarageTypeList = mTempHourAverageList;
                standardMaxTemperature = 28;
                standardMinTemperature = 14;

                maxTemperature = mHourTempMaxMin[max_index] / 10f;
                minTemperature = mHourTempMaxMin[min_index] / 10f;
                break;
            case SHOW_TYPE_HUM:
                list = mHumHourList;
                avarageTypeList = mHumHourAverageList;
                standardMaxTemperature = 40;
                standardMinTemperature = 40;

                maxTemperature = mHourHumMaxMin[max_index] / 10f;
                minTemperature = mHourHumMaxMin[min_index] / 10f;
                break;
            default:
                standardMinTemperature = 0;
                standardMaxTemperature = 0;
                break;
        }
        /** 用于发射线上的时间 */
        int count = avarageTypeList.size();
        // A loaded 24-hour list shown in 12-hour mode uses only its first 24 entries, which are
        // the newest 12 hours, so 48 becomes 24.
        if (count == 48 && mHour == 12) {
            count = count / 2;
        }
        // Leading label item of type -6666, timed mHour hours before the reference time. For
        // example, 12 hours before 10:30 gives 22:30 the previous day.
        MyTimeItem timeItem = new MyTimeItem();
        timeItem.setType(-6666);
        timeItem.setTime(Kits.Date.getHm(mCurrentMillisecond - mHour * 60 * 60 * 1000));
        timeItems.add(timeItem);
        boolean isToday = true;
        int nextDayIndex = 0;
        // Slots are added oldest first. i = count - 1 is (count - 1) half-hours before the
        // reference time, and i = 0 is the reference time itself. Each slot's type comes from the
        // average at the same index, and -6666 gives 0.
        for (int i = count - 1; i >= 0; i--) {
            MyTimeItem m = new MyTimeItem();
            long time = mCurrentMillisecond - i * 30 * 60 * 1000;
            long nextTime = mCurrentMillisecond - (i - 1) * 30 * 60 * 1000;
            // A slot whose following half hour falls on another day marks a day change. Since i
            // counts down, nextDayIndex ends at the smallest such i. For i = 0, the following time
            // lies after the reference time.
            if (!Kits.Date.isSameDay(time, nextTime)) {
                nextDayIndex = i;
                isToday = false;
            }
            m.setTime(Kits.Date.getHm(time));
            int temperature = avarageTypeList.get(i);
            switch (mShowType) {
                case SHOW_TYPE_COMPREHENSIVE:
                    m.setType(temperature != -6666 ? getComprehensiveType(temperature) : 0);
                    break;
                case SHOW_TYPE_CH2O:
                    m.setType(temperature != -6666 ? getCh2oOrTvocOrPm25Type(temperature / 100f, standardMinTemperature, standardMaxTemperature) : 0);
                    break;
                case SHOW_TYPE_TVOC:
                    m.setType(temperature != -6666 ? getCh2oOrTvocOrPm25Type(temperature / 100f, standardMinTemperature, standardMaxTemperature) : 0);
                    break;
                case SHOW_TYPE_PM25:
                    m.setType(temperature != -6666 ? getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature) : 0);
                    break;
                case SHOW_TYPE_TEMP:
                    m.setType(temperature != -6666 ? getTempType(temperature / 10f) : 0);
                    break;
                case SHOW_TYPE_HUM:
                    m.setType(temperature != -6666 ? getHumType(temperature / 10f) : 0);
                    break;
                default:
                    break;
            }
            timeItems.add(m);
        }
        // timeItems holds the leading item at 0 and slot i at count - i, so today's month-day goes
        // on the slot just before the day change. For example, count 24 and nextDayIndex 5 label
        // item 19.
        if (!isToday) {
            timeItems.get(count - nextDayIndex).setDay(Kits.Date.getMd(System.currentTimeMillis()));
        }
        // The reading list is cut under the same test as the averages, so the line and the time
        // slots cover the same window.
        int size = list.size();
        if (avarageTypeList.size() == 48 && mHour == 12) {
            size = size / 2;
        }
        float temperature = 0;
        float lowestTemperature = 0;
        // Readings are also added oldest first. A -6666 value becomes 0 with type 0; other values
        // are scaled and typed like the time slots.
        for (int i = size - 1; i >= 0; i--) {
            MyDataItem dataItem = new MyDataItem();
            int value = list.get(i);
            LogUtils.d(TAG, "value: " + value);
            if (value == -6666) {
                dataItem.setTemperature(0);
                dataItem.setType(0);
            } else {
                LogUtils.d(TAG, "showType: " + showType);
                if (showType == SHOW_TYPE_CH2O) {
                    // 室内警戒值
                    temperature = value / 100f;
                    dataItem.setTemperature(temperature);
                    dataItem.setType(getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature));
                } else if (showType == SHOW_TYPE_TVOC) {
                    // 建议值
                    temperature = value / 100f;
                    dataItem.setTemperature(temperature);
                    dataItem.setType(getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature));
                } else if (showType == SHOW_TYPE_TEMP) {
                    // 符合室内温度值
                    temperature = value / 10f;
                    dataItem.setTemperature(temperature);
                    dataItem.setType(getTempType(temperature));
                } else if (showType == SHOW_TYPE_PM25) {
                    // 符合室内PM25浓度值
                    temperature = value;
                    dataItem.setTemperature(temperature);
                    dataItem.setType(getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature));
                } else if (showType == SHOW_TYPE_COMPREHENSIVE) {
                    // 综合指数
                    dataItem.setTemperature(value);
                    dataItem.setType(getComprehensiveType(value));
                } else if (showType == SHOW_TYPE_HUM) {
                    // 符合室内湿度值
                    temperature = value / 10f;
                    dataItem.setTemperature(temperature);
                    dataItem.setType(getHumType(temperature));
                }
            }
            // The lowest value starts at the first reading handled and only goes down from there.
            // Empty readings count as 0 here, and the result is passed to the scale view.
            if (i == size - 1) {
                lowestTemperature = dataItem.getTemperature();
            }
            if (dataItem.getTemperature() < lowestTemperature) {
                lowestTemperature = dataItem.getTemperature();
            }
            dataItems.add(dataItem);
        }

        // timeItems always holds the leading item, so only an empty reading list skips drawing and
        // shows the dashed toast.
        if (dataItems.size() > 0 && timeItems.size() > 0) {
            MyChartView view = new MyChartView(this, dataItems, timeItems, standardMinTemperature, standardMaxTemperature,
                    maxTemperature, mShowType, minTemperature);
            indexHorizontalScrollView.setToday24HourView(view);
            indexHorizontalScrollView.addView(view);
            LineChartScaleView chart = new LineChartScaleView(this, maxTemperature, standardMinTemperature, standardMaxTemperature,
                    lowestTemperature, mShowType);
            chartLineView.addView(chart);
        } else
            showTs("----------");
    }

    /**
     * 返回测量数据结果并初始化数据数组
     */
    public void initDayData(int dateCount, int posYearFirstMonth, List<String> dateList, List<Float> comprehensiveList, List<Float> ch2oList,
                            List<Float> tvocList, List<Float> pm25List, List<Float> tempList,
                            List<Float> humList, float comprehensiveMax, float comprehensiveMin,
                            float ch2oMax, float ch2oMin,
                            float tvocMax, float tvocMin,
                            float pm25Max, float pm25Min,
                            float tempMax, float tempMin,
                            float humMax, float humMin) {
        // -1 keeps the previous year label index.
        if (posYearFirstMonth != -1) {
            mShowYearIndex = posYearFirstMonth;
        }
        // The old date list is cleared, then the field points at the caller's list itself, so
        // later changes to dateList show up in the chart.
        mDateList.clear();
        mDateList = dateList;
        mComprehensiveList.clear();
        mComprehensiveList.addAll(comprehensiveList);
        mCh2oList.clear();
        mCh2oList.addAll(ch2oList);
        mTvocList.clear();
        mTvocList.addAll(tvocList);
        mPm25List.clear();
        mPm25List.addAll(pm25List);
        mTempList.clear();
        mTempList.addAll(tempList);
        mHumList.clear();
        mHumList.addAll(humList);

        /** 最接近值
         * 条目数   样本数     max_index   min_index
         * 15      30          0           1
         * 30      60          2           3
         * */
        int max_index = dateCount / 15 * 2 - 2;
        int min_index = dateCount / 15 * 2 - 1;

        // A -6666 extreme is stored as 0, so the chart scale gets 0 for that measure.
        mComprehensiveMaxMin[max_index] = comprehensiveMax == -6666f ? 0 : comprehensiveMax;
        mComprehensiveMaxMin[min_index] = comprehensiveMin == -6666f ? 0 : comprehensiveMin;
        mCh2oMaxMin[max_index] = ch2oMax == -6666f ? 0 : ch2oMax;
        mCh2oMaxMin[min_index] = ch2oMin == -6666f ? 0 : ch2oMin;
        mTvocMaxMin[max_index] = tvocMax == -6666f ? 0 : tvocMax;
        mTvocMaxMin[min_index] = tvocMin == -6666f ? 0 : tvocMin;
        mPm25MaxMin[max_index] = pm25Max == -6666f ? 0 : pm25Max;
        mPm25MaxMin[min_index] = pm25Min == -6666f ? 0 : pm25Min;
        mTempMaxMin[max_index] = tempMax == -6666f ? 0 : tempMax;
        mTempMaxMin[min_index] = tempMin == -6666f ? 0 : tempMin;
        mHumMaxMin[max_index] = humMax == -6666f ? 0 : humMax;
        mHumMaxMin[min_index] = humMin == -6666f ? 0 : humMin;

        // Only the day chart is redrawn.
        refreshDayChart(mShowType);
    }

    /**
     * 刷新天数据的图表
     */
    private void refreshDayChart(int showType) {
        // Both day containers are emptied first, so repeated refreshes don't stack chart views.
        indexHorizontalScrollView2.removeAllViews();
        chartLineView2.removeAllViews();
        List<MyDataItem> dataItems = new ArrayList<>();
        List<MyTimeItem> timeItems = new ArrayList<>();
        List<Float> list = new ArrayList<>();
        float maxTemperature = 0;
        float minTemperature = 0;
        float standardMinTemperature = 40;
        float standardMaxTemperature = 40;
        // 15 days reads slots 0 and 1 and 30 days reads slots 2 and 3; for example, 30 * 2 / 15 -
        // 2 = 2.
        int max_index = mDay * 2 / 15 - 2;
        int min_index = mDay * 2 / 15 - 1;
        switch (showType) {
            case SHOW_TYPE_COMPREHENSIVE:
                list = mComprehensiveList;
                standardMinTemperature = 50;
                standardMaxTemperature = 100;

                maxTemperature = mComprehensiveMaxMin[max_index];
                minTemperature = mComprehensiveMaxMin[min_index];
                break;
            case SHOW_TYPE_CH2O:
                list = mCh2oList;
                standardMinTemperature = ConfigUtil.sCh2oStandardValue / 100f;
                standardMaxTemperature = 80 / 1000f;

                maxTemperature = mCh2oMaxMin[max_index] / 100f;
                minTemperature = mCh2oMaxMin[min_index] / 100f;
                break;
            case SHOW_TYPE_TVOC:
                list = mTvocList;
                standardMinTemperature = ConfigUtil.sTvocStandardValue / 100f;
                standardMaxTemperature = ConfigUtil.sTvocStandardValue / 100f;

                maxTemperature = mTvocMaxMin[max_index] / 100f;
                minTemperature = mTvocMaxMin[min_index] / 100f;
                break;
            case SHOW_TYPE_PM25:
                list = mPm25List;
                standardMinTemperature = ConfigUtil.sPm25StandardValue;
                standardMaxTemperature = 100;

                maxTemperature = mPm25MaxMin[max_index];
                minTemperature = mPm25MaxMin[min_index];
                break;
            case SHOW_TYPE_TEMP:
                list = mTempList;
                standardMinTemperature = 14;
                standardMaxTemperature = 28;

                maxTemperature = mTempMaxMin[max_index] / 10f;
                minTemperature = mTempMaxMin[min_index] / 10f;
                break;
            case SHOW_TYPE_HUM:
                list = mHumList;
                standardMinTemperature = 40;
                standardMaxTemperature = 40;

                maxTemperature = mHumMaxMin[max_index] / 10f;
                minTemperature = mHumMaxMin[min_index] / 10f;
                break;
            default:
                standardMinTemperature = 0;
                standardMaxTemperature = 0;
                break;
        }

        // Always builds exactly 15 or 30 items, with index 0 added last. Indices past the end of
        // the date or value list get no time text and value 0, so a chart is drawn even for short
        // or empty lists.
        for (int i = mDay == DAY_15 ? DAY_15 - 1 : DAY_30 - 1; i >= 0; i--) {
            MyDataItem dataItem = new MyDataItem();
            MyTimeItem timeItem = new MyTimeItem();
            if (mDateList != null && !mDateList.isEmpty() && i < mDateList.size()) {
                timeItem.setTime(mDateList.get(i));
            }
            float temperature = i < list.size() ? list.get(i) : 0;
            // A -6666 value gives a temperature of 0 and a time type of 0, and leaves the data
            // item's type unset. Any other value is scaled per measure and typed.
            if (temperature == -6666f) {
                timeItem.setType(0);
                dataItem.setTemperature(0);
            } else {
                switch (mShowType) {
                    case SHOW_TYPE_COMPREHENSIVE:
                        dataItem.setTemperature(temperature);
                        dataItem.setType(getComprehensiveType((int) temperature));
                        break;
                    case SHOW_TYPE_CH2O:
                        temperature = temperature / 100f;
                        dataItem.setTemperature(temperature);
                        dataItem.setType(getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature));
                        break;
                    case SHOW_TYPE_TVOC:
                        temperature = temperature / 100f;
                        dataItem.setTemperature(temperature);
                        dataItem.setType(getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature));
                        break;
                    case SHOW_TYPE_PM25:
                        dataItem.setTemperature(temperature);
                        dataItem.setType(getCh2oOrTvocOrPm25Type(temperature, standardMinTemperature, standardMaxTemperature));
                        break;
                    case SHOW_TYPE_TEMP:
                        temperature = temperature / 10f;
                        dataItem.setTemperature(temperature);
                        dataItem.setType(getTempType(temperature));
                        break;
                    case SHOW_TYPE_HUM:
                        temperature = temperature / 10f;
                        dataItem.setTemperature(temperature);
                        dataItem.setType(getHumType(temperature));
                        break;
                    default:
                        break;
                }
            }
            // Only the item at mShowYearIndex gets the current year as its day label.
            if (mShowYearIndex != -1 && mShowYearIndex == i) {
                timeItem.setDay(String.valueOf(Kits.Date.getYear(System.currentTimeMillis())));
            }
            timeItems.add(timeItem);
            dataItems.add(dataItem);
        }

        // 画表
        if (dataItems.size() > 0 && timeItems.size() > 0) {
            // The item lists always have 15 or 30 entries, so this chart is always built. Its
            // scale receives the stored minimum, whereas the hour scale receives the lowest drawn
            // reading.
            MyChartViewRect view = new MyChartViewRect(this, dataItems, timeItems, standardMinTemperature, standardMaxTemperature,
                    maxTemperature, mShowType);
            indexHorizontalScrollView2.setToday24HourView(view);
            indexHorizontalScrollView2.addView(view);
            LineChartScaleViewRect chart = new LineChartScaleViewRect(this, maxTemperature, standardMinTemperature, standardMaxTemperature,
                    minTemperature, mShowType);
            chartLineView2.addView(chart);
        }
    }

    /**
     * 删除历史数据
     */
    public void resetData() {
        // Every stored slot is marked -6666 instead of being cleared, so both charts keep their
        // length and draw each slot as empty with type 0. Each loop indexes five more lists by the
        // first list's size, so those lists must be at least that long.
        int size = mComprehensiveHourList.size();
        for (int i = 0; i < size; i++) {
            mComprehensiveHourList.set(i, -6666);
            mCh2oHourList.set(i, -6666);
            mTvocHourList.set(i, -6666);
            mPm25HourList.set(i, -6666);
            mTempHourList.set(i, -6666);
            mHumHourList.set(i, -6666);
        }

        size = mComprehensiveHourAverageList.size();
        for (int i = 0; i < size; i++) {
            mComprehensiveHourAverageList.set(i, -6666);
            mCh2oHourAverageList.set(i, -6666);
            mTvocHourAverageList.set(i, -6666);
            mPm25HourAverageList.set(i, -6666);
            mTempHourAverageList.set(i, -6666);
            mHumHourAverageList.set(i, -6666);
        }

        size = mComprehensiveList.size(); // dayCount
        for (int i = 0; i < size; i++) {
            mComprehensiveList.set(i, -6666f);
            mCh2oList.set(i, -6666f);
            mTvocList.set(i, -6666f);
            mPm25List.set(i, -6666f);
            mTempList.set(i, -6666f);
            mHumList.set(i, -6666f);
        }

        // Every max/min slot, for both windows of both charts, is set to 0.
        size = 4;
        for (int i = 0; i < size; i++) {
            mHourComprehensiveMaxMin[i] = 0;
            mHourCh2oMaxMin[i] = 0;
            mHourTvocMaxMin[i] = 0;
            mHourPm25MaxMin[i] = 0;
            mHourTempMaxMin[i] = 0;
            mHourHumMaxMin[i] = 0;

            mComprehensiveMaxMin[i] = 0;
            mCh2oMaxMin[i] = 0;
            mTvocMaxMin[i] = 0;
            mPm25MaxMin[i] = 0;
            mTempMaxMin[i] = 0;
            mHumMaxMin[i] = 0;
        }

        // Both charts are redrawn from the emptied data.
        refreshHourChart(mShowType);
        refreshDayChart(mShowType);
    }

    /**
     * -6666 gives 0. Up to the min bound gives 3, up to the max bound gives 4, and above that
     * gives 5. TVOC passes the same value for both bounds, so it only yields 3 or 5, and PM2.5
     * with max 100 maps 120 to 5.
     */
    private int getCh2oOrTvocOrPm25Type(float temperature, float standardMinTemperature, float standardMaxTemperature) {
        int type;
        if (temperature == -6666f) {
            type = 0;
        } else if (temperature <= standardMinTemperature) {
            type = 3;
        } else if (temperature <= standardMaxTemperature) {
            type = 4;
        } else {
            type = 5;
        }
        return type;
    }

    /**
     * 0 无数据
     * <p>
     * 3 :<=20
     * 4 :20-80
     * 5 :>80
     *
     * @param temperature 综合指数
     * @return type
     */
    private int getComprehensiveType(int temperature) {
        // The three middle branches all return 4, so any value from 21 through 80 gives 4. Exactly
        // 20 gives 3 and 81 gives 5.
        int type;
        if (temperature == -6666) {
            type = 0;
        } else if (temperature <= 20) {
            type = 3;
        } else if (temperature <= 40) {
            type = 4;
        } else if (temperature <= 60) {
            type = 4;
        } else if (temperature <= 80) {
            type = 4;
        } else {
            type = 5;
        }
        return type;
    }

    /**
     * Over 30 up to 60 gives 3. Over 20 up to 30, or over 60 and under 80, gives 4. Anything else
     * gives 5, including 20 and below and 80 and above. Callers pass values already divided by 10,
     * so raw 655 becomes 65.5 and gives 4.
     */
    private int getHumType(float temperature) {
        int type;
        if (temperature == -6666f) {
            type = 0;
        } else if (temperature <= 60 && temperature > 30) {
            type = 3;
        } else if ((temperature > 20 && temperature <= 30) || (temperature > 60 && temperature < 80)) {
            type = 4;
        } else {
            type = 5;
        }
        return type;
    }

    /**
     * 0 无数据
     * <p>
     * 3 :18-28
     * 4 :14-18，28-32
     * 5 :<14;>32
     *
     * @param temperature 温度值
     * @return type
     */
    private int getTempType(float temperature) {
        // As coded, 18 itself gives 4 and 28 gives 3, while exactly 14 and exactly 32 both fall to
        // 5. Raw 325 becomes 32.5 and gives 5.
        int type;
        if (temperature == -6666f) {
            type = 0;
        } else if (temperature <= 28 && temperature > 18) {
            type = 3;
        } else if ((temperature > 14 && temperature <= 18) || (temperature > 28 && temperature < 32)) {
            type = 4;
        } else {
            type = 5;
        }
        return type;
    }
}
