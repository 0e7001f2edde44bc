/*
 * Binds the views of AllAroundDetectionHourActivity for ButterKnife. The constructor finds each
 * required view under the root and assigns it into the activity's fields. It also routes taps on
 * iv_back and rl_history to onViewClicked through debouncing listeners. unbind reverses all of
 * this by clearing the fields and detaching the listeners, and it may run only once per binding.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class AllAroundDetectionHourActivity_ViewBinding implements Unbinder {
  private AllAroundDetectionHourActivity target;

  private View ivBackView;

  private View rlHistoryView;

  @UiThread
  public AllAroundDetectionHourActivity_ViewBinding(AllAroundDetectionHourActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAroundDetectionHourActivity_ViewBinding(final AllAroundDetectionHourActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click target, so it is found once, cast to MyImageView and
    // kept in ivBackView for unbinding. The description strings name the field and method in the
    // exception raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", MyImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.base_titlebar_back = Utils.findRequiredViewAsType(source, R.id.base_titlebar_back, "field 'base_titlebar_back'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.base_titlebar_text = Utils.findRequiredViewAsType(source, R.id.base_titlebar_text, "field 'base_titlebar_text'", TextView.class);
    target.tv_parameterValue = Utils.findRequiredViewAsType(source, R.id.tv_parameterValue, "field 'tv_parameterValue'", TextView.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    // rl_history has no field, only a listener. rlHistoryView keeps the view so unbind can detach
    // that listener.
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAroundDetectionHourActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.base_titlebar_back = null;
    target.mLineChart = null;
    target.base_titlebar_text = null;
    target.tv_parameterValue = null;
    target.tv_typeName = null;
    target.unit = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
  }
}
