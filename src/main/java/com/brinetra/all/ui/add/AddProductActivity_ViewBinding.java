/*
 * Connects AddProductActivity's view fields and its click handler to the layout. The four code
 * fields and the direct-add text are found by id with required, type-checked lookups, and four
 * clickable views are routed to onScanAdd. The clickable views are kept so unbind can detach their
 * listeners and clear the activity's references. unbind works once and throws on a second call.
 */
package com.brinetra.all.ui.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  /**
   * Kept only so unbind can remove this view's listener; there is one such field for each
   * clickable view.
   */
  private View view7f0a0116;

  private View view7f0a0346;

  private View view7f0a0295;

  private View view7f0a00e9;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    target.mEditFirst = Utils.findRequiredViewAsType(source, R.id.edit_first, "field 'mEditFirst'", EditText.class);
    target.mEditSecond = Utils.findRequiredViewAsType(source, R.id.edit_second, "field 'mEditSecond'", EditText.class);
    target.mEditThird = Utils.findRequiredViewAsType(source, R.id.edit_third, "field 'mEditThird'", EditText.class);
    target.mEditForth = Utils.findRequiredViewAsType(source, R.id.edit_forth, "field 'mEditForth'", EditText.class);
    // add_directly is both a bound field and a click target, so a single lookup serves both before
    // it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.add_directly, "field 'mAddDirectly' and method 'onScanAdd'");
    target.mAddDirectly = Utils.castView(view, R.id.add_directly, "field 'mAddDirectly'", TextView.class);
    view7f0a0116 = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap cannot run onScanAdd
    // twice, for example submitting twice through confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_code_card, "method 'onScanAdd'");
    view7f0a0346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_add, "method 'onScanAdd'");
    view7f0a0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onScanAdd'");
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // The target is cleared first, which makes unbind single-use: a repeated call fails here
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFirst = null;
    target.mEditSecond = null;
    target.mEditThird = null;
    target.mEditForth = null;
    target.mAddDirectly = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes.
    view7f0a0116.setOnClickListener(null);
    view7f0a0116 = null;
    view7f0a0346.setOnClickListener(null);
    view7f0a0346 = null;
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
  }
}
