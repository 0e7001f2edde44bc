/*
 * Shows hourly readings of one air-quality measure for the current device. initData reads the
 * measure name and current value from the intent, fills the title, label, unit and value text, and
 * then asks the presenter for hourly data for ConfigUtil.CURRENT_DEVICE_ID. mapping takes the
 * AirHour response and pulls the field that matches typeName from each hourly record. It also
 * formats each record's timestamp as HH:mm and hands both lists to AchievementsLineChartManager to
 * draw on mLineChart.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.github.mikephil.charting.charts.LineChart;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.model.AirHour;
import com.brinetra.all.model.AirHourChart;
import com.brinetra.all.present.airCleaner.AllAroundDetectionHourP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.line_manager.AchievementsLineChartManager;
import com.brinetra.all.widget.line_manager.LineChartNewManager;
import com.brinetra.all.widget.line_manager.data.IncomeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AllAroundDetectionHourActivity extends BaseActivity<AllAroundDetectionHourP> {

    public void setTvActiveSuccess(String str) {

    }

    public void setBtnOperation(String str) {

    }

    private static final String TAG = AllAroundDetectionHourActivity.class.getSimpleName();

    /**
     * Launches this screen with only the mIsConfigureType extra. typeName and parameterValue,
     * which initData reads, are not set by this helper, so this path falls back to the empty name.
     */
    public static void start(Activity activity, int configureType) {
        Router.newIntent(activity)
                .to(AllAroundDetectionHourActivity.class)
                .putInt("mIsConfigureType", configureType)
                .launch();
    }

    @BindView(R.id.iv_back)
    MyImageView iv_back;
    @BindView(R.id.base_titlebar_back)
    TextView base_titlebar_back;
    @BindView(R.id.lineChart)
    LineChart mLineChart;

    /**
     * Assigned in mapping only when there is at least one record to plot.
     */
    AchievementsLineChartManager achievementsLineChartManager;
    private LineChartNewManager lineChartManager1;
    private List<IncomeBean> incomeBeanJiaquanList = new ArrayList<>();
    /**
     * These are parallel lists for the chart: the i-th label in time belongs to the i-th value in
     * number. That is why mapping fills and reverses them together.
     */
    List<String> time = new ArrayList<>();
    List<Double> number = new ArrayList<>();
    @BindView(R.id.base_titlebar_text)
    TextView base_titlebar_text;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.tv_parameterValue)
    TextView tv_parameterValue;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    private String parameterValue;
    private String typeName = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to the empty string so the equals checks below and in mapping cannot throw. An
        // empty name matches no branch, which leaves the unit and value text unchanged.
        typeName = getIntent().getStringExtra("typeName");
        if (typeName == null) typeName = "";
        // May be null when the extra is absent; string concatenation then shows the text null in
        // front of the unit.
        parameterValue = getIntent().getStringExtra("parameterValue");

        base_titlebar_text.setText(typeName+"检测");
        tv_typeName.setText("当前"+typeName);
        if(typeName.equals("甲醛")){
            unit.setText("单位:甲醛 mg/m³");
            // Example: a value of 0.05 gives 0.05mg/m³, which has length 9, so the span from 4 to
            // 9 covers exactly the five unit characters. Each branch subtracts its own unit
            // length: 2 for °C, 1 for %, 3 for ppm.
            SpannableString spannableString = new SpannableString(parameterValue+"mg/m³");
            // 单位部分使用较小字号
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }else if(typeName.equals("TVOC")){
            unit.setText("单位:TVOC mg/m³");
            SpannableString spannableString = new SpannableString(parameterValue+"mg/m³");
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }else if(typeName.equals("PM2.5")){
            unit.setText("单位:PM2.5 mg/m³");
            SpannableString spannableString = new SpannableString(parameterValue+"mg/m³");
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }else if(typeName.equals("PM10")){
            unit.setText("单位:PM10 mg/m³");
            SpannableString spannableString = new SpannableString(parameterValue+"mg/m³");
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }else if(typeName.equals("温度")){
            unit.setText("单位:温度 °C");
            SpannableString spannableString = new SpannableString(parameterValue+"°C");
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }else if(typeName.equals("湿度")){
            unit.setText("单位:湿度 %");
            SpannableString spannableString = new SpannableString(parameterValue+"%");
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }else if(typeName.equals("二氧化碳")){
            unit.setText("单位:二氧化碳 ppm");
            SpannableString spannableString = new SpannableString(parameterValue+"ppm");
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), spannableString.length()-3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_parameterValue.setText(spannableString);
        }

        // Runs after the text is set, even when typeName is empty. It passes the same name that
        // mapping later uses to choose the field.
        getP().getHourData(ConfigUtil.CURRENT_DEVICE_ID,typeName);
    }

    /**
     * Fills the chart from an hourly response. Each of the three guards (no data object, no list,
     * empty list) hides the chart with INVISIBLE, which keeps its layout space, and shows the
     * no-data message through showTs.
     */
    public void mapping(AirHour airHour){
        if(airHour.getData()==null){
            mLineChart.setVisibility(View.INVISIBLE);
            showTs("暂无数据");
            return;
        }
        if(airHour.getData().getData()==null){
            mLineChart.setVisibility(View.INVISIBLE);
            showTs("暂无数据");
            return;
        }
        if(airHour.getData().getData().size()==0){
            mLineChart.setVisibility(View.INVISIBLE);
            showTs("暂无数据");
            return;
        }
        for(int i=0;i<airHour.getData().getData().size();i++){
            AirHourChart airHourChart = airHour.getData().getData().get(i);
            // Picks the field that matches typeName. Several getters are cast to double so that
            // every measure fits the one List<Double>.
            if(typeName.equals("甲醛")){
                number.add(airHourChart.getMethanal());
            }else if(typeName.equals("TVOC")){
                number.add((double) airHourChart.getTvoc());
            }else if(typeName.equals("PM2.5")){
                number.add((double) airHourChart.getPm25());
            }else if(typeName.equals("PM10")){
                number.add((double) airHourChart.getPm10());
            }else if(typeName.equals("温度")){
                number.add(airHourChart.getTemperature());
            }else if(typeName.equals("湿度")){
                number.add(airHourChart.getHumidity());
            }else if(typeName.equals("二氧化碳")){
                number.add((double) airHourChart.getCo2());
            }

            // The formatted timestamp is added for every record, whichever branch matched above.
            time.add(longToDate(airHourChart.getAlmightyTime()));
        }
        if(time.size()>0) {
            // Both lists are reversed together, which keeps the index pairing. The chart therefore
            // receives the records in the opposite order from the response.
            Collections.reverse(time);
            Collections.reverse(number);
            achievementsLineChartManager =
                    new AchievementsLineChartManager(mLineChart, this, time, number);
        }

    }

    /**
     * Formats epoch milliseconds as hour and minute in the device's default time zone; for
     * example, 0 gives 00:00 in UTC and 08:00 at UTC+8. A new formatter is made on each call, so
     * no SimpleDateFormat instance is shared.
     */
    public String longToDate(long time) {
        Date dat = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(dat);
    }

    /**
     * 网络异常
     */
    @Override
    public void showNetError() {
        // Shows a short toast with the net_error string, using the application context.
        ToastUtil.showShort(getApplicationContext(), R.string.net_error);
    }

    @Override
    public AllAroundDetectionHourP newP() {
        return new AllAroundDetectionHourP();
    }

    /**
     * Back closes this screen. The history entry opens AllAroundDetectionHistoryActivity and
     * passes typeName on to it.
     */
    @OnClick({R.id.iv_back, R.id.rl_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_history:
                Router.newIntent(context)
                        .to(AllAroundDetectionHistoryActivity.class)
                        .putString("typeName",typeName)
                        .launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_around_detection_hour;
    }

}
