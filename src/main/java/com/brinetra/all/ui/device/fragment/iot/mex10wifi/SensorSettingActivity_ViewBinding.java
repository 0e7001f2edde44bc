/*
 * Binds the seven sensor rows of SensorSettingActivity's layout to its fields with ButterKnife and
 * clears them again in unbind; no click handlers are attached here. The one-argument constructor
 * searches the window's decor view, so the content view must be set first, and a missing id throws
 * during lookup.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SensorSettingActivity_ViewBinding implements Unbinder {
  private SensorSettingActivity target;

  @UiThread
  public SensorSettingActivity_ViewBinding(SensorSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorSettingActivity_ViewBinding(SensorSettingActivity target, View source) {
    this.target = target;

    target.mSensorCh2o = Utils.findRequiredView(source, R.id.sensor_ch2o, "field 'mSensorCh2o'");
    target.mSensorTvoc = Utils.findRequiredView(source, R.id.sensor_tvoc, "field 'mSensorTvoc'");
    target.mSensorPm25 = Utils.findRequiredView(source, R.id.sensor_pm25, "field 'mSensorPm25'");
    target.mSensorPm1 = Utils.findRequiredView(source, R.id.sensor_pm1, "field 'mSensorPm1'");
    target.mSensorPm10 = Utils.findRequiredView(source, R.id.sensor_pm10, "field 'mSensorPm10'");
    target.mSensorTemp = Utils.findRequiredView(source, R.id.sensor_temp, "field 'mSensorTemp'");
    target.mSensorHum = Utils.findRequiredView(source, R.id.sensor_hum, "field 'mSensorHum'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorSettingActivity target = this.target;
    // Throws on a second unbind because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSensorCh2o = null;
    target.mSensorTvoc = null;
    target.mSensorPm25 = null;
    target.mSensorPm1 = null;
    target.mSensorPm10 = null;
    target.mSensorTemp = null;
    target.mSensorHum = null;
  }
}
