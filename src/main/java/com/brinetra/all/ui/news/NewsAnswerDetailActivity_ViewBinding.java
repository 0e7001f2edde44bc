/*
 * Binds five views of NewsAnswerDetailActivity to its fields by view ID from a root view, and
 * unbind sets those fields to null again.
 */
package com.brinetra.all.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsAnswerDetailActivity_ViewBinding implements Unbinder {
  private NewsAnswerDetailActivity target;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  @UiThread
  public NewsAnswerDetailActivity_ViewBinding(NewsAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAnswerDetailActivity_ViewBinding(NewsAnswerDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted field name goes into the error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputAnswer = Utils.findRequiredViewAsType(source, R.id.inputAnswer, "field 'mInputAnswer'", TextView.class);
    target.mMenuComment = Utils.findRequiredViewAsType(source, R.id.menuComment, "field 'mMenuComment'", TextView.class);
    target.mMenuCollection = Utils.findRequiredViewAsType(source, R.id.menuCollection, "field 'mMenuCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerDetailActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRecyclerView = null;
    target.mInputAnswer = null;
    target.mMenuComment = null;
    target.mMenuCollection = null;
  }
}
