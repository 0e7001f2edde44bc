/*
 * Looks up the add-comment row's text view in a row view by resource id and stores it in the
 * holder. Unbind clears it, and each binding may be unbound only once.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsCommentAdapter$CommentAddHolder_ViewBinding implements Unbinder {
  private NewsCommentAdapter.CommentAddHolder target;

  @UiThread
  public NewsCommentAdapter$CommentAddHolder_ViewBinding(NewsCommentAdapter.CommentAddHolder target,
      View source) {
    this.target = target;

    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.CommentAddHolder target = this.target;
    // The holder's field is cleared exactly once; any later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
  }
}
