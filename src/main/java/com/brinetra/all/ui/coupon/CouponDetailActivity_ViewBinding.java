/*
 * Wires CouponDetailActivity's annotated fields and click methods to views in its layout, and
 * undoes that wiring in unbind. The one-argument constructor searches the activity's decor view.
 * The two-argument constructor looks up each required view, throwing if an id is absent or has the
 * wrong type, and attaches debouncing listeners to the copy and customer-service buttons. The two
 * view fields keep those buttons so unbind can later detach their listeners.
 */
package com.brinetra.all.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  /**
   * Held only so unbind can remove the copy button's listener.
   */
  private View view2131296731;

  /**
   * Held only so unbind can remove the customer-service button's listener.
   */
  private View view2131296719;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCouponIcon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mCouponIcon'", ImageView.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponName'", TextView.class);
    target.mCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'mCouponLimit'", TextView.class);
    target.mCouponQrCode = Utils.findRequiredViewAsType(source, R.id.coupon_qr_code, "field 'mCouponQrCode'", ImageView.class);
    target.mCouponCode = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'mCouponCode'", TextView.class);
    target.mCouponAccount = Utils.findRequiredViewAsType(source, R.id.coupon_account, "field 'mCouponAccount'", TextView.class);
    target.mCouponUsePrompt = Utils.findRequiredViewAsType(source, R.id.coupon_use_prompt, "field 'mCouponUsePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_code, "method 'onCopyCode'");
    view2131296731 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onCopyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_customer_service, "method 'onContactCustomerService'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactCustomerService(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Because target is nulled before anything else, a second unbind call fails with
    // IllegalStateException instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponIcon = null;
    target.mCouponName = null;
    target.mCouponLimit = null;
    target.mCouponQrCode = null;
    target.mCouponCode = null;
    target.mCouponAccount = null;
    target.mCouponUsePrompt = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
