/*
 * A card that shows temperature and humidity side by side, each with a large number and its own
 * rank badge. Each value is converted to text by NumberUtils.floatToStringTwo and inserted into a
 * template, whose leading number is enlarged three times. setTempHumRank then places each reading
 * in one of five bands defined by four ConfigUtil thresholds. The child views come from
 * onFinishInflate, so the setters need inflation to have finished.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NumberUtils;

public class CompositeTemHumRealValueView extends ConstraintLayout {

    private TextView mCompositeTempHumRealValueTitle;
    private TextView mCompositeTempRealValueRank;
    private TextView mCompositeHumRealValueRank;
    private TextView mCompositeTempRealValue;
    private TextView mCompositeHumRealValue;
    private ImageView imgBg;

    private Context mContext;

    public CompositeTemHumRealValueView(Context context) {
        this(context, null);
    }

    public CompositeTemHumRealValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CompositeTemHumRealValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCompositeTempHumRealValueTitle = (TextView) findViewById(R.id.tv_title);
        mCompositeTempRealValueRank = (TextView) findViewById(R.id.tv_temp_rank);
        mCompositeHumRealValueRank = (TextView) findViewById(R.id.tv_hum_rank);
        mCompositeTempRealValue = (TextView) findViewById(R.id.tv_temp_real_value);
        mCompositeHumRealValue = (TextView) findViewById(R.id.tv_hum_real_value);

        imgBg = findViewById(R.id.img_bg);
    }

    public void setCompositeTempHumRealValueTitle(String title) {
        mCompositeTempHumRealValueTitle.setText(title);
    }

    public void setCompositeTempHumRealValueAndRank(float compositeTempValue, float compositeHumValue) {
        // Only the displayed text is formatted; the rank calls below use the unformatted floats.
        String value = String.valueOf(NumberUtils.floatToStringTwo(compositeTempValue));
        String tips = String.format(mContext.getString(R.string.composite_temp_value), value);
        SpannableString ss = getRealValueSpannableString(value, tips);
        mCompositeTempRealValue.setText(ss);

        value = String.valueOf(NumberUtils.floatToStringTwo(compositeHumValue));
        tips = String.format(mContext.getString(R.string.composite_hum_value), value);
        ss = getRealValueSpannableString(value, tips);
        mCompositeHumRealValue.setText(ss);

        // Temperature is ranked against the temperature thresholds and humidity against the
        // humidity thresholds; the boolean decides which badge is written.
        setTempHumRank(true, compositeTempValue, ConfigUtil.sTempLowAlarmValue, ConfigUtil.sTempLowWarnValue, ConfigUtil.sTempHighWarnValue, ConfigUtil.sTempHighAlarmValue);
        setTempHumRank(false, compositeHumValue, ConfigUtil.sHumLowAlarmValue, ConfigUtil.sHumLowWarnValue, ConfigUtil.sHumHighWarnValue, ConfigUtil.sHumHighAlarmValue);
    }

    private SpannableString getRealValueSpannableString(String value, String tips) {
        SpannableString compositeRealValue = new SpannableString(tips);
        // Three times larger, compared with five times on the single-value card, since two values
        // share this card.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(3.0F);

        compositeRealValue.setSpan(sizeSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return compositeRealValue;
    }

    private void setTempHumRank(boolean isTemp, float value, float lowAlarm, float lowWarn, float highWarn, float highAlarm) {
        // Defaults to the "bad" drawable with the "suitable" text, and each band overrides only
        // what differs. Except for the last one, the bounds are inclusive. For example, with
        // thresholds 10, 16, 28, 35: 16 gives cool, 28 gives suitable on the excellent drawable,
        // 34 gives partial heat, and 35 gives scorching hot. The thresholds are assumed to be in
        // ascending order.
        int id = R.drawable.air_parameter_value_bad;
        int stringId = R.string.temp__hum_rank_suitable;
        if (value <= lowAlarm) {
            id = R.drawable.air_parameter_value_danger;
            stringId = isTemp ? R.string.temp_rank_cold : R.string.hum_rank_dry;
        } else if (value <= lowWarn) {
            stringId = isTemp ? R.string.temp_rank_cool : R.string.hum_rank_little_dry;
        } else if (value <= highWarn) {
            id = R.drawable.air_parameter_value_excellent;
        } else if (value < highAlarm) {
            stringId = isTemp ? R.string.temp_rank_partial_heat : R.string.hum_rank_little_wet;

        } else {
            id = R.drawable.air_parameter_value_danger;
            stringId = isTemp ? R.string.temp_rank_scorching_hot : R.string.hum_rank_wet;

        }

        // The same band result is written to the temperature badge or the humidity badge depending
        // on isTemp.
        if (isTemp) {
            mCompositeTempRealValueRank.setText(stringId);
            mCompositeTempRealValueRank.setBackgroundResource(id);
        } else {
            mCompositeHumRealValueRank.setText(stringId);
            mCompositeHumRealValueRank.setBackgroundResource(id);
        }
    }

    public void setRank(int rank, int p) {

        // Sets the card's background image from the drawable resource p.
        imgBg.setBackgroundResource(p);
    }
}
