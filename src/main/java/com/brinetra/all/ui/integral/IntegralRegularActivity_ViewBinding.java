/*
 * Binds the WebView with id integral_regular to IntegralRegularActivity's mIntegralRegular field,
 * searching the window decor view unless another root is given, and clears the field on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.brinetra.all.ui.integral;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IntegralRegularActivity_ViewBinding implements Unbinder {
  private IntegralRegularActivity target;

  @UiThread
  public IntegralRegularActivity_ViewBinding(IntegralRegularActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRegularActivity_ViewBinding(IntegralRegularActivity target, View source) {
    this.target = target;

    // Throws if the layout has no integral_regular view or that view is not a WebView.
    target.mIntegralRegular = Utils.findRequiredViewAsType(source, R.id.integral_regular, "field 'mIntegralRegular'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRegularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegralRegular = null;
  }
}
