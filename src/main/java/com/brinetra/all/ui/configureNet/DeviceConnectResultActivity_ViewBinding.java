/*
 * Connects DeviceConnectResultActivity's layout to its four view fields and its operator click
 * handler with ButterKnife. The constructor looks up every view by id in the given root and
 * attaches a debounced listener to the button. unbind clears the fields and the listener so the
 * activity no longer holds its views.
 */
package com.brinetra.all.ui.configureNet;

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

public class DeviceConnectResultActivity_ViewBinding implements Unbinder {
  private DeviceConnectResultActivity target;

  /**
   * Holds the button view so unbind can remove its listener after the field is cleared.
   */
  private View mOperatorView;

  @UiThread
  public DeviceConnectResultActivity_ViewBinding(DeviceConnectResultActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectResultActivity_ViewBinding(final DeviceConnectResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mConnectResult = Utils.findRequiredViewAsType(source, R.id.iv_connect_result, "field 'mConnectResult'", ImageView.class);
    target.mConnectResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_connect_result_title, "field 'mConnectResultTitle'", TextView.class);
    target.mConnectResultContent = Utils.findRequiredViewAsType(source, R.id.tv_connect_result_content, "field 'mConnectResultContent'", TextView.class);
    // A single lookup serves both the mBtnOperator field and the click handler, and castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_operator, "field 'mBtnOperator' and method 'onOperator'");
    target.mBtnOperator = Utils.castView(view, R.id.btn_operator, "field 'mBtnOperator'", Button.class);
    mOperatorView = view;
    // Taps are debounced and then passed to onOperator, which takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperator();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConnectResultActivity target = this.target;
    // Calling unbind twice throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectResult = null;
    target.mConnectResultTitle = null;
    target.mConnectResultContent = null;
    target.mBtnOperator = null;

    mOperatorView.setOnClickListener(null);
    mOperatorView = null;
  }
}
