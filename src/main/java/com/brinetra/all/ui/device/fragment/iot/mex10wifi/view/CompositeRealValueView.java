/*
 * A card that shows one large reading with a rank badge, either a composite index or a single
 * CH2O, TVOC or PM2.5 value. Each setter inserts the number into a string template, enlarges the
 * leading number with a span, and picks the badge text and drawable from thresholds in ConfigUtil.
 * Taps on the switch control are forwarded to a registered listener, and a second link, whose
 * visibility setShowRecode controls, opens MonitorRecordActivity.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.MonitorRecordActivity;
import com.brinetra.all.util.ConfigUtil;

import java.text.DecimalFormat;

public class CompositeRealValueView extends ConstraintLayout implements View.OnClickListener {

    private TextView mCompositeRealValueTitle;
    private TextView mCompositeRealValueRank;
    private TextView mCompositeRealValue;
    private Context mContext;
    private DecimalFormat mFormat;
    private View mSwitchCompositeCard;

    /**
     * Must be set before the switch control can be tapped, because onClick calls the listener
     * without a null check.
     */
    public void setOnSwitchCompositeCardListener(OnSwitchCompositeCardListener onSwitchCompositeCardListener) {
        mOnSwitchCompositeCardListener = onSwitchCompositeCardListener;
    }

    private OnSwitchCompositeCardListener mOnSwitchCompositeCardListener;
    private ImageView imgBg;
    private TextView toMonitorRecord;

    public CompositeRealValueView(Context context) {
        this(context, null);
    }

    public CompositeRealValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CompositeRealValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Always prints two decimals with at least one integer digit; for example, 123 scaled by
        // 1/100 becomes "1.23" and 5 becomes "0.05".
        mFormat = new DecimalFormat("0.00");
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imgBg = (ImageView) findViewById(R.id.img_bg);
        mCompositeRealValueTitle = (TextView) findViewById(R.id.tv_title);
        mCompositeRealValueRank = (TextView) findViewById(R.id.tv_rank);
        mCompositeRealValue = (TextView) findViewById(R.id.tv_real_value);
        mSwitchCompositeCard = findViewById(R.id.switch_composite_card);
        toMonitorRecord = (TextView) findViewById(R.id.to_monitor_record);
        // The view itself is the click handler, and onClick does not check which view was tapped,
        // so it should be registered only on the switch control.
        mSwitchCompositeCard.setOnClickListener(this);

        toMonitorRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts mContext to Activity to start MonitorRecordActivity through the Router.
                Router.newIntent((Activity) mContext)
                        .to(MonitorRecordActivity.class)
                        .launch();
            }
        });
    }

    @Override
    public void onClick(View view) {
        mOnSwitchCompositeCardListener.onSwitchCompositeCard();
    }

    public void setCompositeRealValueTitle(String title) {
        mCompositeRealValueTitle.setText(title);
    }

    public void setCompositeRealValueAndRank(int compositeValue) {
        String value = String.valueOf(compositeValue);
        // The span assumes the template begins with the value, because getRealValueSpannableString
        // enlarges the first value.length() characters.
        String tips = String.format(mContext.getString(R.string.composite_value), value);
        SpannableString ss = getRealValueSpannableString(value, tips);
        mCompositeRealValue.setText(ss);

        // The composite value uses the five-band setCompositeRank, not the three-band standard
        // ranking of the single readings.
        setCompositeRank(compositeValue);
    }

    public void setShowRecode(boolean show_code) {
        toMonitorRecord.setVisibility(show_code ? View.VISIBLE : View.GONE);
    }

    public void setCompositeCh2oRealValueAndRank(int compositeValue) {
        // The raw integer is in hundredths for display, so 8 becomes "0.08". The rank, however,
        // compares the raw integer against the standard and twice the standard.
        String value = String.valueOf(mFormat.format((double) compositeValue / 100));
        String tips = String.format(mContext.getString(R.string.composite_ch2o_value), value);
        SpannableString ss = getRealValueSpannableString(value, tips);
        mCompositeRealValue.setText(ss);

        setAirParameterRank(compositeValue, ConfigUtil.sCh2oStandardValue, ConfigUtil.sCh2oStandardValue * 2);
    }

    public void setCompositeTvocRealValueAndRank(int compositeValue) {
        // A negative value means the sensor is still preheating
        if (compositeValue >= 0) {
            String value = String.valueOf(mFormat.format((double) compositeValue / 100));
            String tips = String.format(mContext.getString(R.string.composite_ch2o_value), value);
            SpannableString ss = getRealValueSpannableString(value, tips);
            mCompositeRealValue.setText(ss);

            setAirParameterRank(compositeValue, ConfigUtil.sTvocStandardValue, ConfigUtil.sTvocStandardValue * 2);
        } else {
            // The whole preheat message is enlarged 1.5 times; the rank badge is not touched and
            // keeps its previous state.
            SpannableString ss = getTipsSpannableString(mContext.getResources().getString(R.string.msg_sensor_preheat));
            mCompositeRealValue.setText(ss);
        }
    }

    public void setCompositePm25RealValueAndRank(int compositeValue) {
        // PM2.5 is shown as a plain integer without scaling, unlike CH2O and TVOC.
        String value = String.valueOf(compositeValue);
        String tips = String.format(mContext.getString(R.string.composite_pm_value), value);
        SpannableString ss = getRealValueSpannableString(value, tips);
        mCompositeRealValue.setText(ss);

        setAirParameterRank(compositeValue, ConfigUtil.sPm25StandardValue, ConfigUtil.sPm25StandardValue * 2);
    }

    private SpannableString getRealValueSpannableString(String value, String tips) {
        SpannableString compositeRealValue = new SpannableString(tips);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(5.0F);

        // Enlarges the first value.length() characters five times. For example, if tips starts
        // with "1.23", those four characters are enlarged and the rest of the template keeps its
        // normal size.
        compositeRealValue.setSpan(sizeSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return compositeRealValue;
    }

    private SpannableString getTipsSpannableString(String tips) {
        SpannableString compositeRealValue = new SpannableString(tips);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5F);

        // Enlarges the whole message, so the result does not depend on the template's layout.
        compositeRealValue.setSpan(sizeSpan, 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return compositeRealValue;
    }

    private void setCompositeRank(int value) {
        // Starts with the "good" badge. The bands use inclusive upper bounds checked in ascending
        // order: at or below sCompositeExcellent is excellent, then good, secondary and bad, and
        // anything above sCompositeBad is danger.
        int id = R.drawable.air_parameter_value_good;
        int stringId = R.string.composite_rank_good;
        if (value <= ConfigUtil.sCompositeExcellent) {
            id = R.drawable.air_parameter_value_excellent;
            stringId = R.string.composite_rank_excellent;

        } else if (value <= ConfigUtil.sCompositeGood) {
            // keeps the "good" defaults
        } else if (value <= ConfigUtil.sCompositeSecondary) {
            id = R.drawable.air_parameter_value_secondary;
            stringId = R.string.composite_rank_secondary;

        } else if (value <= ConfigUtil.sCompositeBad) {
            id = R.drawable.air_parameter_value_bad;
            stringId = R.string.composite_rank_bad;

        } else {
            id = R.drawable.air_parameter_value_danger;
            stringId = R.string.composite_rank_danger;
        }

        mCompositeRealValueRank.setText(stringId);
        mCompositeRealValueRank.setBackgroundResource(id);
    }

    public void setRank(int rank, int p) {

        // Sets the card's background image from the drawable resource p.
        imgBg.setBackgroundResource(p);
    }


    /**
     * Both bounds are strict, so a reading equal to the standard already counts as out of
     * standard, and one equal to the out-of-standard bound counts as exceeding it.
     */
    private void setAirParameterRank(int compositeValue, int parameterStandardValue, int parameterOutStandardValue) {
        int id;
        int stringId;
        if (compositeValue < parameterStandardValue) {
            id = R.drawable.air_parameter_value_excellent;
            stringId = R.string.value_standard;
        } else if (compositeValue < parameterOutStandardValue) {
            id = R.drawable.air_parameter_value_bad;
            stringId = R.string.value_out_standard;
        } else {
            id = R.drawable.air_parameter_value_danger;
            stringId = R.string.value_exceed_standard;
        }

        mCompositeRealValueRank.setText(stringId);
        mCompositeRealValueRank.setBackgroundResource(id);
    }

    /**
     * Callback fired when the switch control on the card is tapped.
     */
    public interface OnSwitchCompositeCardListener {
        void onSwitchCompositeCard();
    }
}
