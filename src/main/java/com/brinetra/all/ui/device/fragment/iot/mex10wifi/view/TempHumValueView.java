/*
 * Shows temperature and humidity summaries in four slots reused from the shared air-parameter
 * layout, where each slot has title, value and unit text views. onFinishInflate binds the slots.
 * setTempAndHumValue fills all four through per-slot setters, and each setter calls setValue with
 * a type code that chooses the title and unit. hideAlarmView hides the alarm row inside every
 * slot.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;

public class TempHumValueView extends ConstraintLayout {

    private static final String TAG = "TempHumValueView";

    //平均值
    private static final int TYPE_TEMP_AVERAGE = 100;
    /**
     * Type codes only choose the title and unit inside setValue; which slot a value lands in is
     * fixed by each setter.
     */
    private static final int TYPE_HUM_AVERAGE = 101;
    //峰值
    private static final int TYPE_TEMP_PEAK = 102;
    private static final int TYPE_HUM_PEAK = 103;

    /**
     * Slot fields follow the shared layout ids, not their use here: the inhale slot holds the
     * humidity average and the alarm slot holds the humidity peak range.
     */
    private View airParameterAverage;
    private View airParameterInhale;
    private View airParameterPeak;
    private View airParameterAlarm;

    private Context mContext;

    public TempHumValueView(Context context) {
        this(context, null);
    }

    public TempHumValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TempHumValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        airParameterAverage = findViewById(R.id.air_parameter_average);
        airParameterInhale = findViewById(R.id.air_parameter_inhale);
        airParameterPeak = findViewById(R.id.air_parameter_peak);
        airParameterAlarm = findViewById(R.id.air_parameter_alarm);
    }

    /**
     * Fills all four slots in one call. Each peak pair is joined as "min~max", so "18.2" and
     * "26.5" show as "18.2~26.5".
     */
    public void setTempAndHumValue(String tempAverage, String tempPeakMin, String tempPeakMax,
                                   String humAverage, String humPeakMin, String humPeakMax) {
        setTempAverageValue(tempAverage);
        setHumAverageValue(humAverage);
        setTempPeakValue(tempPeakMin, tempPeakMax);
        setHumPeakValue(humPeakMin, humPeakMax);
    }

    public void setTempAverageValue(String value) {
        setValue(airParameterAverage, TYPE_TEMP_AVERAGE, value);
    }

    public void setHumAverageValue(String value) {
        setValue(airParameterInhale, TYPE_HUM_AVERAGE, value);
    }

    public void setTempPeakValue(String min, String max) {
        setValue(airParameterPeak, TYPE_TEMP_PEAK, min + "~" + max);
    }

    public void setHumPeakValue(String min, String max) {
        setValue(airParameterAlarm, TYPE_HUM_PEAK, min + "~" + max);
    }

    /**
     * Sets the value first, then the title and unit for the type. Both peak types share the
     * peak_pm_title title, and an unknown type leaves the title and unit unchanged.
     */
    private void setValue(View view, int type, String value) {
        TextView textTitle = (TextView)view.findViewById(R.id.tv_title);
        TextView textValue = (TextView)view.findViewById(R.id.tv_value);
        TextView textUnit = (TextView)view.findViewById(R.id.tv_unit);
        textValue.setText(value);
        switch (type) {
            case TYPE_TEMP_AVERAGE:
                textTitle.setText(mContext.getString(R.string.average));
                textUnit.setText(mContext.getString(R.string.unit_temp));
                break;
            case TYPE_HUM_AVERAGE:
                textTitle.setText(mContext.getString(R.string.average));
                textUnit.setText(mContext.getString(R.string.unit_hum));
                break;
            case TYPE_TEMP_PEAK:
                textTitle.setText(mContext.getString(R.string.peak_pm_title));
                textUnit.setText(mContext.getString(R.string.unit_temp));
                break;
            case TYPE_HUM_PEAK:
                textTitle.setText(mContext.getString(R.string.peak_pm_title));
                textUnit.setText(mContext.getString(R.string.unit_hum));
                break;
            default:
        }
    }

    /**
     * Looks up the slots again, then sets each slot's linear_alarm row to GONE. Every slot must
     * contain that id, otherwise setVisibility is called on null.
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
}
