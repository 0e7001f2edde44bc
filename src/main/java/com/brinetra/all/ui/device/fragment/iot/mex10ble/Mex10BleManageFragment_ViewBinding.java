/*
 * Finds the three views of Mex10BleManageFragment in the given root view and loads its menu string
 * array from resources.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleManageFragment_ViewBinding implements Unbinder {
  private Mex10BleManageFragment target;

  @UiThread
  public Mex10BleManageFragment_ViewBinding(Mex10BleManageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.device_delete, "field 'mDelete'", Button.class);
    target.mDeviceInfo = Utils.findRequiredViewAsType(source, R.id.deviceInfoLayout, "field 'mDeviceInfo'", RelativeLayout.class);
    // The array is read through the view's context, so it follows that context's resource
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mArrays = res.getStringArray(R.array.Mex10BleManageList);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BleManageFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; mArrays keeps its strings after unbind.
    target.mRecyclerView = null;
    target.mDelete = null;
    target.mDeviceInfo = null;
  }
}
