/*
 * Fills the five view fields of a comment row holder (avatar image, name, name subtitle, comment
 * text and time) from the row's layout, and clears them all in unbind. Every lookup is required,
 * so a missing id or a view of another class throws, with the field name in the message.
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

public class NewsDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.CommentHolder target;

  @UiThread
  public NewsDetailAdapter$CommentHolder_ViewBinding(NewsDetailAdapter.CommentHolder target,
      View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MyImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNameSub = Utils.findRequiredViewAsType(source, R.id.nameSub, "field 'mNameSub'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so only the first unbind call
    // gets past the check above.
    this.target = null;

    target.mHeader = null;
    target.mName = null;
    target.mNameSub = null;
    target.mComment = null;
    target.mTime = null;
  }
}
