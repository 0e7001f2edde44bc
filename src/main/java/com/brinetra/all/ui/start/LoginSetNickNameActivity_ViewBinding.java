/*
 * ButterKnife binding that finds the nickname, password, show-password and Complete views under a
 * root view and writes them into the activity's fields. unbind clears those fields and may run
 * only once.
 */
package com.brinetra.all.ui.start;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class LoginSetNickNameActivity_ViewBinding implements Unbinder {
  private LoginSetNickNameActivity target;

  @UiThread
  public LoginSetNickNameActivity_ViewBinding(LoginSetNickNameActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetNickNameActivity_ViewBinding(LoginSetNickNameActivity target, View source) {
    this.target = target;

    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", EditText.class);
    target.mShowPwd = Utils.findRequiredViewAsType(source, R.id.set_hide, "field 'mShowPwd'", CheckBox.class);
    target.mComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'mComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSetNickNameActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mPwd = null;
    target.mShowPwd = null;
    target.mComplete = null;
  }
}
