/*
 * Binds the six view fields of CSNM40ManageFragment from its inflated layout and clears them on
 * unbind. Unlike the control fragment's binding, no view gets a listener here, so unbind only
 * nulls fields.
 */
package com.brinetra.all.ui.device.fragment.iot.csnm40;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CSNM40ManageFragment_ViewBinding implements Unbinder {
  private CSNM40ManageFragment target;

  /**
   * Throws IllegalStateException naming the field if any id is missing from source or its view is
   * of another type.
   */
  @UiThread
  public CSNM40ManageFragment_ViewBinding(CSNM40ManageFragment target, View source) {
    this.target = target;

    target.ivKgLb = Utils.findRequiredViewAsType(source, R.id.iv_kglb, "field 'ivKgLb'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvVaule = Utils.findRequiredViewAsType(source, R.id.tv_vaule, "field 'tvVaule'", TextView.class);
    target.deviceDelete = Utils.findRequiredViewAsType(source, R.id.device_delete, "field 'deviceDelete'", TextView.class);
    target.mDeviceInfo = Utils.findRequiredViewAsType(source, R.id.deviceInfoLayout, "field 'mDeviceInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSNM40ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the null check rather than repeat the
    // work.
    this.target = null;

    // After this, fragment code touching these views fails with a NullPointerException.
    target.ivKgLb = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvVaule = null;
    target.deviceDelete = null;
    target.mDeviceInfo = null;
  }
}
