/*
 * Binds four views of an ENNickNameActivity (a password-visibility checkbox, two text inputs and a
 * tip label) into its fields, and later clears them. The one-argument constructor searches the
 * window's decor view, so the activity's content view must be set first.
 */
package com.brinetra.all.ui.english.start;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ENNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind; null afterwards marks the binding as released.
   */
  private ENNickNameActivity target;

  @UiThread
  public ENNickNameActivity_ViewBinding(ENNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ENNickNameActivity_ViewBinding(ENNickNameActivity target, View source) {
    this.target = target;

    target.mPasswordState = Utils.findRequiredViewAsType(source, R.id.loginPwdState, "field 'mPasswordState'", CheckBox.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.loginNickName, "field 'mNickName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword, "field 'mPassword'", EditText.class);
    target.mNameTip = Utils.findRequiredViewAsType(source, R.id.nameShowTip, "field 'mNameTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ENNickNameActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordState = null;
    target.mNickName = null;
    target.mPassword = null;
    target.mNameTip = null;
  }
}
