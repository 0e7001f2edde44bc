/*
 * Looks up the five views of a system notice row and stores them in
 * NoticeSystemAdapter.ViewHolder, then clears them on unbind. Each lookup fails fast if its id is
 * missing, and unbind throws if the bindings were already cleared.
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

public class NoticeSystemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeSystemAdapter.ViewHolder target;

  @UiThread
  public NoticeSystemAdapter$ViewHolder_ViewBinding(NoticeSystemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The read marker is kept as a plain View with no cast, since the adapter only toggles its
    // visibility.
    target.mIsRead = Utils.findRequiredView(source, R.id.is_read, "field 'mIsRead'");
    target.tv_top_type = Utils.findRequiredViewAsType(source, R.id.tv_top_type, "field 'tv_top_type'", TextView.class);
    target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSystemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the null check above catches any repeated
    // call.
    this.target = null;

    target.mIsRead = null;
    target.tv_top_type = null;
    target.tv_top_time = null;
    target.tv_content = null;
    target.root_view = null;
  }
}
