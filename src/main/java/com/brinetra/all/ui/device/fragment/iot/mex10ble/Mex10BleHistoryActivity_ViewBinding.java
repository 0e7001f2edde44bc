/*
 * Binds the activity's views and chart-unit array by id, using either the activity's window or a
 * given root view, and fails fast when a required view is missing or has the wrong type. On
 * unbind, it clears the view fields again.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.Mex10LineChart;

public class Mex10BleHistoryActivity_ViewBinding implements Unbinder {
    private Mex10BleHistoryActivity target;

    @UiThread
    public Mex10BleHistoryActivity_ViewBinding(Mex10BleHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Mex10BleHistoryActivity_ViewBinding(Mex10BleHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class; the
        // quoted field name appears in that message.
        target.mTimeType = Utils.findRequiredViewAsType(source, R.id.timeType, "field 'mTimeType'", ImageView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'mChart'", Mex10LineChart.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
        target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", LinearLayout.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        // The five reading tabs in list order hcho, tvoc, pm, temp, humidity, which matches the
        // type index 0 to 4 the activity uses in onClick.
        target.mTextViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.hcho, "field 'mTextViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.tvoc, "field 'mTextViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.pm, "field 'mTextViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.temp, "field 'mTextViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.id.humidity, "field 'mTextViews'", TextView.class));

        // The unit array comes from resources rather than views, and unbind leaves it set.
        Resources res = source.getContext().getResources();
        target.mChartUnit = res.getStringArray(R.array.mex10ble_type_chart_unit);
    }

    @CallSuper
    @Override
    public void unbind() {
        Mex10BleHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTimeType = null;
        target.mChart = null;
        target.mTvUnit = null;
        target.mLeft = null;
        target.mRight = null;
        target.mTime = null;
        target.mTextViews = null;
    }
}
