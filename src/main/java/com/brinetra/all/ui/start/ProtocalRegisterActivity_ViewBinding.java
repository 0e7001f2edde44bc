/*
 * ButterKnife binding that finds the progress bar and web view under a root view and assigns them
 * to the activity's fields. unbind nulls them and can be called only once.
 */
package com.brinetra.all.ui.start;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ProtocalRegisterActivity_ViewBinding implements Unbinder {
  private ProtocalRegisterActivity target;

  @UiThread
  public ProtocalRegisterActivity_ViewBinding(ProtocalRegisterActivity target) {
    // The window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocalRegisterActivity_ViewBinding(ProtocalRegisterActivity target, View source) {
    this.target = target;

    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.wvBody = Utils.findRequiredViewAsType(source, R.id.wv_body, "field 'wvBody'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocalRegisterActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.wvBody = null;
  }
}
