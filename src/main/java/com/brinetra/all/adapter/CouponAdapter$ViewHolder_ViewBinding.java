/*
 * Finds the five views of a coupon row inside the row's root view, stores them on the holder, and
 * clears them on unbind. The parent and description views are kept as plain View, while the other
 * three are checked against their widget types.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is absent from the layout.
    target.mCouponParent = Utils.findRequiredView(source, R.id.coupon_parent, "field 'mCouponParent'");
    target.mCouponDescription = Utils.findRequiredView(source, R.id.coupon_description, "field 'mCouponDescription'");
    target.mCouponIcon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mCouponIcon'", ImageView.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponName'", TextView.class);
    target.mCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'mCouponLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponParent = null;
    target.mCouponDescription = null;
    target.mCouponIcon = null;
    target.mCouponName = null;
    target.mCouponLimit = null;
  }
}
