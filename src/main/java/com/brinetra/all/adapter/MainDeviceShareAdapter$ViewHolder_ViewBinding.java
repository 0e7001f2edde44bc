/*
 * Wires the nine row views of a MainDeviceShareAdapter.ViewHolder to their ids in a given row
 * view, and later releases them. The constructor looks up every view once and stores it in the
 * holder's fields. unbind then clears those fields and this binder's own reference, and it may be
 * called only once.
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

public class MainDeviceShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MainDeviceShareAdapter.ViewHolder target;

  @UiThread
  public MainDeviceShareAdapter$ViewHolder_ViewBinding(MainDeviceShareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from source
    // or the view has a different type, so the row layout must carry all nine ids.
    target.tv_sub_delete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tv_sub_delete'", TextView.class);
    target.ll_div = Utils.findRequiredViewAsType(source, R.id.ll_div, "field 'll_div'", LinearLayout.class);
    target.im_device_type = Utils.findRequiredViewAsType(source, R.id.im_device_type, "field 'im_device_type'", ImageView.class);
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.iv_room = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'iv_room'", ImageView.class);
    target.device_room = Utils.findRequiredViewAsType(source, R.id.device_room, "field 'device_room'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.view_state = Utils.findRequiredView(source, R.id.view_state, "field 'view_state'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDeviceShareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub_delete = null;
    target.ll_div = null;
    target.im_device_type = null;
    target.device_name = null;
    target.iv_room = null;
    target.device_room = null;
    target.iv_state = null;
    target.tv_state = null;
    target.view_state = null;
  }
}
