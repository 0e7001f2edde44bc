/*
 * Binds the RecyclerView with id rcy_fgoods into the activity's mRecyView field and nulls it on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.brinetra.all.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class BoxGoodsActivity_ViewBinding implements Unbinder {
  private BoxGoodsActivity target;

  @UiThread
  public BoxGoodsActivity_ViewBinding(BoxGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxGoodsActivity_ViewBinding(BoxGoodsActivity target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a RecyclerView.
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.rcy_fgoods, "field 'mRecyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxGoodsActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyView = null;
  }
}
