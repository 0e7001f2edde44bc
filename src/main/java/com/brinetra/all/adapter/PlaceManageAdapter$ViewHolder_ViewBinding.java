/*
 * Binds the five views of one place row to the fields of PlaceManageAdapter.ViewHolder and clears
 * them on unbind. The constructor looks up each view by id and checks its type. unbind drops the
 * holder reference first, then nulls every field.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class PlaceManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaceManageAdapter.ViewHolder target;

  @UiThread
  public PlaceManageAdapter$ViewHolder_ViewBinding(PlaceManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails if the id is missing from the row or the view is not of the given type.
    target.ll_div = Utils.findRequiredViewAsType(source, R.id.ll_div, "field 'll_div'", LinearLayout.class);
    target.tv_top_name = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tv_top_name'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_sub_delete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tv_sub_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceManageAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_div = null;
    target.tv_top_name = null;
    target.tv_loc = null;
    target.tv_device_num = null;
    target.tv_sub_delete = null;
  }
}
