/*
 * Binds AlarmThresholdDTActivity's recycler list and alarm image by id and loads its row labels
 * from a string array; unbind clears the view fields only once.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200DT;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AlarmThresholdDTActivity_ViewBinding implements Unbinder {
  private AlarmThresholdDTActivity target;

  @UiThread
  public AlarmThresholdDTActivity_ViewBinding(AlarmThresholdDTActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmThresholdDTActivity_ViewBinding(AlarmThresholdDTActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAlarm = Utils.findRequiredViewAsType(source, R.id.alarm, "field 'mAlarm'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The labels come from resources, not from the layout, so unbind leaves mName set.
    target.mName = res.getStringArray(R.array.mef200_alarm_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmThresholdDTActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAlarm = null;
  }
}
