/*
 * Light control panel that, once inflated, binds a slide-down handle, a light switch, and
 * brightness and saturation seek bars. It registers itself as their click and seek-bar listener.
 * Clicks and finished drags are dispatched by view id, but no branch changes any state, so
 * interacting with the panel has no effect within this class.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinetra.all.R;

public class ControlLightView extends ConstraintLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "ControlLightView";

    private View mSlideDown;
    private View mLightSwitch;
    private SeekBar mBrightness;
    private SeekBar mSaturation;

    public ControlLightView(Context context) {
        this(context, null);
    }

    public ControlLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSlideDown = findViewById(R.id.slide_down);
        mLightSwitch = findViewById(R.id.ll_light_switch);
        mBrightness = (SeekBar)findViewById(R.id.sb_brightness);
        mSaturation = (SeekBar)findViewById(R.id.sb_saturation);

        // Listeners are attached here rather than in the constructor because the children exist
        // only after inflation.
        mSlideDown.setOnClickListener(this);
        mLightSwitch.setOnClickListener(this);

        mBrightness.setOnSeekBarChangeListener(this);
        mSaturation.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; clicks from any other view reach the empty default.
        switch (v.getId()) {
            case R.id.slide_down:
                break;
            case R.id.ll_light_switch:
                break;
            default:
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reacts only when a drag ends, not on each progress step; onProgressChanged and
        // onStartTrackingTouch do nothing.
        switch (seekBar.getId()) {
            case R.id.sb_brightness:
                break;
            case R.id.sb_saturation:
                break;
            default:
        }
    }
}
