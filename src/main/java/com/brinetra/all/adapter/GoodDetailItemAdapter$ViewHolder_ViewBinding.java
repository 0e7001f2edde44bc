/*
 * Binds the image, name and root views of a matched-goods row into a
 * GoodDetailItemAdapter.ViewHolder and releases them on unbind. Unbind nulls the holder's fields
 * and may be called only once. A missing or mistyped id in the row layout makes the constructor
 * fail with an error naming the field.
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

public class GoodDetailItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodDetailItemAdapter.ViewHolder target;

  @UiThread
  public GoodDetailItemAdapter$ViewHolder_ViewBinding(GoodDetailItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailItemAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_device = null;
    target.tv_device_name = null;
    target.ll_root_view = null;
  }
}
