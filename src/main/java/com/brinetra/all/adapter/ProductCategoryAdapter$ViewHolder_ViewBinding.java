/*
 * Binds the category name text and the nested product list of a category row to
 * ProductCategoryAdapter.ViewHolder, and nulls both fields on unbind. A second unbind throws,
 * because target is already cleared.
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

public class ProductCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCategoryAdapter.ViewHolder target;

  @UiThread
  public ProductCategoryAdapter$ViewHolder_ViewBinding(ProductCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mProductCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_product_category_name, "field 'mProductCategoryName'", TextView.class);
    // The product list must be a RecyclerView in the layout, or the typed lookup fails.
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mProductList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductCategoryName = null;
    target.mProductList = null;
  }
}
