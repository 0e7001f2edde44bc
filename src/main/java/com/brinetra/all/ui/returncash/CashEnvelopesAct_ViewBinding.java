/*
 * Binds CashEnvelopesAct's views and click handlers from a given root view and releases them in
 * unbind. The single-argument constructor uses the activity window's decor view as the root. tvSQ
 * and ll_left both send clicks to the activity's onClick through a debouncing listener. Their
 * views are kept so unbind can detach those listeners.
 */
package com.brinetra.all.ui.returncash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CashEnvelopesAct_ViewBinding implements Unbinder {
  private CashEnvelopesAct target;

  private View sqView;

  private View leftView;

  @UiThread
  public CashEnvelopesAct_ViewBinding(CashEnvelopesAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashEnvelopesAct_ViewBinding(final CashEnvelopesAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain tvSQ, tvMoney,
    // tvMoney2 and ll_left.
    view = Utils.findRequiredView(source, R.id.tvSQ, "field 'tvSQ' and method 'onClick'");
    target.tvSQ = Utils.castView(view, R.id.tvSQ, "field 'tvSQ'", TextView.class);
    sqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    leftView = view;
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
    CashEnvelopesAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSQ = null;
    target.tvMoney = null;
    target.tvMoney2 = null;

    sqView.setOnClickListener(null);
    sqView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
