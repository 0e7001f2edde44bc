/*
 * Locates the layout, name text and image of a right-side add-device row in the row view. It
 * stores them on the holder with type checks and clears them on unbind.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ENAddDeviceRightAdapter$Holder_ViewBinding implements Unbinder {
  private ENAddDeviceRightAdapter.Holder target;

  @UiThread
  public ENAddDeviceRightAdapter$Holder_ViewBinding(ENAddDeviceRightAdapter.Holder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type raises an exception naming the field.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ENAddDeviceRightAdapter.Holder target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mImg = null;
  }
}
