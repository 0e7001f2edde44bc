/*
 * Binds WelcomeFragment's mCurrYear field to the currYear TextView found in the given view, and
 * clears it on unbind.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.mCurrYear = Utils.findRequiredViewAsType(source, R.id.currYear, "field 'mCurrYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // unbind may run only once; a second call throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrYear = null;
  }
}
