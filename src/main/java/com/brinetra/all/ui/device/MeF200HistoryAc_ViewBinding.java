/*
 * Connects an MeF200HistoryAc screen to the views in its inflated layout and later releases them.
 * Each constructor looks up every view by resource ID under a root view and writes it straight
 * into a field of the target, so those fields must not be private. unbind reverses this by setting
 * every stored reference to null. It can run only once per binding object, because it clears its
 * own link to the target first.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brinetra.all.R;

public class MeF200HistoryAc_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; whether it is null is what marks the binding
     * as live.
     */
    private MeF200HistoryAc target;

    /**
     * Uses the window's decor view as the search root, so any view in the whole window can be
     * found; the layout must already be set on the activity, or the lookups fail.
     */
    @UiThread
    public MeF200HistoryAc_ViewBinding(MeF200HistoryAc target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws an IllegalStateException
     * naming the field if the ID is absent under source or the view is not of the given class. A
     * layout change that drops or retypes one of these views therefore fails here, at bind time,
     * not later as a null field.
     */
    @UiThread
    public MeF200HistoryAc_ViewBinding(MeF200HistoryAc target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when a lookup fails; what has to
        // match the layout is the R.id constant.
        target.tvLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_label_one, "field 'tvLabelOne'", TextView.class);
        target.tvLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_label_two, "field 'tvLabelTwo'", TextView.class);
        target.tvLabelThree = Utils.findRequiredViewAsType(source, R.id.tv_label_three, "field 'tvLabelThree'", TextView.class);
        target.tvLabelFour = Utils.findRequiredViewAsType(source, R.id.tv_label_four, "field 'tvLabelFour'", TextView.class);
        // The cast is checked, so the layout must declare these four as LineChart or a subclass of
        // it.
        target.mChartOne = Utils.findRequiredViewAsType(source, R.id.lineChartMPOne, "field 'mChartOne'", LineChart.class);
        target.mChartTwo = Utils.findRequiredViewAsType(source, R.id.lineChartMPTwo, "field 'mChartTwo'", LineChart.class);
        target.mChartThree = Utils.findRequiredViewAsType(source, R.id.lineChartMPThree, "field 'mChartThree'", LineChart.class);
        target.mChartFour = Utils.findRequiredViewAsType(source, R.id.lineChartMPFour, "field 'mChartFour'", LineChart.class);
        // Some IDs, such as tv_tvoc_avgvaule, join words that the field names split, so keep each
        // ID as the layout spells it and not as the field is spelled.
        target.tvJiaquanAvgVaule = Utils.findRequiredViewAsType(source, R.id.tv_jiaquan_avg_vaule, "field 'tvJiaquanAvgVaule'", TextView.class);
        target.tvJiaquanMaxVaule = Utils.findRequiredViewAsType(source, R.id.tv_jiaquan_max_vaule, "field 'tvJiaquanMaxVaule'", TextView.class);
        target.tvJiaquanMinVaule = Utils.findRequiredViewAsType(source, R.id.tv_jiaquan_min_vaule, "field 'tvJiaquanMinVaule'", TextView.class);
        target.tvTvocAvgVaule = Utils.findRequiredViewAsType(source, R.id.tv_tvoc_avgvaule, "field 'tvTvocAvgVaule'", TextView.class);
        target.tvTvocMaxVaule = Utils.findRequiredViewAsType(source, R.id.tv_tvoc_maxvaule, "field 'tvTvocMaxVaule'", TextView.class);
        target.tvTvocMinVaule = Utils.findRequiredViewAsType(source, R.id.tv_tvoc_minvaule, "field 'tvTvocMinVaule'", TextView.class);
        target.tvWenduAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_wendu_avg_value, "field 'tvWenduAvgValue'", TextView.class);
        target.tvWenduMaxvaule = Utils.findRequiredViewAsType(source, R.id.tv_wendu_maxvaule, "field 'tvWenduMaxvaule'", TextView.class);
        target.tvWenduMinVaule = Utils.findRequiredViewAsType(source, R.id.tv_wendu_minvaule, "field 'tvWenduMinVaule'", TextView.class);
        target.tvShiduAvgVaule = Utils.findRequiredViewAsType(source, R.id.tv_shidu_avgvaule, "field 'tvShiduAvgVaule'", TextView.class);
        target.tvShiduMaxVaule = Utils.findRequiredViewAsType(source, R.id.tv_shidu_maxvaule, "field 'tvShiduMaxVaule'", TextView.class);
        target.tvShiduMinvaule = Utils.findRequiredViewAsType(source, R.id.tv_shidu_minvaule, "field 'tvShiduMinvaule'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tvTimeLength'", TextView.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
        // Both containers are bound on every call, so both must exist in the layout whichever one
        // the screen shows.
        target.llChartView = Utils.findRequiredViewAsType(source, R.id.ll_chart_view, "field 'llChartView'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        // These six fields keep the underscore names of their IDs and are assigned in the same way
        // as the rest.
        target.tv_danwei_avg_one = Utils.findRequiredViewAsType(source, R.id.tv_danwei_avg_one, "field 'tv_danwei_avg_one'", TextView.class);
        target.tv_danwei_max_one = Utils.findRequiredViewAsType(source, R.id.tv_danwei_max_one, "field 'tv_danwei_max_one'", TextView.class);
        target.tv_danwei_min_one = Utils.findRequiredViewAsType(source, R.id.tv_danwei_min_one, "field 'tv_danwei_min_one'", TextView.class);
        target.tv_danwei_avg_two = Utils.findRequiredViewAsType(source, R.id.tv_danwei_avg_two, "field 'tv_danwei_avg_two'", TextView.class);
        target.tv_danwei_max_two = Utils.findRequiredViewAsType(source, R.id.tv_danwei_max_two, "field 'tv_danwei_max_two'", TextView.class);
        target.tv_danwei_min_two = Utils.findRequiredViewAsType(source, R.id.tv_danwei_min_two, "field 'tv_danwei_min_two'", TextView.class);
    }

    /**
     * CallSuper requires any subclass that overrides this to call it, so these fields still get
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeF200HistoryAc target = this.target;
        // A second call finds the link already null and throws, so a repeated unbind surfaces as
        // an error instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the link before the fields is what makes the check above fire on any later
        // call.
        this.target = null;

        // Every field set in the constructor is nulled here one for one, so a view added there
        // needs a matching line in this list.
        target.tvLabelOne = null;
        target.tvLabelTwo = null;
        target.tvLabelThree = null;
        target.tvLabelFour = null;
        target.mChartOne = null;
        target.mChartTwo = null;
        target.mChartThree = null;
        target.mChartFour = null;
        target.tvJiaquanAvgVaule = null;
        target.tvJiaquanMaxVaule = null;
        target.tvJiaquanMinVaule = null;
        target.tvTvocAvgVaule = null;
        target.tvTvocMaxVaule = null;
        target.tvTvocMinVaule = null;
        target.tvWenduAvgValue = null;
        target.tvWenduMaxvaule = null;
        target.tvWenduMinVaule = null;
        target.tvShiduAvgVaule = null;
        target.tvShiduMaxVaule = null;
        target.tvShiduMinvaule = null;
        target.tvLabel = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTimeLength = null;
        target.llOne = null;
        target.llTwo = null;
        target.llThree = null;
        target.llFour = null;
        target.llChartView = null;
        target.llNoData = null;
        target.tv_danwei_avg_one = null;
        target.tv_danwei_max_one = null;
        target.tv_danwei_min_one = null;
        target.tv_danwei_avg_two = null;
        target.tv_danwei_max_two = null;
        target.tv_danwei_min_two = null;
    }
}
