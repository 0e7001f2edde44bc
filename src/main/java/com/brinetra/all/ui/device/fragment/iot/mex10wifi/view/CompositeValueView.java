/*
 * Shows six air readings (formaldehyde, VOCs, PM2.5, PM10, temperature, humidity) in child
 * CompositeIndexView tiles that exist only after inflation. onFinishInflate binds the tiles, sets
 * their titles and decides whether the PM tiles are enabled, so refreshIndexViewValue must only be
 * called after inflation has finished. refreshIndexViewValue turns raw integer readings into
 * scaled display strings with units. It then passes the same raw values to
 * refreshViewStandardBackground, which picks each tile's background from ConfigUtil standards or
 * from fixed temperature and humidity bands.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.util.ConfigUtil;

import java.text.DecimalFormat;

public class CompositeValueView extends ConstraintLayout{

    private static final String TAG = "CompositeValueView";

    //甲醛
    private CompositeIndexView mCh2oIndexView;
    //VOCs
    private CompositeIndexView mTvocIndexView;
    //PM2.5
    private CompositeIndexView mPm25IndexView;
    //PM10
    private CompositeIndexView mPm10IndexView;
    //温度
    private CompositeIndexView mTempIndexView;
    //湿度
    private CompositeIndexView mHumIndexView;

    /**
     * Two-decimal format for the gas readings, which arrive in hundredths; for example a raw 8
     * becomes 0.08 and displays as "0.08".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * One-decimal format for temperature and humidity, which arrive in tenths.
     */
    private DecimalFormat mSingleFormat = new DecimalFormat("0.0");
    private TextView tvTips;
    /**
     * Context kept from the constructor and used for every string lookup in this view.
     */
    private Context mContext;


    public CompositeValueView(Context context) {
        this(context, null);
    }

    public CompositeValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositeValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup needs the inflated layout to contain the id; a missing tile id leaves its
        // field null, and initIndexViewTitle then throws on it.
        tvTips = (TextView)findViewById(R.id.tv_tips);
        mCh2oIndexView = (CompositeIndexView)findViewById(R.id.air_parameter_ch2o);
        mTvocIndexView = (CompositeIndexView)findViewById(R.id.air_parameter_tvoc);
        mPm25IndexView = (CompositeIndexView)findViewById(R.id.air_parameter_pm25);
        mPm10IndexView = (CompositeIndexView)findViewById(R.id.air_parameter_pm10);
        mTempIndexView = (CompositeIndexView)findViewById(R.id.air_parameter_temp);
        mHumIndexView = (CompositeIndexView)findViewById(R.id.air_parameter_hum);

        initIndexViewTitle();

    }

    private void initIndexViewTitle(){
        //设置甲醛标题
        mCh2oIndexView.setCompositeIndexTitle(mContext.getString(R.string.composite_ch2o_title));
        mTvocIndexView.setCompositeIndexTitle(mContext.getString(R.string.composite_tvoc_title));
        mPm25IndexView.setCompositeIndexTitle(mContext.getString(R.string.composite_pm25_title));
        mPm10IndexView.setCompositeIndexTitle(mContext.getString(R.string.composite_pm10_title));
        mTempIndexView.setCompositeIndexTitle(mContext.getString(R.string.composite_temp_title));
        mHumIndexView.setCompositeIndexTitle(mContext.getString(R.string.composite_hum_title));
        // The PM2.5 and PM10 tiles are enabled only when the application-wide flag equals 1. The
        // flag is read once here, so a later change shows only after the view is inflated again.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            mPm25IndexView.setEnabled(true);
            mPm10IndexView.setEnabled(true);
        } else {
            mPm25IndexView.setEnabled(false);
            mPm10IndexView.setEnabled(false);
        }
    }

    /**
     * 更新各个view值
     * @param ch2o
     * @param tvoc
     * @param pm25
     * @param pmLastHourPeak
     * @param pm10
     * @param temp
     * @param hum
     */
    public void refreshIndexViewValue(int ch2o, int tvoc, int pm25, int pmLastHourPeak, int pm10,
                                      int temp, int hum) {

        // A negative VOC reading is clamped to 0, and the background step also receives the
        // clamped value.
        if (tvoc < 0) {
            tvoc = 0;
        }
        // Gas values are divided by 100 as doubles, so a raw 125 shows as "1.25". The VOC tile
        // reuses the formaldehyde unit string.
        String ch2oString = mDecimalFormat.format((double)ch2o/100);
        mCh2oIndexView.setCompositeIndexValue(ch2oString, mContext.getString(R.string.composite_ch2o_unit));
        String tvocString = mDecimalFormat.format((double)tvoc/100);
        mTvocIndexView.setCompositeIndexValue(tvocString, mContext.getString(R.string.composite_ch2o_unit));

        // PM values are shown as plain integers, with no scaling.
        String pm25String = String.valueOf(pm25);
        mPm25IndexView.setCompositeIndexValue(pm25String,mContext.getString(R.string.composite_pm_unit));
        String pm10String = String.valueOf(pm10);
        mPm10IndexView.setCompositeIndexValue(pm10String, mContext.getString(R.string.composite_pm_unit));

        // Temperature and humidity are divided by 10 as floats, so a raw 253 shows as "25.3".
        String tempString = String.valueOf(mSingleFormat.format((float)temp/10));
        mTempIndexView.setCompositeIndexValue(tempString, mContext.getString(R.string.composite_temp_unit));
        String humString = String.valueOf(mSingleFormat.format((float)hum/10));
        mHumIndexView.setCompositeIndexValue(humString,mContext.getString(R.string.composite_hum_unit));

        refreshViewStandardBackground(ch2o, tvoc, pm25, pmLastHourPeak, pm10, temp, hum);

    }

    /**
     * 适配各个view
     */
    private void refreshViewStandardBackground(int ch2o, int tvoc, int pm25, int pmLastHourPeak, int pm10,
                                               int temp, int hum) {
        // Each gas and PM tile receives its raw value, the ConfigUtil standard, and twice that
        // standard as its two comparison bounds.
        mCh2oIndexView.setViewStandardBackground(ch2o, ConfigUtil.sCh2oStandardValue, ConfigUtil.sCh2oStandardValue * 2);
        mTvocIndexView.setViewStandardBackground(tvoc, ConfigUtil.sTvocStandardValue, ConfigUtil.sTvocStandardValue * 2);
        mPm25IndexView.setViewStandardBackground(pm25, ConfigUtil.sPm25StandardValue, ConfigUtil.sPm25StandardValue * 2);
        mPm10IndexView.setViewStandardBackground(pm10, ConfigUtil.sPm10StandardValue, ConfigUtil.sPm10StandardValue * 2);
        System.out.println("base--temp-->" + temp / 10);
        // Integer division truncates before banding. A raw 253 becomes 25, which getTempType puts
        // in band 1; a raw 289 becomes 28, also band 1, even though it displays as 28.9.
        mTempIndexView.setTempAndHumBackground(getTempType(temp/10));
        System.out.println("base--hum-->" + hum / 10);
        mHumIndexView.setTempAndHumBackground(getHumType(hum/10));
    }

    /**
     * Divides the reading by 10 and bands it against the ConfigUtil temperature limits. It returns
     * 1 strictly between the low and high warn values, 2 from a warn value up to but not reaching
     * the matching alarm value, 3 at or beyond an alarm value, and 0 for exactly -6666.
     */
    private int getTemp(float value) {
        if (value == -6666) {
            return 0;
        } else if ((value / 10) < ConfigUtil.sTempHighWarnValue && (value / 10) > ConfigUtil.sTempLowWarnValue) {
            return 1;
        } else if (((value / 10) >= ConfigUtil.sTempHighWarnValue && (value / 10) < ConfigUtil.sTempHighAlarmValue) || ((value / 10) <= ConfigUtil.sTempLowWarnValue && (value / 10) > ConfigUtil.sTempLowAlarmValue)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Same banding as getTemp, but using the ConfigUtil humidity warn and alarm limits.
     */
    private int getHum(float value) {
        if (value == -6666) {
            return 0;
        } else if ((value / 10) < ConfigUtil.sHumHighWarnValue && (value / 10) > ConfigUtil.sHumLowWarnValue) {
            return 1;
        } else if (((value / 10) >= ConfigUtil.sHumHighWarnValue && (value / 10) < ConfigUtil.sHumHighAlarmValue) || ((value / 10) <= ConfigUtil.sHumLowWarnValue && (value / 10) > ConfigUtil.sHumLowAlarmValue)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Fixed humidity bands on a value that is already scaled. It returns 1 for above 30 up to 60,
     * 2 for above 20 up to 30 or above 60 and below 80, 3 otherwise, and 0 for exactly -6666; for
     * example 65 gives 2 and 80 gives 3.
     */
    private int getHumType(float value) {
        if (value == -6666) {
            return 0;
        } else if (value <= 60 && value > 30) {
            return 1;
        } else if ((value <= 30 && value > 20) || (value > 60 && value < 80)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Fixed temperature bands. It returns 1 for above 18 up to 28, 2 for above 14 up to 18 or
     * above 28 and below 32, 3 otherwise, and 0 for exactly -6666; for example 30 gives 2 and 14
     * gives 3.
     */
    private int getTempType(float value) {
        if (value == -6666) {
            return 0;
        } else if (value <= 28 && value > 18) {
            return 1;
        } else if ((value <= 18 && value > 14) || (value > 28 && value < 32)) {
            return 2;
        } else {
            return 3;
        }
    }




}
