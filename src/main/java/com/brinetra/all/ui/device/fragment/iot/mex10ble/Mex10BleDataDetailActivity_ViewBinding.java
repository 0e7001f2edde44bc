/*
 * Binds the detail activity's annotated fields: the constructor finds each id in a root view,
 * checks that it has the declared type and assigns it. The multi-id fields are assembled into
 * lists, and the two string arrays are loaded from resources. unbind releases the view references
 * exactly once. A second call fails.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.Mex10LineChart;

public class Mex10BleDataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. unbind uses it to detect a repeated call.
   */
  private Mex10BleDataDetailActivity target;

  @UiThread
  public Mex10BleDataDetailActivity_ViewBinding(Mex10BleDataDetailActivity target) {
    // Binding from the activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mex10BleDataDetailActivity_ViewBinding(Mex10BleDataDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type. The quoted field
    // name only labels the error message.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mTimeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'mTimeValue'", TextView.class);
    target.mChartTitle = Utils.findRequiredViewAsType(source, R.id.chartTile, "field 'mChartTitle'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'mLineChart'", Mex10LineChart.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
    // The list keeps the id order, so indexes 0–4 match avgValue through minuteAvgValue.
    target.mTextViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.avgValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.overStandardValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.overCityValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.dayValue, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.minuteAvgValue, "field 'mTextViewList'", TextView.class));
    target.mLayoutList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.overStandardLayout, "field 'mLayoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.overCityLayout, "field 'mLayoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.dayLayout, "field 'mLayoutList'", RelativeLayout.class));
    // The legend label order normal, over, overSerious is what the activity relies on for get(0)
    // to get(2).
    target.mChartTvName = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.normal, "field 'mChartTvName'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.over, "field 'mChartTvName'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.overSerious, "field 'mChartTvName'", TextView.class));

    // The arrays come from the root view's context, so they follow that context's configuration.
    Resources res = source.getContext().getResources();
    target.mUnit = res.getStringArray(R.array.mex10ble_sensor_unit);
    target.mChartUnit = res.getStringArray(R.array.mex10ble_type_chart_unit);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BleDataDetailActivity target = this.target;
    // Clearing target before the fields are nulled makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled. mUnit and mChartUnit keep their arrays.
    target.mName = null;
    target.mValue = null;
    target.mTimeValue = null;
    target.mChartTitle = null;
    target.mLineChart = null;
    target.mTvUnit = null;
    target.mTextViewList = null;
    target.mLayoutList = null;
    target.mChartTvName = null;
  }
}
