/*
 * Fills the answer row holder's six view fields (avatar image, name, sub-name, comment, time and
 * like count) from a row view by resource id. Unbind later sets each of them back to null so the
 * holder drops its views. The constructor must run before unbind, and unbind may run only once.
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

public class NewsAnswerListAdapter$Holder_ViewBinding implements Unbinder {
  private NewsAnswerListAdapter.Holder target;

  @UiThread
  public NewsAnswerListAdapter$Holder_ViewBinding(NewsAnswerListAdapter.Holder target,
                                                  View source) {
    this.target = target;

    // Each lookup needs the id to exist and to match the given type; the quoted text names the
    // field in the error the lookup raises otherwise.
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
    NewsAnswerListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the guard above rather than clear the fields
    // again.
    this.target = null;

    target.mHeader = null;
    target.mName = null;
    target.mNameSub = null;
    target.mComment = null;
    target.mTime = null;
    target.mLike = null;
  }
}
