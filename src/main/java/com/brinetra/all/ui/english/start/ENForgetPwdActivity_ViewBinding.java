/*
 * Fills the public view fields of an ENForgetPwdActivity from its layout and clears them again.
 * The one-argument constructor searches the activity's decor view, the two-argument one any given
 * root view. unbind nulls every bound field and may be called only once.
 */
package com.brinetra.all.ui.english.start;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ENForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ENForgetPwdActivity target;

  @UiThread
  public ENForgetPwdActivity_ViewBinding(ENForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ENForgetPwdActivity_ViewBinding(ENForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'mPhone'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.loginPhoneType, "field 'mSpinner'", Spinner.class);
    target.mLoginWay = Utils.findRequiredViewAsType(source, R.id.loginWay, "field 'mLoginWay'", TextView.class);
    target.mPicCode = Utils.findRequiredViewAsType(source, R.id.signUpCode, "field 'mPicCode'", EditText.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.signUpCodeImg, "field 'mPicImg'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", ImageView.class);
    target.mCodeNumber = Utils.findRequiredViewAsType(source, R.id.signUpCodeNumber, "field 'mCodeNumber'", EditText.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.signUpSend, "field 'mSend'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword, "field 'mPassword'", EditText.class);
    target.mPasswordState = Utils.findRequiredViewAsType(source, R.id.loginPwdState, "field 'mPasswordState'", CheckBox.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.enSure, "field 'mSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ENForgetPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still referenced.
    target.mPhone = null;
    target.mSpinner = null;
    target.mLoginWay = null;
    target.mPicCode = null;
    target.mPicImg = null;
    target.mRefresh = null;
    target.mCodeNumber = null;
    target.mSend = null;
    target.mPassword = null;
    target.mPasswordState = null;
    target.mSure = null;
  }
}
