/*
 * A light control panel with a power switch, a brightness bar (0–3) and a saturation bar (0–100),
 * bound to one LightData.ValueBean. loadData or refreshView hands in the bean. User actions then
 * edit that same bean in place and pass it to OnControlChangedListener, while refreshView pushes
 * the bean's values back into the controls. Until a bean is loaded, the switch and both bars
 * ignore input. The panel can be wrapped in a SlideUp built by one of the initSlideUp methods,
 * which showSlideView and the down arrow then open and close.
 */
package com.brinetra.all.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;

public class LightSettingView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "LightSettingView";

    private SeekBar seekbarBrightness;
    private TextView tvBrightness;
    private SeekBar seekBarSaturation;
    private TextView tvSaturation;
    private boolean isLightOn;
    private RelativeLayout rlLightSwitch;
    private ImageView imgLightSwitch;
    private OnControlChangedListener onControlChangedListener;
    private LightData.ValueBean lightValue;
    /**
     * Holds the last non-zero brightness, which the switch restores when turning the light back
     * on. For example, with brightness 2, switching off sets 0 and switching on sets 2 again.
     */
    private int currentBright; // 当前亮度
    private ImageView imgDown;
    private SlideUp slideUp;
    public static final int VALUE_BRIGHT_MAX = 3; // 亮度最大值
    public static final int VALUE_SATURATION_MAX = 100; // 饱和度最大值

    /**
     * 接口，使用者可通过此接口监听到控件内部值发生改变
     */
    public interface OnControlChangedListener {
        void onControlChanged(LightData.ValueBean lightValue);
    }

    public LightSettingView(Context context) {
        super(context);
        init();
    }

    public LightSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        // Because the view is inflated with no parent and then added, the XML root's own layout_
        // attributes are not applied.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_light_setting, null);
        addView(rootView);
        seekbarBrightness = rootView.findViewById(R.id.seekbarBrightness);
        tvBrightness = rootView.findViewById(R.id.tvBrightness);
        seekBarSaturation = rootView.findViewById(R.id.seekBarSaturation);
        tvSaturation = rootView.findViewById(R.id.tvSaturation);
        rlLightSwitch = rootView.findViewById(R.id.rlLightSwitch);
        imgLightSwitch = rootView.findViewById(R.id.imgLightSwitch);
        imgDown = rootView.findViewById(R.id.imgDown);
        rlLightSwitch.setOnClickListener(this);
        seekbarBrightness.setMax(VALUE_BRIGHT_MAX);
        seekBarSaturation.setMax(VALUE_SATURATION_MAX);
        seekbarBrightness.setOnSeekBarChangeListener(this);
        seekBarSaturation.setOnSeekBarChangeListener(this);
        imgDown.setOnClickListener(this);
        // No bean is loaded yet, so this shows the off icon.
        updateLightButton();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLightSwitch: // 开关灯按钮
                if (lightValue == null) {
                    return;
                }
                // The flag is flipped only to choose the new brightness; refreshView below
                // recomputes it from the bean. Here the listener hears the change before the
                // controls resync.
                isLightOn = !isLightOn;
                if (isLightOn) { // 开灯
                    lightValue.setBright(currentBright);
                } else { // 关灯
                    lightValue.setBright(0);
                }
                if (onControlChangedListener != null) {
                    onControlChangedListener.onControlChanged(lightValue);
                }
                refreshView(lightValue);
                break;
            case R.id.imgDown: // 关闭滑动视图
                if (slideUp != null) {
                    slideUp.hide();
                }
                break;
            default:
                break;
        }
    }


    private void updateLightButton() {
        isLightOn = lightValue != null && lightValue.getBright() != 0;
        imgLightSwitch.setImageResource(isLightOn ? R.drawable.light_on: R.drawable.light_off);
    }

    /**
     * Left empty, so dragging reports nothing; values are written and reported only on release in
     * onStopTrackingTouch. As a result, the programmatic setProgress calls in refreshView never
     * reach the listener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekbarBrightness: // 亮度
                
                Log.e("亮度 ", seekBar.getProgress() + "");
                if (lightValue == null) {
                    return;
                }
                lightValue.setBright(seekBar.getProgress());
                // Dragging to 0 turns the light off but keeps the previous currentBright, so the
                // switch can restore it.
                if (seekBar.getProgress() != 0) {
                    currentBright = seekBar.getProgress();
                }
                // This resyncs the switch icon, since brightness 0 means off. Unlike the switch
                // path, the controls update here before the listener is told.
                refreshView(lightValue);
                if (onControlChangedListener != null) {
                    onControlChangedListener.onControlChanged(lightValue);
                }
                
                break;
            case R.id.seekBarSaturation: // 饱和度
                Log.e("饱和度 ", seekBar.getProgress() + "");
                if (lightValue == null) {
                    return;
                }
                // Saturation needs no refresh, because the bar already shows the value and
                // saturation does not affect the switch.
                lightValue.setSaturation(seekBar.getProgress());
                if (onControlChangedListener != null) {
                    onControlChangedListener.onControlChanged(lightValue);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces any earlier SlideUp; the panel starts hidden and anchored at the bottom, with
     * slideView passed to withSlideFromOtherView.
     */
    public void initSlideUp(View slideView){
        slideUp = new SlideUpBuilder(LightSettingView.this)
                .withStartState(SlideUp.State.HIDDEN)
                .withStartGravity(Gravity.BOTTOM)
                .withSlideFromOtherView(slideView)
                .build();
    }

    public void initSlideUpWithAlphaView(View slideView,View alphaView){
        slideUp = new SlideUpBuilder(LightSettingView.this)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        // Maps the library's 0–100 percent to alpha 0–1, so percent 50 gives 0.5.
                        alphaView.setAlpha( percent/ 100);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {

                    }
                })
                .withStartState(SlideUp.State.HIDDEN)
                .withStartGravity(Gravity.BOTTOM)

                .withSlideFromOtherView(slideView)
                .build();
    }

    /**
     * The bean must be non-null. A brightness of 0 leaves no level to remember, so currentBright
     * falls back to 1 and switching on then gives the lowest non-zero level.
     */
    public void loadData(LightData.ValueBean lightValue) {
        // 赋值给成员变量
        currentBright = lightValue.getBright();
        if (currentBright == 0) { // 默认状态由于没有当前亮度，给当前亮度设置个默认值
            currentBright = 1;
        }
        refreshView(lightValue);
    }


    /**
     * Stores the passed bean itself, not a copy, so later control changes mutate the caller's
     * object. Setting the bars here does not notify the listener.
     */
    public void refreshView(LightData.ValueBean lightValue){
        this.lightValue = lightValue;
        seekbarBrightness.setProgress(lightValue.getBright());
        seekBarSaturation.setProgress(lightValue.getSaturation());
        updateLightButton();
    }



    /**
     * Does nothing until an initSlideUp method has run.
     */
    public void showSlideView(){
        if (slideUp != null) {
            slideUp.show();
        }
    }

    public OnControlChangedListener getOnControlChangedListener() {
        return onControlChangedListener;
    }

    public void setOnControlChangedListener(OnControlChangedListener onControlChangedListener) {
        this.onControlChangedListener = onControlChangedListener;
    }
}
