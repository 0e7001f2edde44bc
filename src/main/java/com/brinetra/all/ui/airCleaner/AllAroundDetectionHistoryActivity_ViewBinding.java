/*
 * Fills the activity's four view fields (the two charts and the two unit labels) by id from a root
 * view, and sets them back to null on unbind.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brinetra.all.R;

public class AllAroundDetectionHistoryActivity_ViewBinding implements Unbinder {
  private AllAroundDetectionHistoryActivity target;

  @UiThread
  public AllAroundDetectionHistoryActivity_ViewBinding(
      AllAroundDetectionHistoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAroundDetectionHistoryActivity_ViewBinding(AllAroundDetectionHistoryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name goes into that error message.
    target.mDayLineChart = Utils.findRequiredViewAsType(source, R.id.dayLineChart, "field 'mDayLineChart'", LineChart.class);
    target.mMonthLineChart = Utils.findRequiredViewAsType(source, R.id.monthLineChart, "field 'mMonthLineChart'", LineChart.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_mont_remarks = Utils.findRequiredViewAsType(source, R.id.tv_mont_remarks, "field 'tv_mont_remarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAroundDetectionHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayLineChart = null;
    target.mMonthLineChart = null;
    target.tv_remarks = null;
    target.tv_mont_remarks = null;
  }
}
