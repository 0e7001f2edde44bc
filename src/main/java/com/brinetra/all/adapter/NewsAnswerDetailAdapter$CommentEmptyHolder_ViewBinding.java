/*
 * Binds the one text view of an empty-comments row into CommentEmptyHolder.mName and nulls it on
 * unbind. Unbind throws if called twice, because the first call clears the target.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsAnswerDetailAdapter$CommentEmptyHolder_ViewBinding implements Unbinder {
  private NewsAnswerDetailAdapter.CommentEmptyHolder target;

  @UiThread
  public NewsAnswerDetailAdapter$CommentEmptyHolder_ViewBinding(
      NewsAnswerDetailAdapter.CommentEmptyHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no TextView with this id.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerDetailAdapter.CommentEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
