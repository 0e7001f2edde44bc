/*
 * Copies three views from the fragment's layout into its fields on construction and clears them on
 * unbind; the held target reference shows whether the binding is still live.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.CustomWebView;

public class MainFindFragment_ViewBinding implements Unbinder {
  private MainFindFragment target;

  @UiThread
  public MainFindFragment_ViewBinding(MainFindFragment target, View source) {
    this.target = target;

    // Lookup fails if the id is absent or the view has another type, and the quoted label names
    // the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mNetWork = Utils.findRequiredViewAsType(source, R.id.noNetWork, "field 'mNetWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call throw above.
    this.target = null;

    target.mWebView = null;
    target.mLayout = null;
    target.mNetWork = null;
  }
}
