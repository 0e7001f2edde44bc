/*
 * Looks up the six alarm row views of AlarmSettingActivity by id, stores them in its fields, and
 * sets them to null again in unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AlarmSettingActivity_ViewBinding implements Unbinder {
  private AlarmSettingActivity target;

  @UiThread
  public AlarmSettingActivity_ViewBinding(AlarmSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmSettingActivity_ViewBinding(AlarmSettingActivity target, View source) {
    this.target = target;

    // findRequiredView checks only that each view exists, not its type. A missing id throws with
    // the field name in the message.
    target.mAlarmComposite = Utils.findRequiredView(source, R.id.alarm_composite, "field 'mAlarmComposite'");
    target.mAlarmCh2o = Utils.findRequiredView(source, R.id.alarm_ch2o, "field 'mAlarmCh2o'");
    target.mAlarmTvoc = Utils.findRequiredView(source, R.id.alarm_tvoc, "field 'mAlarmTvoc'");
    target.mAlarmPm25 = Utils.findRequiredView(source, R.id.alarm_pm25, "field 'mAlarmPm25'");
    target.mAlarmPm1 = Utils.findRequiredView(source, R.id.alarm_pm1, "field 'mAlarmPm1'");
    target.mAlarmPm10 = Utils.findRequiredView(source, R.id.alarm_pm10, "field 'mAlarmPm10'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmComposite = null;
    target.mAlarmCh2o = null;
    target.mAlarmTvoc = null;
    target.mAlarmPm25 = null;
    target.mAlarmPm1 = null;
    target.mAlarmPm10 = null;
  }
}
