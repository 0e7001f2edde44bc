/*
 * Binds the three views of CBS30BalanceAct and its back-arrow click, and undoes that in unbind.
 * The constructor looks up each id under the source view, stores it in the activity's fields and
 * routes clicks on ll_left to the activity's onClick. unbind nulls those fields, detaches the
 * listener and may run only once per binding.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.cbs30.CBS30View;

public class CBS30BalanceAct_ViewBinding implements Unbinder {
  private CBS30BalanceAct target;

  /**
   * Keeps the ll_left view so unbind can remove its click listener.
   */
  private View view7f090486;

  @UiThread
  public CBS30BalanceAct_ViewBinding(CBS30BalanceAct target) {
    // The window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBS30BalanceAct_ViewBinding(final CBS30BalanceAct target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field, when the id is absent or its view has another type.
    target.cbs30View = Utils.findRequiredViewAsType(source, R.id.cbs30View, "field 'cbs30View'", CBS30View.class);
    target.ivSJ = Utils.findRequiredViewAsType(source, R.id.ivSJ, "field 'ivSJ'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view7f090486 = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CBS30BalanceAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbs30View = null;
    target.ivSJ = null;
    target.tvValue = null;

    view7f090486.setOnClickListener(null);
    view7f090486 = null;
  }
}
