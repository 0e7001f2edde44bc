/*
 * Connects the goods grid and back view of a GoodsRecommdDetailsActivity to their fields by id,
 * and sets both fields back to null on unbind. The one-argument constructor searches under the
 * activity window's decor view.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GoodsRecommdDetailsActivity_ViewBinding implements Unbinder {
  private GoodsRecommdDetailsActivity target;

  @UiThread
  public GoodsRecommdDetailsActivity_ViewBinding(GoodsRecommdDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsRecommdDetailsActivity_ViewBinding(GoodsRecommdDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different class.
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.rcy_fgoods, "field 'mRecyView'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRecommdDetailsActivity target = this.target;
    // Only one unbind per instance is allowed; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyView = null;
    target.mBack = null;
  }
}
