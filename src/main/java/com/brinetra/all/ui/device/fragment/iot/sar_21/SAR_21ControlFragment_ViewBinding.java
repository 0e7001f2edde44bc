/*
 * Connects the views of a SAR_21ControlFragment layout to that fragment's fields and sends taps on
 * four image views to its onClick method. The constructor does all lookups at once. It keeps the
 * four clickable views in its own fields so that unbind can later remove their listeners and null
 * every field it filled on the target.
 */
package com.brinetra.all.ui.device.fragment.iot.sar_21;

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

import com.brinetra.all.R;

/**
 * Holds the bound fragment until unbind runs, and holds the four views that carry click listeners.
 */
public class SAR_21ControlFragment_ViewBinding implements Unbinder {
  private SAR_21ControlFragment target;

  /**
   * These raw views are kept only so unbind can take off the listeners set in the constructor.
   */
  private View ivWcView;
  private View ivHomeView;
  private View ivWorkView;
  private View ivCustomView;

  @UiThread
  public SAR_21ControlFragment_ViewBinding(final SAR_21ControlFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast for the fragment's field, kept
    // here, and then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.tvBuletoothHint = Utils.findRequiredViewAsType(source, R.id.tv_buletooth_hint, "field 'tvBuletoothHint'", TextView.class);
    target.tvReplaceWater = Utils.findRequiredViewAsType(source, R.id.tv_replace_water, "field 'tvReplaceWater'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    target.llDeviceConnect = Utils.findRequiredViewAsType(source, R.id.ll_device_connect, "field 'llDeviceConnect'", LinearLayout.class);
    target.rlBulView = Utils.findRequiredViewAsType(source, R.id.rl_bul_view, "field 'rlBulView'", RelativeLayout.class);
    target.tvDayTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_day_time_min, "field 'tvDayTimeMin'", TextView.class);
    target.tvNightTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_night_time_min, "field 'tvNightTimeMin'", TextView.class);
    target.ivElectric = Utils.findRequiredViewAsType(source, R.id.iv_electric, "field 'ivElectric'", ImageView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    // The description names both the field and the onClick method, because a missing iv_wc breaks
    // both.
    view = Utils.findRequiredView(source, R.id.iv_wc, "field 'ivWc' and method 'onClick'");
    target.ivWc = Utils.castView(view, R.id.iv_wc, "field 'ivWc'", ImageView.class);
    ivWcView = view;
    // Butter Knife's DebouncingOnClickListener drops repeat taps that come in too fast, and only
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work, "field 'ivWork' and method 'onClick'");
    target.ivWork = Utils.castView(view, R.id.iv_work, "field 'ivWork'", ImageView.class);
    ivWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom, "field 'ivCustom' and method 'onClick'");
    target.ivCustom = Utils.castView(view, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    ivCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFragrntSpray = Utils.findRequiredViewAsType(source, R.id.tv_fragrnt_spray, "field 'tvFragrntSpray'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind finds null and throws instead of running twice.
    SAR_21ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentView = null;
    target.tvBuletoothHint = null;
    target.tvReplaceWater = null;
    target.tvReplace = null;
    target.llDeviceConnect = null;
    target.rlBulView = null;
    target.tvDayTimeMin = null;
    target.tvNightTimeMin = null;
    target.ivElectric = null;
    target.tvElectric = null;
    target.ivWc = null;
    target.ivHome = null;
    target.ivWork = null;
    target.ivCustom = null;
    target.tvFragrntSpray = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it alive after unbind.
    ivWcView.setOnClickListener(null);
    ivWcView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivWorkView.setOnClickListener(null);
    ivWorkView = null;
    ivCustomView.setOnClickListener(null);
    ivCustomView = null;
  }
}
