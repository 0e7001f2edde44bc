/*
 * Connects DeviceIntelligentManageFragment to its inflated layout. The constructor looks up three
 * views by id, stores two of them in the fragment's fields, and routes clicks on all three to the
 * fragment's single onViewClick(View), which must tell them apart by id. unbind() reverses this
 * once, clearing the fragment's fields and the listeners.
 */
package com.brinetra.all.ui.device.fragment.intelligent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceIntelligentManageFragment_ViewBinding implements Unbinder {
  private DeviceIntelligentManageFragment target;

  /**
   * Each view* field holds a clicked view only so unbind() can remove its listener; for
   * device_delete, which has no fragment field, it is the only stored reference.
   */
  private View viewDeviceInfo;

  private View viewDeviceCalculator;

  private View viewDeviceDelete;

  @UiThread
  public DeviceIntelligentManageFragment_ViewBinding(final DeviceIntelligentManageFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id, using the quoted field
    // and method names in the message, so a renamed id fails at bind time rather than as a later
    // null.
    view = Utils.findRequiredView(source, R.id.device_info, "field 'mDeviceInfo' and method 'onViewClick'");
    target.mDeviceInfo = view;
    viewDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_calculator, "field 'deviceCalculator' and method 'onViewClick'");
    target.deviceCalculator = view;
    viewDeviceCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_delete, "method 'onViewClick'");
    viewDeviceDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceIntelligentManageFragment target = this.target;
    // A second call fails here because the first one nulled target. The listeners capture the
    // constructor's target directly, so they keep firing until they are detached below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceInfo = null;
    target.deviceCalculator = null;

    viewDeviceInfo.setOnClickListener(null);
    viewDeviceInfo = null;
    viewDeviceCalculator.setOnClickListener(null);
    viewDeviceCalculator = null;
    viewDeviceDelete.setOnClickListener(null);
    viewDeviceDelete = null;
  }
}
