/*
 * Connects MEF200DTControlFragment's layout views to its fields by id and sends clicks on six of
 * them to the fragment's onClick. Each required lookup fails, naming the quoted field, when the id
 * is missing or the view has a different type. The clickable views are also kept here so unbind
 * can detach their listeners after nulling the fragment's view fields. String arrays and the
 * product name are read from resources, and unbind leaves those set.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200DT;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.brinetra.all.R;

public class MEF200DTControlFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * cleared.
     */
    private MEF200DTControlFragment target;

    /**
     * Each clickable view is held here so unbind can remove its listener after the fragment's own
     * field has been nulled.
     */
    private View view7f090466;
    private View view7f090465;
    private View view7f0907f2;
    private View view7f09038d;
    private View view7f090753;
    private View view7f090379;

    /**
     * Binds against the given source view. Unlike the activity binding, no constructor takes only
     * the target.
     */
    @UiThread
    public MEF200DTControlFragment_ViewBinding(final MEF200DTControlFragment target, View source) {
        this.target = target;

        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control, "field 'mControlLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_recyclerView, "field 'mDataRecyclerView'", RecyclerView.class);
        // findRequiredView followed by castView both finds the view and checks its type, and keeps
        // the untyped view for attaching the listener.
        View view7f090466 = Utils.findRequiredView(source, R.id.ll_calibration, "field 'llCalibration' and method 'onClick'");
        target.llCalibration = Utils.castView(view7f090466, R.id.ll_calibration, "field 'llCalibration'", LinearLayout.class);
        this.view7f090466 = view7f090466;
        // DebouncingOnClickListener filters rapid repeat clicks. doClick then forwards to the
        // fragment's single onClick, which must tell the views apart itself.
        view7f090466.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The calculator layout follows the same pattern: typed field, kept reference and
        // forwarded click.
        View view7f090465 = Utils.findRequiredView(source, R.id.ll_calculator, "field 'llCalculator' and method 'onClick'");
        target.llCalculator = Utils.castView(view7f090465, R.id.ll_calculator, "field 'llCalculator'", LinearLayout.class);
        this.view7f090465 = view7f090465;
        view7f090465.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlMore is bound but gets no listener here.
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        View view7f0907f2 = Utils.findRequiredView(source, R.id.tv_measured_date, "field 'tvMeasuredDate' and method 'onClick'");
        target.tvMeasuredDate = Utils.castView(view7f0907f2, R.id.tv_measured_date, "field 'tvMeasuredDate'", TextView.class);
        this.view7f0907f2 = view7f0907f2;
        view7f0907f2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The advertisement image is also clickable and goes to the same onClick.
        View view7f09038d = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'ivAdvertisement' and method 'onClick'");
        target.ivAdvertisement = Utils.castView(view7f09038d, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
        this.view7f09038d = view7f09038d;
        view7f09038d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These text views only show values; no listener is attached to them.
        target.tvFormaldehydeConcentration = Utils.findRequiredViewAsType(source, R.id.tv_formaldehyde_concentration, "field 'tvFormaldehydeConcentration'", TextView.class);
        target.tvCompanyOne = Utils.findRequiredViewAsType(source, R.id.tv_company_one, "field 'tvCompanyOne'", TextView.class);
        target.tvAverageVaule = Utils.findRequiredViewAsType(source, R.id.tv_average_vaule, "field 'tvAverageVaule'", TextView.class);
        target.tvCompanyTwo = Utils.findRequiredViewAsType(source, R.id.tv_company_two, "field 'tvCompanyTwo'", TextView.class);
        target.tvTongCheng = Utils.findRequiredViewAsType(source, R.id.tv_tong_cheng, "field 'tvTongCheng'", TextView.class);
        View view7f090753 = Utils.findRequiredView(source, R.id.tvSelSecond, "field 'tvSelSecond' and method 'onClick'");
        target.tvSelSecond = Utils.castView(view7f090753, R.id.tvSelSecond, "field 'tvSelSecond'", TextView.class);
        this.view7f090753 = view7f090753;
        view7f090753.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The BarChart type comes from MPAndroidChart, and the cast fails if the view at
        // barChartView is of another type.
        target.mBarChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'mBarChartView'", BarChart.class);
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mBarTitle'", TextView.class);
        target.mBarChartUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mBarChartUnit'", TextView.class);
        target.llMef200 = Utils.findRequiredViewAsType(source, R.id.ll_mef200, "field 'llMef200'", LinearLayout.class);
        // ivBao is the sixth and last clickable view.
        View view7f090379 = Utils.findRequiredView(source, R.id.ivBao, "field 'ivBao' and method 'onClick'");
        target.ivBao = Utils.castView(view7f090379, R.id.ivBao, "field 'ivBao'", ImageView.class);
        this.view7f090379 = view7f090379;
        view7f090379.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The three time labels go into one array in tvTime1, tvTime2, tvTime3 order.
        // arrayFilteringNull drops nulls, though the required lookups throw before any null could
        // reach it.
        target.timeS = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'timeS'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'timeS'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'timeS'", TextView.class));
        // Resources are read through the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mUnit = res.getStringArray(R.array.mef200_data_unit1);
        target.mResultAngle = res.getStringArray(R.array.mef200_hazard_assessment_result);
        target.mTypeName = res.getStringArray(R.array.mef200TypeName);

        // The product model name is stored as a plain string field on the fragment.
        target.mProductName =res.getString(R.string.mef_200dt_product_model);
    }

    @Override
    @CallSuper
    public void unbind() {
        MEF200DTControlFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // View fields are nulled so the fragment keeps no views once its layout is gone. The
        // resource-backed fields stay set.
        target.mControlLayout = null;
        target.recyclerView = null;
        target.mDataRecyclerView = null;
        target.llCalibration = null;
        target.llCalculator = null;
        target.rlMore = null;
        target.tvMeasuredDate = null;
        target.ivAdvertisement = null;
        target.tvFormaldehydeConcentration = null;
        target.tvCompanyOne = null;
        target.tvAverageVaule = null;
        target.tvCompanyTwo = null;
        target.tvTongCheng = null;
        target.tvSelSecond = null;
        target.mBarChartView = null;
        target.mBarTitle = null;
        target.mBarChartUnit = null;
        target.llMef200 = null;
        target.ivBao = null;
        target.timeS = null;

        // Removing each listener stops the views from reaching the fragment through their click
        // callbacks, and the kept references are then dropped.
        view7f090466.setOnClickListener(null);
        view7f090466 = null;
        view7f090465.setOnClickListener(null);
        view7f090465 = null;
        view7f0907f2.setOnClickListener(null);
        view7f0907f2 = null;
        view7f09038d.setOnClickListener(null);
        view7f09038d = null;
        view7f090753.setOnClickListener(null);
        view7f090753 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
    }
}
