/*
 * Binds the more-comments text view into CommentMoreHolder.mMore and nulls it on unbind. Unbind
 * throws on a second call, because the first call clears the target.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsAnswerDetailAdapter$CommentMoreHolder_ViewBinding implements Unbinder {
  private NewsAnswerDetailAdapter.CommentMoreHolder target;

  @UiThread
  public NewsAnswerDetailAdapter$CommentMoreHolder_ViewBinding(
      NewsAnswerDetailAdapter.CommentMoreHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no TextView with this id.
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerDetailAdapter.CommentMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
  }
}
