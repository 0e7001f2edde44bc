/*
 * Connects GenSetingActivity's three @BindView fields to their layout views when bound, and sets
 * them back to null on unbind.
 */
package com.brinetra.all.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GenSetingActivity_ViewBinding implements Unbinder {
  private GenSetingActivity target;

  @UiThread
  public GenSetingActivity_ViewBinding(GenSetingActivity target) {
    // The single-argument form searches the whole window through the decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenSetingActivity_ViewBinding(GenSetingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.cb_vibrator = Utils.findRequiredViewAsType(source, R.id.cb_vibrator, "field 'cb_vibrator'", CheckBox.class);
    target.mUploadLink = Utils.findRequiredViewAsType(source, R.id.uploadLink, "field 'mUploadLink'", CheckBox.class);
    target.mChangeLanguage = Utils.findRequiredViewAsType(source, R.id.changeLanguage, "field 'mChangeLanguage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenSetingActivity target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared, so any reuse of this
    // binder trips the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_vibrator = null;
    target.mUploadLink = null;
    target.mChangeLanguage = null;
  }
}
