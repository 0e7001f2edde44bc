/*
 * Connects the query_security_code view in ToolsActivity's layout to onViewClick and removes that
 * listener on unbind. No fields are injected; the view is kept only so unbind can reach it.
 */
package com.brinetra.all.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ToolsActivity_ViewBinding implements Unbinder {
  private ToolsActivity target;

  private View querySecurityCodeView;

  @UiThread
  public ToolsActivity_ViewBinding(ToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsActivity_ViewBinding(final ToolsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method and appears in the exception findRequiredView
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.query_security_code, "method 'onViewClick'");
    querySecurityCodeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap opens the query screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the view's reference to the activity, so the view no longer
    // holds it after unbinding.
    querySecurityCodeView.setOnClickListener(null);
    querySecurityCodeView = null;
  }
}
