/*
 * Connects DeviceActiveAirResultFailedActivity's four bound fields to views in its layout and
 * sends taps on the operation button to the activity's no-argument onViewClicked. unbind clears
 * those fields and the button's listener, and may run only once.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceActiveAirResultFailedActivity_ViewBinding implements Unbinder {
  private DeviceActiveAirResultFailedActivity target;

  private View btnOperationBound;

  @UiThread
  public DeviceActiveAirResultFailedActivity_ViewBinding(DeviceActiveAirResultFailedActivity target) {
    // Searches from the decor view, so the ids must be in the activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActiveAirResultFailedActivity_ViewBinding(final DeviceActiveAirResultFailedActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view's class does not match.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", Button.class);
    btnOperationBound = view;
    // The tapped view is dropped because the activity's handler takes no argument; a second tap
    // before the next main-thread pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActiveAirResultFailedActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvDeviceStatus = null;
    target.tvTips = null;
    target.btnOperation = null;

    // Dropping the listener removes the button's reference to the listener that captures the
    // activity.
    btnOperationBound.setOnClickListener(null);
    btnOperationBound = null;
  }
}
