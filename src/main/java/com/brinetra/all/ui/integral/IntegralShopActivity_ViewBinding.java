/*
 * Binds IntegralShopActivity's balance text, refresh layout and goods grid, and routes clicks on
 * the lucky_draw view to onLuckyDraw through a debouncing listener. That view stays referenced so
 * unbind can remove its listener; unbind then clears every binding and throws if called a second
 * time.
 */
package com.brinetra.all.ui.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View luckyDrawView;

  @UiThread
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
    this.target = target;

    View view;
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mIntegralGoodsList = Utils.findRequiredViewAsType(source, R.id.integral_goods_list, "field 'mIntegralGoodsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lucky_draw, "method 'onLuckyDraw'");
    luckyDrawView = view;
    // The debouncing listener drops clicks that arrive before it has re-enabled itself after the
    // previous one, so a fast double tap opens the draw page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLuckyDraw(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegral = null;
    target.mRefreshView = null;
    target.mIntegralGoodsList = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // cleared.
    luckyDrawView.setOnClickListener(null);
    luckyDrawView = null;
  }
}
