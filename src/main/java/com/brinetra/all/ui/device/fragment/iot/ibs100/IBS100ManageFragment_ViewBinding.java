/*
 * Binds the fragment's seven view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fills the fields, and unbind nulls both the fields and the
 * stored target so the fragment no longer holds its views.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IBS100ManageFragment_ViewBinding implements Unbinder {
  private IBS100ManageFragment target;

  @UiThread
  public IBS100ManageFragment_ViewBinding(IBS100ManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all seven ids.
    target.ivKgLb = Utils.findRequiredViewAsType(source, R.id.iv_kglb, "field 'ivKgLb'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvVaule = Utils.findRequiredViewAsType(source, R.id.tv_vaule, "field 'tvVaule'", TextView.class);
    target.deviceDelete = Utils.findRequiredViewAsType(source, R.id.device_delete, "field 'deviceDelete'", TextView.class);
    target.mDeviceInfo = Utils.findRequiredViewAsType(source, R.id.deviceInfoLayout, "field 'mDeviceInfo'", RelativeLayout.class);
    target.ivAutomaticRecording = Utils.findRequiredViewAsType(source, R.id.iv_automatic_recording, "field 'ivAutomaticRecording'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IBS100ManageFragment target = this.target;
    // A second unbind fails here, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKgLb = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvVaule = null;
    target.deviceDelete = null;
    target.mDeviceInfo = null;
    target.ivAutomaticRecording = null;
  }
}
