/*
 * Looks up the label frame, owned marker, image, name and root views of a
 * ShopItemAdapter.ViewHolder in an item layout and assigns them to the holder, then nulls them on
 * unbind. The stored holder marks the binding as live; unbind clears it, so only one unbind per
 * binding succeeds.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ShopItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopItemAdapter.ViewHolder target;

  @UiThread
  public ShopItemAdapter$ViewHolder_ViewBinding(ShopItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", FrameLayout.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopItemAdapter.ViewHolder target = this.target;
    // A null target means the fields were already cleared, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_hot = null;
    target.iv_choose = null;
    target.iv_device = null;
    target.tv_device_name = null;
    target.ll_root_view = null;
  }
}
