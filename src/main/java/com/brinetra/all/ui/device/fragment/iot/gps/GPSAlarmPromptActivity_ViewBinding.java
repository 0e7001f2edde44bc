/*
 * Binds GPSAlarmPromptActivity to its views. It stores an underline view, a LinearLayout content
 * area and three TextViews, and makes those three TextViews clickable through the activity's
 * onViewClick(View). unbind() clears the stored fields and listeners and may run only once.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSAlarmPromptActivity_ViewBinding implements Unbinder {
  private GPSAlarmPromptActivity target;

  private View viewItemTitle;

  private View viewAlarmVoice;

  private View viewAlarmVibrator;

  @UiThread
  public GPSAlarmPromptActivity_ViewBinding(GPSAlarmPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSAlarmPromptActivity_ViewBinding(final GPSAlarmPromptActivity target, View source) {
    this.target = target;

    View view;
    // item_title_underline is kept as a plain View, with no type check and no listener.
    target.mItemTitleUnderline = Utils.findRequiredView(source, R.id.item_title_underline, "field 'mItemTitleUnderline'");
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", LinearLayout.class);
    // findRequiredView is followed by castView. The untyped view carries the listener and fills
    // the view* field, while the typed TextView goes into the activity field; both refer to the
    // same object.
    view = Utils.findRequiredView(source, R.id.item_title, "field 'mItemTitle' and method 'onViewClick'");
    target.mItemTitle = Utils.castView(view, R.id.item_title, "field 'mItemTitle'", TextView.class);
    viewItemTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_voice, "field 'mAlarmVoice' and method 'onViewClick'");
    target.mAlarmVoice = Utils.castView(view, R.id.alarm_voice, "field 'mAlarmVoice'", TextView.class);
    viewAlarmVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_vibrator, "field 'mAlarmVibrator' and method 'onViewClick'");
    target.mAlarmVibrator = Utils.castView(view, R.id.alarm_vibrator, "field 'mAlarmVibrator'", TextView.class);
    viewAlarmVibrator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSAlarmPromptActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind() throws here rather
    // than dereferencing the already-nulled view* fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitleUnderline = null;
    target.mItemContent = null;
    target.mItemTitle = null;
    target.mAlarmVoice = null;
    target.mAlarmVibrator = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so clicks after
    // unbind() no longer reach onViewClick.
    viewItemTitle.setOnClickListener(null);
    viewItemTitle = null;
    viewAlarmVoice.setOnClickListener(null);
    viewAlarmVoice = null;
    viewAlarmVibrator.setOnClickListener(null);
    viewAlarmVibrator = null;
  }
}
