/*
 * Binds the six view fields of CBS30ManageFragment from the inflated layout and clears them again.
 * The constructor looks up each id in source and fails if a view is missing or has the wrong type.
 * unbind works once; a second call throws IllegalStateException. After unbind the fragment's view
 * fields are null, so code that touches them must not run after it.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CBS30ManageFragment_ViewBinding implements Unbinder {
  private CBS30ManageFragment target;

  @UiThread
  public CBS30ManageFragment_ViewBinding(CBS30ManageFragment target, View source) {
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
    CBS30ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.ivKgLb = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvVaule = null;
    target.deviceDelete = null;
    target.mDeviceInfo = null;
  }
}
