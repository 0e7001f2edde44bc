/*
 * Binds the four views of a product row to ProductAdapter.ViewHolder fields and releases them on
 * unbind. The constructor fails at once if any id is missing from the row or belongs to another
 * view class. unbind clears the target, then nulls the fields, and throws if the bindings were
 * already cleared.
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

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name and the layout id differ here, and the message names the field so that a
    // failure points at the holder.
    target.mProductParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mProductParent'", LinearLayout.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductName'", TextView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'mProductCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductParent = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mProductCode = null;
  }
}
