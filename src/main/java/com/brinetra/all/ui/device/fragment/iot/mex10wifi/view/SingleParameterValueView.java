/*
 * Displays the details of one pollutant: two circular progress gauges with percentage labels, and
 * four value slots (average, inhaled, peak, alarm), each holding title, value and unit text views.
 * onFinishInflate binds these children and caps both gauges at 100, and the other methods rely on
 * those bindings. refreshPercentValue parses string percentages and shows placeholders if parsing
 * fails. The set*Value methods route through setValue, which picks the title and unit from a type
 * code and a PM flag. getSpannableString and getCh2oOrPmSpannableString turn the numeric part of a
 * formatted sentence black and make it larger.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;
import com.brinetra.all.widget.CircleProgressView;

public class SingleParameterValueView extends ConstraintLayout {

    private static final String TAG = "SingleParameterValueView";

    //平均值
    private static final int TYPE_AVERAGE = 100;
    //吸入值
    private static final int TYPE_INHALE = 101;
    //峰值
    private static final int TYPE_PEAK = 102;
    //报警
    private static final int TYPE_ALARM = 103;

    /**
     * Gauges and labels for the two percentage comparisons.
     */
    private CircleProgressView mCpOutNationalStandard;
    private CircleProgressView mCpSuperiorCityFamily;
    private TextView mTvOutNationalStandard;
    private TextView mTvSuperiorCityFamily;
    /**
     * Included slot layouts; each is expected to contain tv_title, tv_value, tv_unit and
     * linear_alarm.
     */
    private View airParameterAverage;
    private View airParameterInhale;
    private View airParameterPeak;
    private View airParameterAlarm;

    private Context mContext;

    public SingleParameterValueView(Context context) {
        this(context, null);
    }

    public SingleParameterValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleParameterValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d("测试1","标准");
        mCpOutNationalStandard = (CircleProgressView)findViewById(R.id.cp_out_national_standard);
        mCpSuperiorCityFamily = (CircleProgressView)findViewById(R.id.cp_superior_city_family);
        mTvOutNationalStandard = (TextView)findViewById(R.id.tv_out_national_standard_value);
        mTvSuperiorCityFamily = (TextView)findViewById(R.id.tv_superior_city_family_value);
        // With a maximum of 100, the progress value maps directly to a percentage of the gauge.
        mCpOutNationalStandard.setMax(100);
        mCpSuperiorCityFamily.setMax(100);

        airParameterAverage = findViewById(R.id.air_parameter_average);
        airParameterInhale = findViewById(R.id.air_parameter_inhale);
        airParameterPeak = findViewById(R.id.air_parameter_peak);
        airParameterAlarm = findViewById(R.id.air_parameter_alarm);

    }

    /**
     * 更新百分比view值
     * @param outNationalStandardValue
     * @param superiorCityFamilyValue
     */
    public void refreshPercentValue(String outNationalStandardValue, String superiorCityFamilyValue) {
        // Both strings are parsed before any view is touched, so a failure in either one (null or
        // non-numeric text) changes nothing before the fallback resets both gauges together.
        try {
            double outValueDouble = Double.valueOf(outNationalStandardValue);
            double cityValueDouble = Double.valueOf(superiorCityFamilyValue);
            mCpOutNationalStandard.setProgress(outValueDouble);
            mCpSuperiorCityFamily.setProgress(cityValueDouble);
            // The gauge keeps the fractional value but the label truncates it: "45.7" sets
            // progress to 45.7 and shows 45, and the span styles those two characters at the start
            // of the formatted text.
            mTvOutNationalStandard.setText(getSpannableString(String.format(mContext.getString(R.string.air_parameter_percent), String.valueOf((int) outValueDouble)), String.valueOf((int) outValueDouble)));
            mTvSuperiorCityFamily.setText(getSpannableString(String.format(mContext.getString(R.string.air_parameter_percent), String.valueOf((int) cityValueDouble)), String.valueOf((int) cityValueDouble)));
        } catch (Exception e) {
            refreshPercentDefaultValue();
        }
    }

    /**
     * Resets both gauges to 0 and fills both labels with the empty_value placeholder, styled the
     * same way as a real value.
     */
    private void refreshPercentDefaultValue() {
        mCpOutNationalStandard.setProgress(0.0);
        mCpSuperiorCityFamily.setProgress(0.0);
        mTvOutNationalStandard.setText(getSpannableString(String.format(mContext.getString(R.string.air_parameter_percent), mContext.getResources().getString(R.string.empty_value)), mContext.getResources().getString(R.string.empty_value)));
        mTvSuperiorCityFamily.setText(getSpannableString(String.format(mContext.getString(R.string.air_parameter_percent), mContext.getResources().getString(R.string.empty_value)), mContext.getResources().getString(R.string.empty_value)));
    }

    /**
     * Writes the value first, then chooses the title and unit from the type code. The inhale slot
     * always uses unit_tvoc whatever isPm says, and an unknown type leaves the title and unit as
     * they were.
     */
    private void setValue(View view, int type, String value, boolean isPm) {
        TextView textTitle = (TextView)view.findViewById(R.id.tv_title);
        TextView textValue = (TextView)view.findViewById(R.id.tv_value);
        TextView textUnit = (TextView)view.findViewById(R.id.tv_unit);
        textValue.setText(value);
        switch (type) {
            case TYPE_AVERAGE:
                textTitle.setText(mContext.getString(R.string.average));
                if (isPm) {
                    textUnit.setText(mContext.getString(R.string.unit_pm));
                } else {
                    textUnit.setText(mContext.getString(R.string.unit_tvoc_average));
                }
                break;
            case TYPE_INHALE:
                textTitle.setText(mContext.getString(R.string.inhale_title));
                textUnit.setText(mContext.getString(R.string.unit_tvoc));
                break;
            case TYPE_PEAK:
                textTitle.setText(mContext.getString(R.string.peak_value_half_hour_title));
                if (isPm) {
                    textUnit.setText(mContext.getString(R.string.unit_pm));
                } else {
                    textUnit.setText(mContext.getString(R.string.unit_tvoc_average));
                }
                break;
            case TYPE_ALARM:
                textTitle.setText(mContext.getString(R.string.alarm_pm_title));
                if (isPm) {
                    textUnit.setText(mContext.getString(R.string.unit_pm));
                } else {
                    textUnit.setText(mContext.getString(R.string.unit_tvoc_average));
                }
                break;
            default:

        }
    }

    public void setAverageValue(boolean isPm, String value) {
        setValue(airParameterAverage, TYPE_AVERAGE, value, isPm);
    }

    public void setInhaleValue(boolean isPm, String value) {
        setValue(airParameterInhale, TYPE_INHALE, value, isPm);
    }

    /**
     * The peak slot shows a range joined by a tilde; for example "12" and "30" give "12~30".
     */
    public void setPeakValue(boolean isPm, String min, String max) {
        setValue(airParameterPeak, TYPE_PEAK, min + "~" + max, isPm);
    }

    public void setAlarmValue(boolean isPm, String value) {
        setValue(airParameterAlarm, TYPE_ALARM, value, isPm);
    }

    /**
     * 设置字符串不同显示效果
     * @param textStr
     * @param valueStr
     * @return
     */
    private SpannableString getSpannableString(String textStr, String valueStr) {
        // Styles the first valueStr.length() characters, so the formatted text must begin with the
        // value; if valueStr is longer than textStr, setSpan throws.
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, valueStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, valueStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public SpannableString getCh2oOrPmSpannableString(boolean isPm, int type, String value, String value1) {
        // The type code must be one of the private constants 100 to 103. Any other value leaves
        // the text empty and both positions at 0.
        String textStr = "";
        int startPosition = 0;
        int endPosition = 0;
        if (isPm) {
            switch (type) {
                case TYPE_AVERAGE:
                    textStr = String.format(mContext.getString(R.string.average_value_pm), value);
                    // The span starts at the title string's length, which assumes the formatted
                    // sentence opens with exactly that title. For a 6-character title and value
                    // "15", the span covers characters 6 to 8.
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.average_value_half_hour_title));
                    endPosition = startPosition + value.length();
                    break;
                case TYPE_INHALE:
                    textStr = String.format(mContext.getString(R.string.inhale_value), value);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.inhale_value_title));
                    endPosition = startPosition + value.length();
                    break;
                case TYPE_PEAK:
                    textStr = String.format(mContext.getString(R.string.peak_value_pm), value, value1);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.peak_value_half_hour_title));
                    // The extra 1 covers the single separator between the two values: with a title
                    // of length 6, "12" and "30" give a span from 6 to 11.
                    endPosition = startPosition + value.length() + 1 + value1.length();
                    break;
                case TYPE_ALARM:
                    textStr = String.format(mContext.getString(R.string.alarm_value_pm), value);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.alarm_value_title));
                    endPosition = startPosition + value.length();
                    break;
                default:
            }
        } else {
            // The non-PM branch differs only in using the ch2o format strings for average, peak
            // and alarm; its inhale case is the same as the PM one.
            switch (type) {
                case TYPE_AVERAGE:
                    textStr = String.format(mContext.getString(R.string.average_value_ch2o), value);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.average_value_half_hour_title));
                    endPosition = startPosition + value.length();
                    break;
                case TYPE_INHALE:
                    textStr = String.format(mContext.getString(R.string.inhale_value), value);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.inhale_value_title));
                    endPosition = startPosition + value.length();
                    break;
                case TYPE_PEAK:
                    textStr = String.format(mContext.getString(R.string.peak_value_ch2o), value, value1);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.peak_value_half_hour_title));
                    endPosition = startPosition + value.length() + 1 + value1.length();
                    break;
                case TYPE_ALARM:
                    textStr = String.format(mContext.getString(R.string.alarm_value_ch2o), value);
                    startPosition = calculatorSpannableStartPosition(mContext.getString(R.string.alarm_value_title));
                    endPosition = startPosition + value.length();
                    break;
                default:

            }
        }
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Looks up the four slots again instead of relying on onFinishInflate, then sets each slot's
     * linear_alarm row to GONE so it takes no layout space. Every slot must contain that id, or
     * setVisibility is called on null.
     */
    public void hideAlarmView() {
        airParameterAverage = findViewById(R.id.air_parameter_average);
        airParameterInhale = findViewById(R.id.air_parameter_inhale);
        airParameterPeak = findViewById(R.id.air_parameter_peak);
        airParameterAlarm = findViewById(R.id.air_parameter_alarm);
        LinearLayout linearAverage = (LinearLayout)airParameterAverage.findViewById(R.id.linear_alarm);
        LinearLayout linearInhale = (LinearLayout)airParameterInhale.findViewById(R.id.linear_alarm);
        LinearLayout linearPeak = (LinearLayout)airParameterPeak.findViewById(R.id.linear_alarm);
        LinearLayout linearALarm = (LinearLayout)airParameterAlarm.findViewById(R.id.linear_alarm);
        linearAverage.setVisibility(GONE);
        linearInhale.setVisibility(GONE);
        linearPeak.setVisibility(GONE);
        linearALarm.setVisibility(GONE);
    }

    /**
     * Returns the title's character count, which is used as the index where the styled value
     * begins.
     */
    private int calculatorSpannableStartPosition(String startPosition) {
        return startPosition.length();

    }
}
