/*
 * Wires the views of MainDeviceFragment's layout into its fields, connects its click handlers, and
 * undoes all of it on unbind. The constructor looks up each id in the source view and fails with
 * the quoted field description when a required view is missing or has the wrong type. It keeps the
 * three clickable views so unbind can detach their listeners. unbind must run at most once per
 * binding: it nulls the target first, so a second call throws.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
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

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;
import com.brinetra.all.view.SmartImageView;

public class MainDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private MainDeviceFragment target;

  /**
   * Clickable views kept only so unbind can remove the listeners set here.
   */
  private View llWeatherClickView;
  private View ivRightClickView;
  private View btLoginClickView;

  @UiThread
  public MainDeviceFragment_ViewBinding(final MainDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvAirCondition = Utils.findRequiredViewAsType(source, R.id.tv_air_condition, "field 'tvAirCondition'", TextView.class);
    // ll_weather is first looked up as a plain View because it is both a field and a click source.
    // It is then cast to RelativeLayout, so the layout must declare it as that type.
    view = Utils.findRequiredView(source, R.id.ll_weather, "field 'llWeather' and method 'onTopViewClicked'");
    target.llWeather = Utils.castView(view, R.id.ll_weather, "field 'llWeather'", RelativeLayout.class);
    llWeatherClickView = view;
    // The weather block and the right icon both call onTopViewClicked with the clicked view, so
    // the handler must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClicked(clicked);
      }
    });
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.sv_tab = Utils.findRequiredViewAsType(source, R.id.sv_tab, "field 'sv_tab'", HorizontalScrollView.class);
    target.ll_tab_content = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'll_tab_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTopViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
    target.tv_hit_top = Utils.findRequiredViewAsType(source, R.id.tv_hit_top, "field 'tv_hit_top'", TextView.class);
    target.tv_hit_bottom = Utils.findRequiredViewAsType(source, R.id.tv_hit_bottom, "field 'tv_hit_bottom'", TextView.class);
    target.llNoEquipment = Utils.findRequiredViewAsType(source, R.id.ll_no_equipment, "field 'llNoEquipment'", LinearLayout.class);
    target.llNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'llNotLogin'", LinearLayout.class);
    target.llModBar = Utils.findRequiredViewAsType(source, R.id.ll_mod_bar, "field 'llModBar'", LinearLayout.class);
    target.siv = Utils.findRequiredViewAsType(source, R.id.siv, "field 'siv'", SmartImageView.class);
    // bt_login has a handler but no field, so only the view is kept, for later detaching.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to the layout's views.
    target.tvTemp = null;
    target.tvLoc = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.tvAirCondition = null;
    target.llWeather = null;
    target.barLayout = null;
    target.sv_tab = null;
    target.ll_tab_content = null;
    target.iv_right = null;
    target.recyclerView = null;
    target.springView = null;
    target.tv_hit_top = null;
    target.tv_hit_bottom = null;
    target.llNoEquipment = null;
    target.llNotLogin = null;
    target.llModBar = null;
    target.siv = null;

    // Listeners are removed from the kept views so they no longer call into the fragment.
    llWeatherClickView.setOnClickListener(null);
    llWeatherClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    btLoginClickView.setOnClickListener(null);
    btLoginClickView = null;
  }
}
