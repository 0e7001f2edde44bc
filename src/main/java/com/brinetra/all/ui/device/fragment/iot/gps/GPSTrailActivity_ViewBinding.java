/*
 * Binds the views of the GPS trail screen's layout onto fields of a GPSTrailActivity and sends
 * clicks on six of them to its onTopViewClicked method. The constructor finds each view by id
 * inside a source view and casts it when the field has a concrete type. It also keeps its own
 * reference to every clickable view so the listener can be removed later. unbind reverses this: it
 * nulls every field it set on the activity, then detaches the six click listeners. unbind can run
 * only once per binding, because a second call finds no target and throws.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyProgressBacgroundView;

public class GPSTrailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private GPSTrailActivity target;

  /**
   * Kept apart from the activity's field, like the five view references below it, so unbind can
   * still detach the listener after the activity's field has been nulled.
   */
  private View tvShotView;

  private View tvNaviView;

  private View tvStartPointView;

  private View tvSpeedUpView;

  private View btNextView;

  private View btTurnView;

  /**
   * Binds against the activity window's decor view, so ids are searched across the whole window
   * content.
   */
  @UiThread
  public GPSTrailActivity_ViewBinding(GPSTrailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id must exist under source; Utils.findRequiredView throws with the field name in
   * its message when one is missing, so a layout that drops an id fails here rather than on first
   * use.
   */
  @UiThread
  public GPSTrailActivity_ViewBinding(final GPSTrailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same four steps: find it, cast it into the activity
    // field, remember it for unbind, then attach a listener that passes the clicked view to
    // onTopViewClicked, which has to tell the six apart by id.
    view = Utils.findRequiredView(source, R.id.tv_shot, "field 'tv_shot' and method 'onTopViewClicked'");
    target.tv_shot = Utils.castView(view, R.id.tv_shot, "field 'tv_shot'", TextView.class);
    tvShotView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a quick
    // double tap does not run onTopViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navi, "field 'tv_navi' and method 'onTopViewClicked'");
    target.tv_navi = Utils.castView(view, R.id.tv_navi, "field 'tv_navi'", TextView.class);
    tvNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_point, "field 'tv_start_point' and method 'onTopViewClicked'");
    target.tv_start_point = Utils.castView(view, R.id.tv_start_point, "field 'tv_start_point'", TextView.class);
    tvStartPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_up, "field 'tv_speed_up' and method 'onTopViewClicked'");
    target.tv_speed_up = Utils.castView(view, R.id.tv_speed_up, "field 'tv_speed_up'", TextView.class);
    tvSpeedUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call and are not kept for unbind.
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onTopViewClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_turn, "field 'bt_turn' and method 'onTopViewClicked'");
    target.bt_turn = Utils.castView(view, R.id.bt_turn, "field 'bt_turn'", Button.class);
    btTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClicked(p0);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.mTotalDistance = Utils.findRequiredViewAsType(source, R.id.total_distance, "field 'mTotalDistance'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
    target.mAverageSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'mAverageSpeed'", TextView.class);
    // These fields are plain View, so no cast is applied and a view of any type with the id is
    // accepted.
    target.mStartTime = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime'");
    target.mEndTime = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mStartAddress = Utils.findRequiredView(source, R.id.start_address, "field 'mStartAddress'");
    target.mEndAddress = Utils.findRequiredView(source, R.id.end_address, "field 'mEndAddress'");
    target.mStopTimes = Utils.findRequiredView(source, R.id.stop_times, "field 'mStopTimes'");
    target.mAlarmTimes = Utils.findRequiredView(source, R.id.alarm_times, "field 'mAlarmTimes'");
    target.mSpeedingTimes = Utils.findRequiredView(source, R.id.speeding_times, "field 'mSpeedingTimes'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mScreenShot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'mScreenShot'", ImageView.class);
    target.mAppDownload = Utils.findRequiredView(source, R.id.app_download, "field 'mAppDownload'");
    target.my_progress_bac = Utils.findRequiredViewAsType(source, R.id.my_progress_bac, "field 'my_progress_bac'", MyProgressBacgroundView.class);
    target.tvStayTime = Utils.findRequiredViewAsType(source, R.id.tv_stay_time, "field 'tvStayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSTrailActivity target = this.target;
    // A second call throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding drops its reference to the activity even if
    // a later step throws.
    this.target = null;

    target.tv_shot = null;
    target.tv_navi = null;
    target.tv_start_point = null;
    target.tv_speed_up = null;
    target.tv_addr = null;
    target.tv_time = null;
    target.bt_next = null;
    target.bt_turn = null;
    target.seekbar = null;
    target.mTotalDistance = null;
    target.mTotalTime = null;
    target.mAverageSpeed = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mStopTimes = null;
    target.mAlarmTimes = null;
    target.mSpeedingTimes = null;
    target.mScrollView = null;
    target.mScreenShot = null;
    target.mAppDownload = null;
    target.my_progress_bac = null;
    target.tvStayTime = null;

    // Listeners are removed through the kept references because the activity fields were already
    // nulled above. Removing them drops the anonymous listeners that hold the activity.
    tvShotView.setOnClickListener(null);
    tvShotView = null;
    tvNaviView.setOnClickListener(null);
    tvNaviView = null;
    tvStartPointView.setOnClickListener(null);
    tvStartPointView = null;
    tvSpeedUpView.setOnClickListener(null);
    tvSpeedUpView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    btTurnView.setOnClickListener(null);
    btTurnView = null;
  }
}
