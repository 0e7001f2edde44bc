/*
 * Finds the WebView for AddProductRegularActivity's mActivityRegular field under the activity's
 * decor view, using a required, type-checked lookup, and clears the field on unbind. Because the
 * first call nulls the target, a second unbind throws.
 */
package com.brinetra.all.ui.add;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AddProductRegularActivity_ViewBinding implements Unbinder {
  private AddProductRegularActivity target;

  @UiThread
  public AddProductRegularActivity_ViewBinding(AddProductRegularActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductRegularActivity_ViewBinding(AddProductRegularActivity target, View source) {
    this.target = target;

    target.mActivityRegular = Utils.findRequiredViewAsType(source, R.id.activity_regular, "field 'mActivityRegular'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductRegularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityRegular = null;
  }
}
