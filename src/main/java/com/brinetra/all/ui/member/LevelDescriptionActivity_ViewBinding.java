/*
 * Looks up the WebView with id member_level_description and stores it in the
 * LevelDescriptionActivity's field. It searches the activity window's decor view unless another
 * root view is passed, and unbind clears that field again.
 */
package com.brinetra.all.ui.member;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class LevelDescriptionActivity_ViewBinding implements Unbinder {
  private LevelDescriptionActivity target;

  @UiThread
  public LevelDescriptionActivity_ViewBinding(LevelDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelDescriptionActivity_ViewBinding(LevelDescriptionActivity target, View source) {
    this.target = target;

    target.mLevelDescriptionWebView = Utils.findRequiredViewAsType(source, R.id.member_level_description, "field 'mLevelDescriptionWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDescriptionActivity target = this.target;
    // The target is cleared on the first unbind, so any later call throws instead of clearing the
    // field a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelDescriptionWebView = null;
  }
}
