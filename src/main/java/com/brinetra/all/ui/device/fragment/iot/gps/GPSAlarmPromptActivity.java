/*
 * Shows three alarm settings and lets the user toggle them: a master switch, voice and vibration,
 * each held as 0 or 1. initData reads them from SharedPref with a default of 1, shows each as an
 * on or off end drawable, and hides the voice and vibration panel when the master switch is off.
 * Taps flip the values in memory and redraw them, and onPause writes all three back. initData also
 * bumps a page counter in the first MyData row, and onStop reports the time since the last
 * onResume to MailPoint.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.util.ExpandCollapseAnimation;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import org.litepal.crud.DataSupport;

public class GPSAlarmPromptActivity extends BaseTitleActivity {
  @BindView(R.id.item_title)
  TextView mItemTitle;

  @BindView(R.id.item_title_underline)
  View mItemTitleUnderline;

  @BindView(R.id.item_content)
  LinearLayout mItemContent;

  @BindView(R.id.alarm_vibrator)
  TextView mAlarmVibrator;

  @BindView(R.id.alarm_voice)
  TextView mAlarmVoice;

  /**
   * Each of these holds 0 or 1. The zero initial values are replaced in initData before any tap
   * can read them.
   */
  private int mGpsAppAlarmSwitch = 0;
  private int mGpsAppAlarmVoice = 0;
  private int mGpsAppAlarmVibrator = 0;
  private SharedPref mSharepref;

  @Override
  public void initData(Bundle savedInstanceState) {
    getTitleTextView().setText(R.string.gps_manage_alarm_prompt);
    mSharepref = SharedPref.getInstance(context);
    mGpsAppAlarmSwitch = mSharepref.getInt("gps_app_alarm_switch", 1);
    mGpsAppAlarmVoice = mSharepref.getInt("gps_app_alarm_voice", 1);
    mGpsAppAlarmVibrator = mSharepref.getInt("gps_app_alarm_vibrator", 1);
    setTextViewDrawableEnd(mItemTitle, mGpsAppAlarmSwitch == 1);
    if (mGpsAppAlarmSwitch == 1) {
      mItemContent.setVisibility(View.VISIBLE);
    } else {
      mItemContent.setVisibility(View.GONE);
    }
    setTextViewDrawableEnd(mAlarmVoice, mGpsAppAlarmVoice == 1);
    setTextViewDrawableEnd(mAlarmVibrator, mGpsAppAlarmVibrator == 1);
    // In both branches one MyData row has pageNum incremented and is saved. With no row yet, a new
    // one is created and incremented from its initial value.
    MyData data = DataSupport.findFirst(MyData.class);
    if (data == null) {
      data = new MyData();
      data.pageNum++;
      data.save();
    } else {
      data.pageNum++;
      data.save();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The three values are written on every pause, including values forced to 0 by turning off the
    // master switch.
    mSharepref.putInt("gps_app_alarm_switch", mGpsAppAlarmSwitch);
    mSharepref.putInt("gps_app_alarm_voice", mGpsAppAlarmVoice);
    mSharepref.putInt("gps_app_alarm_vibrator", mGpsAppAlarmVibrator);
  }

  @Override
  public Object newP() {
    return null;
  }

  /**
   * Chooses expand or collapse from the panel's current visibility. When it is GONE, the animation
   * gets height y303 with mode 0 and the underline is shown; otherwise it gets mode 1 and the
   * underline becomes INVISIBLE, which keeps its space.
   */
  private void showItemContent() {
    // Clears any running animation first, so a quick second tap starts a fresh animation from the
    // current state.
    mItemContent.clearAnimation();
    final int newHeight = getResources().getDimensionPixelSize(R.dimen.y303);
    if (mItemContent.getVisibility() == View.GONE) {
      ExpandCollapseAnimation animation = new ExpandCollapseAnimation(mItemContent, newHeight, 0);
      mItemContent.setAnimation(animation);
      mItemTitleUnderline.setVisibility(View.VISIBLE);
    } else {
      ExpandCollapseAnimation animation = new ExpandCollapseAnimation(mItemContent, newHeight, 1);
      mItemContent.setAnimation(animation);
      mItemTitleUnderline.setVisibility(View.INVISIBLE);
    }
  }

  @OnClick({R.id.item_title, R.id.alarm_voice, R.id.alarm_vibrator})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.item_title:
        // Runs before the switch value changes, so it judges the visibility left by the old state.
        // For example, with the switch at 1 and the panel visible, it collapses; then (1+1)%2 sets
        // the switch to 0.
        showItemContent();
        mGpsAppAlarmSwitch = (mGpsAppAlarmSwitch + 1) % 2;
        setTextViewDrawableEnd(mItemTitle, mGpsAppAlarmSwitch == 1);
        // Turning the master switch off also forces voice and vibration to 0. Turning it back on
        // leaves them at 0 until each is tapped.
        if (mGpsAppAlarmSwitch == 0) {
          mGpsAppAlarmVoice = 0;
          mGpsAppAlarmVibrator = 0;
          setTextViewDrawableEnd(mAlarmVoice, false);
          setTextViewDrawableEnd(mAlarmVibrator, false);
        }
        break;
      case R.id.alarm_voice:
        // Each tap maps 0 to 1 and 1 to 0 through (x+1)%2.
        mGpsAppAlarmVoice = (mGpsAppAlarmVoice + 1) % 2;
        setTextViewDrawableEnd(mAlarmVoice, mGpsAppAlarmVoice == 1);
        break;
      case R.id.alarm_vibrator:
        mGpsAppAlarmVibrator = (mGpsAppAlarmVibrator + 1) % 2;
        setTextViewDrawableEnd(mAlarmVibrator, mGpsAppAlarmVibrator == 1);
        break;
    }
  }

  /**
   * The relative variant puts the drawable at the end of the text, which is the right side in
   * left-to-right layouts and the left side in right-to-left ones, sized to the drawable's
   * intrinsic bounds.
   */
  private void setTextViewDrawableEnd(TextView textView, boolean selected) {
    Drawable drawable =
        ContextCompat.getDrawable(context, selected ? R.drawable.on : R.drawable.off);
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
  }

  private long startClicktime;

  @Override
  public void onResume() {
    super.onResume();
    // Reset on every resume, so each visit is timed from when the screen last became active.
    startClicktime = System.currentTimeMillis();
  }

  @Override
  protected void onStop() {
    super.onStop();
    long endClickTime = System.currentTimeMillis();
    // Reports this page under the current Global.productModel, with the interval from the last
    // onResume to this stop.
    MailPoint.savePageData(
        1,
        "Page_Manage_AlarmMode",
        "",
        Global.productModel,
        startClicktime,
        endClickTime);
  }

  @Override
  protected int getContentResId() {
    return R.layout.gps_activity_alarm_prompt;
  }
}
