/*
 * Looks up the add-answer footer's text view in a row view by resource id and stores it in the
 * holder. Unbind later clears that reference, and each binding may be unbound only once.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsAnswerListAdapter$FooterHolder_ViewBinding implements Unbinder {
  private NewsAnswerListAdapter.FooterHolder target;

  @UiThread
  public NewsAnswerListAdapter$FooterHolder_ViewBinding(NewsAnswerListAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerListAdapter.FooterHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's field is cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
  }
}
