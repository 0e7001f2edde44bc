/*
 * Connects PersonalHomepageActivity's personal_info, qr_code and qr_code_prompt views to its
 * fields. It also routes debounced clicks on btn_edit to onEdit with the clicked view. unbind
 * nulls those fields and removes the listener; a second call throws.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  private PersonalHomepageActivity target;

  private View btnEditView;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target, View source) {
    this.target = target;

    View view;
    // personal_info is kept as a plain View; the activity looks up its child widgets itself.
    target.mPersonalInfo = Utils.findRequiredView(source, R.id.personal_info, "field 'mPersonalInfo'");
    target.mQrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCodeView'", ImageView.class);
    target.mQrCodePrompt = Utils.findRequiredViewAsType(source, R.id.qr_code_prompt, "field 'mQrCodePrompt'", TextView.class);
    // btn_edit gets no field, only a click handler, so its view is held locally for unbind.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEdit'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonalInfo = null;
    target.mQrCodeView = null;
    target.mQrCodePrompt = null;

    // The listener is removed because the button could otherwise keep the old activity reachable
    // through the anonymous class.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
