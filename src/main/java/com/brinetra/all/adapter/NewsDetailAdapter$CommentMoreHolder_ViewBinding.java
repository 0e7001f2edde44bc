/*
 * Binds the single "more" text view of the comment footer row holder from its layout and clears it
 * in unbind; the lookup throws if that id is missing or is not a TextView.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsDetailAdapter$CommentMoreHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.CommentMoreHolder target;

  @UiThread
  public NewsDetailAdapter$CommentMoreHolder_ViewBinding(NewsDetailAdapter.CommentMoreHolder target,
      View source) {
    this.target = target;

    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.CommentMoreHolder target = this.target;
    // Once cleared, a repeated unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
  }
}
