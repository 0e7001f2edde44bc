/*
 * Binds a IBSDataPerfectionAdapter.ViewHolder's title, nested list and divider to the views under
 * an item's root, and clears them in unbind. The title and list are looked up by id and expected
 * type. A second unbind call throws.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IBSDataPerfectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IBSDataPerfectionAdapter.ViewHolder target;

  @UiThread
  public IBSDataPerfectionAdapter$ViewHolder_ViewBinding(IBSDataPerfectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_item, "field 'recyclerView'", RecyclerView.class);
    // The divider is fetched as a plain View, so no type cast is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IBSDataPerfectionAdapter.ViewHolder target = this.target;
    // target is cleared first, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.viewLine = null;
  }
}
