/*
 * Binds ProtocalActivity's progress bar and WebView from the layout and sets both fields back to
 * null on unbind.
 */
package com.brinetra.all.ui.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ProtocalActivity_ViewBinding implements Unbinder {
  private ProtocalActivity target;

  @UiThread
  public ProtocalActivity_ViewBinding(ProtocalActivity target) {
    // Binding against the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocalActivity_ViewBinding(ProtocalActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type, so layout mismatches show up at
    // bind time.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.wvBody = Utils.findRequiredViewAsType(source, R.id.wv_body, "field 'wvBody'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocalActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.wvBody = null;
  }
}
