/*
 * Connects each view field of a MainDeviceAdapter.ViewHolder to its child view in a row, and later
 * releases those fields. The constructor looks up every id in the source view and assigns the
 * result to the matching holder field. unbind nulls the same fields and may run only once per
 * binding instance.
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

public class MainDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a second unbind call is caught by the
   * check below.
   */
  private MainDeviceAdapter.ViewHolder target;

  @UiThread
  public MainDeviceAdapter$ViewHolder_ViewBinding(MainDeviceAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, when the id is absent from source, so
    // the row layout must contain all ten ids.
    target.ll_div = Utils.findRequiredViewAsType(source, R.id.ll_div, "field 'll_div'", LinearLayout.class);
    target.im_device_type = Utils.findRequiredViewAsType(source, R.id.im_device_type, "field 'im_device_type'", ImageView.class);
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.iv_room = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'iv_room'", ImageView.class);
    target.device_room = Utils.findRequiredViewAsType(source, R.id.device_room, "field 'device_room'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // view_state is typed as a plain View, so no cast is checked for it.
    target.view_state = Utils.findRequiredView(source, R.id.view_state, "field 'view_state'");
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_sub_delete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tv_sub_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder.
    this.target = null;

    target.ll_div = null;
    target.im_device_type = null;
    target.device_name = null;
    target.iv_room = null;
    target.device_room = null;
    target.iv_state = null;
    target.tv_state = null;
    target.view_state = null;
    target.ll_bottom = null;
    target.tv_sub_delete = null;
  }
}
