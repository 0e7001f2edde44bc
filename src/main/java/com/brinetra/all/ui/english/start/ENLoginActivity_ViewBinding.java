/*
 * Finds the six views of the sign-in layout and stores them in the public fields of an
 * ENLoginActivity, either from its decor view or from a supplied root view; unbind clears them and
 * may be called only once.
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

public class ENLoginActivity_ViewBinding implements Unbinder {
  private ENLoginActivity target;

  @UiThread
  public ENLoginActivity_ViewBinding(ENLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ENLoginActivity_ViewBinding(ENLoginActivity target, View source) {
    this.target = target;

    // Throws if any id is absent or names a view of another class, so the layout must contain all
    // six views.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword, "field 'mPassword'", EditText.class);
    target.mPasswordState = Utils.findRequiredViewAsType(source, R.id.loginPwdState, "field 'mPasswordState'", CheckBox.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.enLogin, "field 'mLogin'", TextView.class);
    target.mLoginForgetPwd = Utils.findRequiredViewAsType(source, R.id.enLoginForgetPwd, "field 'mLoginForgetPwd'", TextView.class);
    target.mLoginSignUp = Utils.findRequiredViewAsType(source, R.id.enLoginSignUp, "field 'mLoginSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ENLoginActivity target = this.target;
    // unbind works once; any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mPasswordState = null;
    target.mLogin = null;
    target.mLoginForgetPwd = null;
    target.mLoginSignUp = null;
  }
}
