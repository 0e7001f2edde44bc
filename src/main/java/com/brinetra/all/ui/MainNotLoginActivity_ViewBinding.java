/*
 * Connects MainNotLoginActivity's view fields to the views in a layout and sends clicks on three
 * of them to the activity's onTopViewClicked, then undoes both on unbind. The constructor looks up
 * each view by id under source and fails if a required view is absent or of the wrong type. The
 * three clickable views are also kept in fields of their own so unbind can detach their listeners.
 * unbind may run only once, because a second call finds target already cleared and throws.
 */
package com.brinetra.all.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brinetra.all.R;
import com.brinetra.all.widget.MyViewPager;

public class MainNotLoginActivity_ViewBinding implements Unbinder {
  private MainNotLoginActivity target;

  private View viewIvSidebar;

  private View viewIvAdd;

  private View viewTvJifen;

  @UiThread
  public MainNotLoginActivity_ViewBinding(MainNotLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNotLoginActivity_ViewBinding(final MainNotLoginActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.base_titlebar_status_padding = Utils.findRequiredViewAsType(source, R.id.base_titlebar_status_padding, "field 'base_titlebar_status_padding'", RelativeLayout.class);
    target.tv_titlebar_text = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_text, "field 'tv_titlebar_text'", TextView.class);
    // The description names both the field and the method, and it is the text reported if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_sidebar, "field 'ivSidebar' and method 'onTopViewClicked'");
    target.ivSidebar = Utils.castView(view, R.id.iv_sidebar, "field 'ivSidebar'", ImageView.class);
    // Kept so unbind can still reach this view and clear its click listener after the target's
    // fields are nulled.
    viewIvSidebar = view;
    // DebouncingOnClickListener lets only the first of rapid repeated clicks reach doClick. All
    // three clickable views share one handler, which receives the clicked view so the views can be
    // told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onTopViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen' and method 'onTopViewClicked'");
    target.tv_jifen = Utils.castView(view, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    viewTvJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClicked(clicked);
      }
    });
    target.ll_weather_top = Utils.findRequiredViewAsType(source, R.id.ll_weather_top, "field 'll_weather_top'", LinearLayout.class);
    target.tvTempTop = Utils.findRequiredViewAsType(source, R.id.tv_temp_top, "field 'tvTempTop'", TextView.class);
    target.tvLocTop = Utils.findRequiredViewAsType(source, R.id.tv_loc_top, "field 'tvLocTop'", TextView.class);
    target.ivWeatherTop = Utils.findRequiredViewAsType(source, R.id.iv_weather_top, "field 'ivWeatherTop'", ImageView.class);
    target.tvWeatherTop = Utils.findRequiredViewAsType(source, R.id.tv_weather_top, "field 'tvWeatherTop'", TextView.class);
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNotLoginActivity target = this.target;
    // Clearing target first means a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.base_titlebar_status_padding = null;
    target.tv_titlebar_text = null;
    target.ivSidebar = null;
    target.ivAdd = null;
    target.tv_jifen = null;
    target.ll_weather_top = null;
    target.tvTempTop = null;
    target.tvLocTop = null;
    target.ivWeatherTop = null;
    target.tvWeatherTop = null;
    target.vp_home = null;

    // Removing the listeners drops the references to the activity that the anonymous classes hold
    // through the views.
    viewIvSidebar.setOnClickListener(null);
    viewIvSidebar = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvJifen.setOnClickListener(null);
    viewTvJifen = null;
  }
}
