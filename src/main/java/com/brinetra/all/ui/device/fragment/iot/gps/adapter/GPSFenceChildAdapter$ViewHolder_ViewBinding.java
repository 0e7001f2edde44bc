/*
 * Binds the width text, address text and underline of one fence row onto
 * GPSFenceChildAdapter.ViewHolder, finding each by id inside the row view and casting the two text
 * views. unbind nulls all three fields and throws if it runs a second time.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSFenceChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GPSFenceChildAdapter.ViewHolder target;

  @UiThread
  public GPSFenceChildAdapter$ViewHolder_ViewBinding(GPSFenceChildAdapter.ViewHolder target,
      View source) {
    // A missing id in the row layout makes Utils.findRequiredView throw, naming the field.
    this.target = target;

    target.mFenceWidth = Utils.findRequiredViewAsType(source, R.id.fence_width, "field 'mFenceWidth'", TextView.class);
    target.mFenceAddress = Utils.findRequiredViewAsType(source, R.id.fence_address, "field 'mFenceAddress'", TextView.class);
    target.mFenceUnderline = Utils.findRequiredView(source, R.id.underline, "field 'mFenceUnderline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSFenceChildAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceWidth = null;
    target.mFenceAddress = null;
    target.mFenceUnderline = null;
  }
}
