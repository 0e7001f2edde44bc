/*
 * Connects the configure-success screen's layout to the activity's fields and click handlers with
 * ButterKnife. The two-argument constructor looks up each view by id in the given root, assigns
 * four fields and attaches two debounced click listeners. unbind reverses this so the activity no
 * longer holds its views or receives their clicks.
 */
package com.brinetra.all.ui.configureNet;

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

/**
 * Keeps the target and the clickable views so unbind can later clear the fields and detach the
 * listeners.
 */
public class DeviceConfigureSuccess_ViewBinding implements Unbinder {
  private DeviceConfigureSuccess target;

  private View mBackView;

  private View mFindDeviceView;

  @UiThread
  public DeviceConfigureSuccess_ViewBinding(DeviceConfigureSuccess target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConfigureSuccess_ViewBinding(final DeviceConfigureSuccess target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type.
    target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mDeviceImage'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_to_main, "field 'mBack' and method 'onBackToMain'");
    target.mBack = Utils.castView(view, R.id.back_to_main, "field 'mBack'", Button.class);
    mBackView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the view to
    // onBackToMain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToMain(p0);
      }
    });
    target.mConfigureSuccessPrompt = Utils.findRequiredViewAsType(source, R.id.configure_success_prompt, "field 'mConfigureSuccessPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_device, "method 'onFindDevice'");
    mFindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConfigureSuccess target = this.target;
    // A second call to unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceImage = null;
    target.mDeviceName = null;
    target.mBack = null;
    target.mConfigureSuccessPrompt = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mFindDeviceView.setOnClickListener(null);
    mFindDeviceView = null;
  }
}
