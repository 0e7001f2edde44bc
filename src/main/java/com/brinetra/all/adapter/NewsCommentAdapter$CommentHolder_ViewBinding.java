/*
 * Fills the comment row holder's five view fields (avatar, name, sub-name, comment and time) from
 * a row view by resource id. Unbind later sets each of them back to null. Unbind must follow the
 * constructor and may run only once.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsCommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private NewsCommentAdapter.CommentHolder target;

  @UiThread
  public NewsCommentAdapter$CommentHolder_ViewBinding(NewsCommentAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row and to match the given type; otherwise it
    // raises an error naming the quoted field.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MyImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNameSub = Utils.findRequiredViewAsType(source, R.id.nameSub, "field 'mNameSub'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mHeader = null;
    target.mName = null;
    target.mNameSub = null;
    target.mComment = null;
    target.mTime = null;
  }
}
