/*
 * Connects SignActivity's view fields and click handlers to its layout, and later undoes the
 * connection. The constructor looks up each id under the root view, casts it to the field's type
 * and stores it in the activity. The streak button and the points row get listeners that call
 * onViewClicked. unbind nulls those fields and removes both listeners, and it may run only once
 * per binding.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View btHintView;

  private View rlJifenView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or of the wrong
    // type, so a layout mismatch fails at bind time rather than later.
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, kept in btHintView for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_hint, "field 'bt_hint' and method 'onViewClicked'");
    target.bt_hint = Utils.castView(view, R.id.bt_hint, "field 'bt_hint'", Button.class);
    btHintView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cbHint = Utils.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.ivChecked1 = Utils.findRequiredViewAsType(source, R.id.iv_checked1, "field 'ivChecked1'", ImageView.class);
    target.tvSignJifen1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_jifen1, "field 'tvSignJifen1'", TextView.class);
    target.tvSignDay1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day1, "field 'tvSignDay1'", TextView.class);
    target.ivChecked2 = Utils.findRequiredViewAsType(source, R.id.iv_checked2, "field 'ivChecked2'", ImageView.class);
    target.tvSignJifen2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_jifen2, "field 'tvSignJifen2'", TextView.class);
    target.tvSignDay2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day2, "field 'tvSignDay2'", TextView.class);
    target.ivChecked3 = Utils.findRequiredViewAsType(source, R.id.iv_checked3, "field 'ivChecked3'", ImageView.class);
    target.tvSignJifen3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_jifen3, "field 'tvSignJifen3'", TextView.class);
    target.tvSignDay3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day3, "field 'tvSignDay3'", TextView.class);
    // The points row is only a click target, so it is kept just to detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_jifen, "method 'onViewClicked'");
    rlJifenView = view;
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
    SignActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.llContainer = null;
    target.bt_hint = null;
    target.cbHint = null;
    target.tv_jifen = null;
    target.ivChecked1 = null;
    target.tvSignJifen1 = null;
    target.tvSignDay1 = null;
    target.ivChecked2 = null;
    target.tvSignJifen2 = null;
    target.tvSignDay2 = null;
    target.ivChecked3 = null;
    target.tvSignJifen3 = null;
    target.tvSignDay3 = null;

    // Removing the listeners stops these views from referring to this binding and its activity.
    btHintView.setOnClickListener(null);
    btHintView = null;
    rlJifenView.setOnClickListener(null);
    rlJifenView = null;
  }
}
