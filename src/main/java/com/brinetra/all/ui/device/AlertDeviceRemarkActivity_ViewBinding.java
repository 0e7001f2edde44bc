/*
 * Binds the EditText with id et_alert_info into the activity's mDeviceRemark field and clears that
 * field on unbind; the one-argument constructor searches the window's decor view.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AlertDeviceRemarkActivity_ViewBinding implements Unbinder {
  private AlertDeviceRemarkActivity target;

  @UiThread
  public AlertDeviceRemarkActivity_ViewBinding(AlertDeviceRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDeviceRemarkActivity_ViewBinding(AlertDeviceRemarkActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or it is not an EditText.
    target.mDeviceRemark = Utils.findRequiredViewAsType(source, R.id.et_alert_info, "field 'mDeviceRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDeviceRemarkActivity target = this.target;
    // The target is dropped on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceRemark = null;
  }
}
