/*
 * Binds fourteen views of the ENSignUpActivity layout into its public fields and releases them on
 * unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails during construction
 * if an id is missing or has the wrong view class. The layout ids and field types must therefore
 * match. The one-argument form searches the window's decor view, so the content view has to be set
 * first.
 */
package com.brinetra.all.ui.english.start;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ENSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  private ENSignUpActivity target;

  @UiThread
  public ENSignUpActivity_ViewBinding(ENSignUpActivity target) {
    // Delegates with the whole decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ENSignUpActivity_ViewBinding(ENSignUpActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised if this lookup fails.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'mPhone'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.loginPhoneType, "field 'mSpinner'", Spinner.class);
    target.mLoginWay = Utils.findRequiredViewAsType(source, R.id.loginWay, "field 'mLoginWay'", TextView.class);
    target.mPicCode = Utils.findRequiredViewAsType(source, R.id.signUpCode, "field 'mPicCode'", EditText.class);
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.signUpCodeImg, "field 'mPicImg'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", ImageView.class);
    target.mCodeNumber = Utils.findRequiredViewAsType(source, R.id.signUpCodeNumber, "field 'mCodeNumber'", EditText.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.signUpSend, "field 'mSend'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.enCreate, "field 'mSure'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'mErrorLayout'", LinearLayout.class);
    target.mCodeError = Utils.findRequiredViewAsType(source, R.id.enCodeError, "field 'mCodeError'", TextView.class);
    target.mErrorImg = Utils.findRequiredViewAsType(source, R.id.enErrorImg, "field 'mErrorImg'", ImageView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgree'", ImageView.class);
    target.mAgreeDetail = Utils.findRequiredViewAsType(source, R.id.agreeDetail, "field 'mAgreeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ENSignUpActivity target = this.target;
    // Unbinding twice is rejected. The local copy keeps the target reachable while its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references, so the activity no longer holds them after
    // unbinding.
    target.mPhone = null;
    target.mSpinner = null;
    target.mLoginWay = null;
    target.mPicCode = null;
    target.mPicImg = null;
    target.mRefresh = null;
    target.mCodeNumber = null;
    target.mSend = null;
    target.mSure = null;
    target.mErrorLayout = null;
    target.mCodeError = null;
    target.mErrorImg = null;
    target.mAgree = null;
    target.mAgreeDetail = null;
  }
}
