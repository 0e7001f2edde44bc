/*
 * Binds the six views of one notice row to the fields of NoticeDeviceAdapter.ViewHolder and clears
 * them on unbind. The constructor looks up each view in the row by id, and unbind drops the holder
 * reference first, then nulls every field.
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

public class NoticeDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeDeviceAdapter.ViewHolder target;

  @UiThread
  public NoticeDeviceAdapter$ViewHolder_ViewBinding(NoticeDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // mIsRead is taken as a plain View with no type check, while the other lookups also check the
    // view's type; any missing id fails its lookup.
    target.mIsRead = Utils.findRequiredView(source, R.id.is_read, "field 'mIsRead'");
    target.tv_top_type = Utils.findRequiredViewAsType(source, R.id.tv_top_type, "field 'tv_top_type'", TextView.class);
    target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cancel_collection = Utils.findRequiredViewAsType(source, R.id.cancel_collection, "field 'cancel_collection'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDeviceAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIsRead = null;
    target.tv_top_type = null;
    target.tv_top_time = null;
    target.tv_content = null;
    target.cancel_collection = null;
    target.root_view = null;
  }
}
