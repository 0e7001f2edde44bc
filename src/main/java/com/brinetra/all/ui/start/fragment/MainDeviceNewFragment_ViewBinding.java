/*
 * Assigns the nine views of MainDeviceNewFragment's layout to its fields and clears them again on
 * unbind. Each lookup fails with the quoted field description if the id is missing or has the
 * wrong type. No click listeners are attached, so unbinding only nulls fields.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class MainDeviceNewFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; nulled by unbind so that a second call throws IllegalStateException.
   */
  private MainDeviceNewFragment target;

  @UiThread
  public MainDeviceNewFragment_ViewBinding(MainDeviceNewFragment target, View source) {
    this.target = target;

    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mTemperature'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mWeatherStatus = Utils.findRequiredViewAsType(source, R.id.weatherStatus, "field 'mWeatherStatus'", TextView.class);
    target.mWeatherQuality = Utils.findRequiredViewAsType(source, R.id.weatherQuality, "field 'mWeatherQuality'", TextView.class);
    target.mWeatherImg = Utils.findRequiredViewAsType(source, R.id.weatherImg, "field 'mWeatherImg'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabContentLayout, "field 'mTabLayout'", LinearLayout.class);
    // The right-hand tab icon is found by the iv_right id, so this layout must contain a view with
    // that id.
    target.mTabRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mTabRight'", ImageView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDeviceNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to the layout's views.
    target.mTemperature = null;
    target.mAddress = null;
    target.mWeatherStatus = null;
    target.mWeatherQuality = null;
    target.mWeatherImg = null;
    target.mTabLayout = null;
    target.mTabRight = null;
    target.mSmartRefresh = null;
    target.mRecyclerView = null;
  }
}
