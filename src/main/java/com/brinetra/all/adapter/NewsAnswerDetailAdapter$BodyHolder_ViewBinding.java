/*
 * Looks up each view of a body row by its resource id and stores it in the BodyHolder's public
 * fields, then nulls those fields on unbind. The constructor runs on the UI thread against the
 * already inflated row. Unbind may run only once per instance.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsAnswerDetailAdapter$BodyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private NewsAnswerDetailAdapter.BodyHolder target;

  @UiThread
  public NewsAnswerDetailAdapter$BodyHolder_ViewBinding(NewsAnswerDetailAdapter.BodyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view found has another type, so every id below must exist in the body layout.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MyImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNameSub = Utils.findRequiredViewAsType(source, R.id.nameSub, "field 'mNameSub'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttention'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAnswerName = Utils.findRequiredViewAsType(source, R.id.answerName, "field 'mAnswerName'", TextView.class);
    target.mAnswerSubName = Utils.findRequiredViewAsType(source, R.id.answerSubName, "field 'mAnswerSubName'", TextView.class);
    target.mAnswerNumber = Utils.findRequiredViewAsType(source, R.id.answerNumber, "field 'mAnswerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerDetailAdapter.BodyHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not be bound again without
    // a new binding.
    target.mHeader = null;
    target.mName = null;
    target.mNameSub = null;
    target.mTime = null;
    target.mAttention = null;
    target.mRecyclerView = null;
    target.mAnswerName = null;
    target.mAnswerSubName = null;
    target.mAnswerNumber = null;
  }
}
