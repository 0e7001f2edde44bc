/*
 * A ButterKnife binding for the result screen: it looks up three views into their fields and
 * routes clicks on re_query to onReQuery through a debouncing listener. unbind clears the fields
 * and the listener, and can run only once.
 */
package com.brinetra.all.ui.securityCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ResultSecurityCodeActivity_ViewBinding implements Unbinder {
  private ResultSecurityCodeActivity target;

  /**
   * The view is kept so unbind can detach the click listener from it.
   */
  private View reQueryView;

  @UiThread
  public ResultSecurityCodeActivity_ViewBinding(ResultSecurityCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultSecurityCodeActivity_ViewBinding(final ResultSecurityCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mResultImage = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'mResultImage'", ImageView.class);
    target.mResultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'mResultTitle'", TextView.class);
    target.mResultNotify = Utils.findRequiredViewAsType(source, R.id.result_notify, "field 'mResultNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_query, "method 'onReQuery'");
    reQueryView = view;
    // The debouncing listener drops extra clicks until it re-enables, so a double tap starts the
    // query screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReQuery(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSecurityCodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultImage = null;
    target.mResultTitle = null;
    target.mResultNotify = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    reQueryView.setOnClickListener(null);
    reQueryView = null;
  }
}
