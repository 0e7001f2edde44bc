/*
 * Butter Knife binding for the goods screen: the constructor looks up each required view under the
 * window's decor view, casts it to its field type and assigns it to the activity, and routes the
 * exchange button's debounced clicks to onViewClicked. unbind nulls all those fields, removes the
 * click listener and may run only once.
 */
package com.brinetra.all.ui.integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IntegralGoodsActivity_ViewBinding implements Unbinder {
  private IntegralGoodsActivity target;

  private View view2131296517;

  @UiThread
  public IntegralGoodsActivity_ViewBinding(IntegralGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodsActivity_ViewBinding(final IntegralGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mIntegralGoodsIcon = Utils.findRequiredViewAsType(source, R.id.integral_goods_icon, "field 'mIntegralGoodsIcon'", ImageView.class);
    target.mIntegralGoodsName = Utils.findRequiredViewAsType(source, R.id.integral_goods_name, "field 'mIntegralGoodsName'", TextView.class);
    target.mIntegralGoodsModel = Utils.findRequiredViewAsType(source, R.id.integral_goods_model, "field 'mIntegralGoodsModel'", TextView.class);
    target.mIntegralGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.integral_goods_integral, "field 'mIntegralGoodsIntegral'", TextView.class);
    target.mIntegralGoodsPrice = Utils.findRequiredViewAsType(source, R.id.integral_goods_price, "field 'mIntegralGoodsPrice'", TextView.class);
    target.mIntegralGoodsBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.integral_goods_brief_introduction, "field 'mIntegralGoodsBriefIntroduction'", TextView.class);
    target.mIntegralGoodsIllustration = Utils.findRequiredViewAsType(source, R.id.integral_goods_illustration, "field 'mIntegralGoodsIllustration'", TextView.class);
    // The exchange button is both a field and a click target, so it is found once as a plain view,
    // then cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_exchange, "field 'mBtExchange' and method 'onViewClicked'");
    target.mBtExchange = Utils.castView(view, R.id.bt_exchange, "field 'mBtExchange'", Button.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field so the view fields can still be nulled; a
    // second call throws.
    IntegralGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegralGoodsIcon = null;
    target.mIntegralGoodsName = null;
    target.mIntegralGoodsModel = null;
    target.mIntegralGoodsIntegral = null;
    target.mIntegralGoodsPrice = null;
    target.mIntegralGoodsBriefIntroduction = null;
    target.mIntegralGoodsIllustration = null;
    target.mBtExchange = null;

    // Removing the listener stops a late click from calling into the released activity.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
