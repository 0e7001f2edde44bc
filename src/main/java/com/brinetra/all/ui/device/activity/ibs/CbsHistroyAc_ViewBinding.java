/*
 * Connects CbsHistroyAc to its layout. Each bound field is looked up by id in the source view and
 * cast to its type. The day, week and month tabs get click listeners that forward to the
 * activity's onClick, and the metric names are loaded from a string array resource. unbind
 * reverses this by nulling the fields and detaching the listeners. It works once: a second call
 * finds target already null and throws.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.content.Context;
import android.content.res.Resources;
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

public class CbsHistroyAc_ViewBinding implements Unbinder {
    private CbsHistroyAc target;

    /**
     * Kept so unbind can detach the click listeners set on these views.
     */
    private View tvDayView;
    private View tvWeekView;
    private View tvMonthView;

    @UiThread
    public CbsHistroyAc_ViewBinding(CbsHistroyAc target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CbsHistroyAc_ViewBinding(final CbsHistroyAc target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws at bind time with the field name in the
        // message.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
        target.llSelecteType = Utils.findRequiredViewAsType(source, R.id.ll_selecte_type, "field 'llSelecteType'", LinearLayout.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        tvDayView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding them to onClick.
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
        Resources res = context.getResources();
        // Resolved through the source view's resources, so typeNames is filled alongside the
        // views.
        target.typeNames = res.getStringArray(R.array.IBSHistoryArrays);
    }

    @Override
    @CallSuper
    public void unbind() {
        CbsHistroyAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the check above.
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

        // Listeners are removed so these views stop holding listeners that reference the activity.
        tvDayView.setOnClickListener(null);
        tvDayView = null;
        tvWeekView.setOnClickListener(null);
        tvWeekView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
    }
}
