/*
 * Binds the radio group into DeviceIotShareActivity and routes debounced clicks on the back view
 * to onFinish. The constructor fails if either id is missing from the layout. unbind clears the
 * field and the listener and throws if it is called a second time.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceIotShareActivity_ViewBinding implements Unbinder {
  private DeviceIotShareActivity target;

  private View viewBack;

  @UiThread
  public DeviceIotShareActivity_ViewBinding(DeviceIotShareActivity target) {
    // The window's decor view is used as the lookup root, so setContentView must have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceIotShareActivity_ViewBinding(final DeviceIotShareActivity target, View source) {
    this.target = target;

    View view;
    target.mDeviceOperatorGroup = Utils.findRequiredViewAsType(source, R.id.device_operator_group, "field 'mDeviceOperatorGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onFinish'");
    // Kept only so that unbind can remove the listener, since the activity has no field for this
    // view.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceIotShareActivity target = this.target;
    // The target is nulled on the first call, so this check turns any repeat call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceOperatorGroup = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
