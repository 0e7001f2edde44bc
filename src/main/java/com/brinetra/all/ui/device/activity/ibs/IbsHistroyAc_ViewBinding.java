/*
 * Connects IbsHistroyAc to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and sends taps on the day, week and month tabs to the activity's onClick. It
 * also loads the metric name array into typeNames. unbind clears those fields and removes the tab
 * listeners, and it may run only once per binding.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class IbsHistroyAc_ViewBinding implements Unbinder {
  private IbsHistroyAc target;

  private View tvDayView;
  private View tvWeekView;
  private View tvMonthView;

  @UiThread
  public IbsHistroyAc_ViewBinding(IbsHistroyAc target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IbsHistroyAc_ViewBinding(final IbsHistroyAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
    target.llSelecteType = Utils.findRequiredViewAsType(source, R.id.ll_selecte_type, "field 'llSelecteType'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    // A debouncing listener ignores rapid repeat taps, so one tap sends one chart request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.llSelecteBackground = Utils.findRequiredViewAsType(source, R.id.ll_selecte_background, "field 'llSelecteBackground'", LinearLayout.class);
    Context context = source.getContext();
    // typeNames is filled from resources, not from a view, so unbind leaves it in place.
    target.typeNames = context.getResources().getStringArray(R.array.IBSHistoryArrays);
  }

  @Override
  @CallSuper
  public void unbind() {
    IbsHistroyAc target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.recyclerView = null;
    target.springView = null;
    target.llSelecteType = null;
    target.tvTypeName = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvDanwei = null;
    target.llSelecteBackground = null;

    // The saved tab views let unbind remove the listeners that still hold a reference to the
    // activity.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
