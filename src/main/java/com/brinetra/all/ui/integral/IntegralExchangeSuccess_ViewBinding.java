/*
 * Butter Knife binding for the success screen: the constructor finds the required complete view
 * under the window's decor view and routes its clicks to onComplete, and unbind detaches that
 * listener and may run only once.
 */
package com.brinetra.all.ui.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IntegralExchangeSuccess_ViewBinding implements Unbinder {
  private IntegralExchangeSuccess target;

  private View view2131296706;

  @UiThread
  public IntegralExchangeSuccess_ViewBinding(IntegralExchangeSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeSuccess_ViewBinding(final IntegralExchangeSuccess target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.complete, "method 'onComplete'");
    view2131296706 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call onComplete
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
