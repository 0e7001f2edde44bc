/*
 * Connects MEF200ControlFragment to its layout. Required views are looked up by id and stored in
 * the fragment's fields. Six of them get debounced click listeners that all call the fragment's
 * single onClick. Three time labels are gathered into the timeS array, and string resources are
 * copied into fields. unbind must run once, after which it nulls the view fields and detaches the
 * six listeners using the view references kept here.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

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

public class MEF200ControlFragment_ViewBinding implements Unbinder {
  private MEF200ControlFragment target;

  /**
   * These six references exist only so that unbind can remove the listeners. They are the views
   * whose clicks go to target.onClick.
   */
  private View calibrationView;
  private View calculatorView;
  private View measuredDateView;
  private View advertisementView;
  private View selSecondView;
  private View baoView;

  /**
   * Any missing id or wrong view type throws during construction. The fragment must therefore have
   * its full layout inflated before it is bound.
   */
  @UiThread
  public MEF200ControlFragment_ViewBinding(final MEF200ControlFragment target, View source) {
    this.target = target;

    // The shared view variable holds each clickable view between lookup, cast and listener setup,
    // so one view object serves both the field and the listener.
    View view;
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control, "field 'mControlLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_recyclerView, "field 'mDataRecyclerView'", RecyclerView.class);
    // The clickable views are found untyped first. The plain View is what gets the listener, and
    // castView then supplies the typed field. The error text names both the field and onClick, so
    // a failure points at both.
    view = Utils.findRequiredView(source, R.id.ll_calibration, "field 'llCalibration' and method 'onClick'");
    target.llCalibration = Utils.castView(view, R.id.ll_calibration, "field 'llCalibration'", LinearLayout.class);
    calibrationView = view;
    // The debouncing listener drops a click that comes right on the heels of another. Because
    // every handler forwards to target.onClick, the fragment must tell the sources apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculator, "field 'llCalculator' and method 'onClick'");
    target.llCalculator = Utils.castView(view, R.id.ll_calculator, "field 'llCalculator'", LinearLayout.class);
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMore and the text fields that follow are bound without listeners, so clicks on them never
    // reach onClick.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_measured_date, "field 'tvMeasuredDate' and method 'onClick'");
    target.tvMeasuredDate = Utils.castView(view, R.id.tv_measured_date, "field 'tvMeasuredDate'", TextView.class);
    measuredDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'ivAdvertisement' and method 'onClick'");
    target.ivAdvertisement = Utils.castView(view, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
    advertisementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFormaldehydeConcentration = Utils.findRequiredViewAsType(source, R.id.tv_formaldehyde_concentration, "field 'tvFormaldehydeConcentration'", TextView.class);
    target.tvCompanyOne = Utils.findRequiredViewAsType(source, R.id.tv_company_one, "field 'tvCompanyOne'", TextView.class);
    target.tvAverageVaule = Utils.findRequiredViewAsType(source, R.id.tv_average_vaule, "field 'tvAverageVaule'", TextView.class);
    target.tvCompanyTwo = Utils.findRequiredViewAsType(source, R.id.tv_company_two, "field 'tvCompanyTwo'", TextView.class);
    target.tvTongCheng = Utils.findRequiredViewAsType(source, R.id.tv_tong_cheng, "field 'tvTongCheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelSecond, "field 'tvSelSecond' and method 'onClick'");
    target.tvSelSecond = Utils.castView(view, R.id.tvSelSecond, "field 'tvSelSecond'", TextView.class);
    selSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'mBarChartView'", BarChart.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mBarTitle'", TextView.class);
    target.mBarChartUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mBarChartUnit'", TextView.class);
    target.llMef200 = Utils.findRequiredViewAsType(source, R.id.ll_mef200, "field 'llMef200'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBao, "field 'ivBao' and method 'onClick'");
    target.ivBao = Utils.castView(view, R.id.ivBao, "field 'ivBao'", ImageView.class);
    baoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three time labels are required. The array keeps their order: tvTime1, tvTime2, tvTime3.
    target.timeS = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'timeS'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'timeS'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'timeS'", TextView.class));
    // These arrays and the product string are read from resources once, at bind time, and are not
    // cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUnit = res.getStringArray(R.array.mef200_data_unit1);
    target.mResultAngle = res.getStringArray(R.array.mef200_hazard_assessment_result);
    target.mTypeName = res.getStringArray(R.array.mef200TypeName);
    target.mProductName = res.getString(R.string.mef_200_product_model);
  }

  /**
   * This unbind nulls the target first, so a second call throws instead of touching views that
   * were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MEF200ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment stops holding the views after its layout goes
    // away.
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

    // Each saved view gets a null listener so it no longer points back at the fragment. The
    // reference is then dropped, which is why these fields must still be set at this point.
    calibrationView.setOnClickListener(null);
    calibrationView = null;
    calculatorView.setOnClickListener(null);
    calculatorView = null;
    measuredDateView.setOnClickListener(null);
    measuredDateView = null;
    advertisementView.setOnClickListener(null);
    advertisementView = null;
    selSecondView.setOnClickListener(null);
    selSecondView = null;
    baoView.setOnClickListener(null);
    baoView = null;
  }
}
