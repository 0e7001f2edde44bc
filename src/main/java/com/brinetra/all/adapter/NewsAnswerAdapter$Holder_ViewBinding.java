/*
 * Fills the six view fields of a NewsAnswerAdapter.Holder from an inflated item view and later
 * sets them back to null. The constructor does every lookup, and each lookup fails if its id is
 * missing or the view has the wrong type. unbind is meant to run once, after the constructor, and
 * only then does it release the views.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsAnswerAdapter$Holder_ViewBinding implements Unbinder {
  private NewsAnswerAdapter.Holder target;

  @UiThread
  public NewsAnswerAdapter$Holder_ViewBinding(NewsAnswerAdapter.Holder target, View source) {
    // The target is kept so that unbind can later reach the same holder's fields.
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mAnswerHeader = Utils.findRequiredViewAsType(source, R.id.answerHeaderLayout, "field 'mAnswerHeader'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mReadNumber = Utils.findRequiredViewAsType(source, R.id.readNumber, "field 'mReadNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAnswerAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mContent = null;
    target.mAnswerHeader = null;
    target.mTime = null;
    target.mReadNumber = null;
  }
}
