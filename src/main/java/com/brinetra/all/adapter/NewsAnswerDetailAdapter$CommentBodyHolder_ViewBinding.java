/*
 * Looks up the six views of a comment row by id, stores them in the CommentBodyHolder's public
 * fields, and nulls them again on unbind. Construction runs on the UI thread against the inflated
 * comment layout, and unbind is allowed only once.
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

public class NewsAnswerDetailAdapter$CommentBodyHolder_ViewBinding implements Unbinder {
  private NewsAnswerDetailAdapter.CommentBodyHolder target;

  @UiThread
  public NewsAnswerDetailAdapter$CommentBodyHolder_ViewBinding(NewsAnswerDetailAdapter.CommentBodyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or refers to a
    // different view type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MyImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNameSub = Utils.findRequiredViewAsType(source, R.id.nameSub, "field 'mNameSub'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerDetailAdapter.CommentBodyHolder target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mName = null;
    target.mNameSub = null;
    target.mComment = null;
    target.mTime = null;
    target.mLike = null;
  }
}
