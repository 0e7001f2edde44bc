/*
 * Binds the WebView with id lucky_draw to LuckyDrawActivity's mLuckyDraw field, searched in the
 * window decor view by default, and clears it on unbind, which throws if run twice.
 */
package com.brinetra.all.ui.integral;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class LuckyDrawActivity_ViewBinding implements Unbinder {
  private LuckyDrawActivity target;

  @UiThread
  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target, View source) {
    this.target = target;

    // Throws if lucky_draw is missing or is not a WebView.
    target.mLuckyDraw = Utils.findRequiredViewAsType(source, R.id.lucky_draw, "field 'mLuckyDraw'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckyDraw = null;
  }
}
