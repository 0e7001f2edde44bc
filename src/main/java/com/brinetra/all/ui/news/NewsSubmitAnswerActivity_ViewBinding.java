/*
 * Binds the image grid and the two text fields of NewsSubmitAnswerActivity by id, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, and the other
 * constructor searches any given root. Butterknife's required lookups fail in the constructor if
 * an id is missing or a view has another class. A second unbind throws, because target is already
 * null.
 */
package com.brinetra.all.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

public class NewsSubmitAnswerActivity_ViewBinding implements Unbinder {
  private NewsSubmitAnswerActivity target;

  @UiThread
  public NewsSubmitAnswerActivity_ViewBinding(NewsSubmitAnswerActivity target) {
    // The decor view covers the whole window, so every view the activity inflated can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSubmitAnswerActivity_ViewBinding(NewsSubmitAnswerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'mQuestionTitle'", LimitNewsAnswerEditText.class);
    target.mQuestionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'mQuestionContent'", LimitNewsAnswerEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSubmitAnswerActivity target = this.target;
    // Guards against a repeated unbind; the activity reference is dropped before the three fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQuestionTitle = null;
    target.mQuestionContent = null;
  }
}
