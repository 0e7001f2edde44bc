/*
 * A ConstraintLayout that shows a titled value with its unit and a three-segment status bar
 * (normal, out of standard, exceeding standard). The segment matching the reading gets a
 * highlighted drawable and the other two get their default drawable. The child views are looked up
 * in onFinishInflate, so the setters need inflation to have finished. A flag set through
 * setEnabled gates the value and bar setters: while it is false they do nothing, and the view
 * shows "--" with all segments in their default look.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;

public class CompositeIndexView extends ConstraintLayout {

    private static final String TAG = CompositeIndexView.class.getSimpleName();
    /**
     * Status codes accepted by setTempAndHumBackground; any other value leaves the bar unchanged.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_WARN = 2;
    public static final int STATUS_ALARM = 3;
    private TextView mCompositeIndexTitle;
    private TextView mCompositeIndexValue;
    private TextView mCompositeIndexUnit;
    private View mNormalStandard;
    private View mOutStandard;
    private View mExceedStandard;
    /**
     * Checked by the value and bar setters; it stays true until setEnabled(false) is called.
     */
    private boolean isEnabled = true;//禁用标志

    public CompositeIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CompositeIndexView(Context context) {
        this(context, null);
    }

    public CompositeIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCompositeIndexTitle = (TextView) findViewById(R.id.tv_title);
        mCompositeIndexValue = (TextView) findViewById(R.id.tv_value);
        mCompositeIndexUnit = (TextView) findViewById(R.id.tv_unit);

        mNormalStandard = findViewById(R.id.normal_standard);
        mOutStandard = findViewById(R.id.out_standard);
        mExceedStandard = findViewById(R.id.exceed_standard);
    }

    public void setCompositeIndexTitle(String title) {
        mCompositeIndexTitle.setText(title);
    }

    public void setCompositeIndexValue(String value, String unit) {
        // Updates are dropped while disabled, so the "--" placeholder set by setEnabled(false)
        // stays on screen.
        if (isEnabled) {
            mCompositeIndexValue.setText(value);
            mCompositeIndexUnit.setText(unit);
        }
    }

    /**
     * Exactly one segment is highlighted, and both bounds are strict. For example, with
     * normalStandardValue 50 and outStandardValue 100: 30 lights the normal segment, 75 the
     * out-of-standard segment, and 100 the exceed segment. The bounds are assumed to be in
     * ascending order.
     */
    public void setViewStandardBackground(int intValue, int normalStandardValue, int outStandardValue) {
        if (isEnabled) {
            int normal = R.drawable.air_parameter_normal_default;
            int exceed = R.drawable.air_parameter_exceed_standard_default;
            int out = R.drawable.air_parameter_out_standard_default;
            if (intValue < normalStandardValue) {
                normal = R.drawable.air_parameter_normal;
            } else if (intValue < outStandardValue) {
                out = R.drawable.air_parameter_out_standard;
            } else {
                exceed = R.drawable.air_parameter_exceed_standard;
            }

            mNormalStandard.setBackgroundResource(normal);
            mOutStandard.setBackgroundResource(out);
            mExceedStandard.setBackgroundResource(exceed);
        }
    }

    public void setTempAndHumBackground(int status) {
        if (isEnabled) {
            int normal = R.drawable.air_parameter_normal_default;
            int exceed = R.drawable.air_parameter_exceed_standard_default;
            int out = R.drawable.air_parameter_out_standard_default;

            switch (status) {
                case STATUS_NORMAL:
                    normal = R.drawable.air_parameter_normal;
                    break;
                case STATUS_WARN:
                    out = R.drawable.air_parameter_out_standard;
                    break;
                case STATUS_ALARM:
                    exceed = R.drawable.air_parameter_exceed_standard;
                    break;
                default:
                    // An unknown status returns before any background is written, so the previous
                    // highlight stays.
                    return;
            }
            mNormalStandard.setBackgroundResource(normal);
            mOutStandard.setBackgroundResource(out);
            mExceedStandard.setBackgroundResource(exceed);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling resets the value to "0" and restores the colours but leaves the segment
        // backgrounds as they were. Disabling also resets all three segments to their defaults.
        // Both branches rely on onFinishInflate having run.
        isEnabled = enabled;
        if (enabled) {
            mCompositeIndexTitle.setTextColor(getResources().getColor(R.color.gray_33));
            mCompositeIndexValue.setTextColor(getResources().getColor(R.color.text_gray_tips));
            mCompositeIndexUnit.setTextColor(getResources().getColor(R.color.text_gray_tips));
            mCompositeIndexValue.setText("0");
            mCompositeIndexUnit.setText("ug /m³");

        } else {
            mCompositeIndexTitle.setTextColor(getResources().getColor(R.color.text_gray_tips));
            mCompositeIndexValue.setTextColor(getResources().getColor(R.color.text_gray_tips));
            mCompositeIndexUnit.setTextColor(getResources().getColor(R.color.text_gray_tips));
            mCompositeIndexValue.setText("--");
            mCompositeIndexUnit.setText("ug /m³");

            mNormalStandard.setBackgroundResource(R.drawable.air_parameter_normal_default);
            mOutStandard.setBackgroundResource(R.drawable.air_parameter_out_standard_default);
            mExceedStandard.setBackgroundResource(R.drawable.air_parameter_exceed_standard_default);

        }
    }
}
