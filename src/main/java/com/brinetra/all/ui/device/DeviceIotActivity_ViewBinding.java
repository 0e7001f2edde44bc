/*
 * Binds the views of a DeviceIotActivity layout into the activity's fields and wires the "more"
 * and "back" views to its onMore and onFinish handlers through ButterKnife's debouncing click
 * listener. The constructor does every lookup at once and fails if a required id is absent from
 * the layout. unbind reverses the binding by nulling the activity fields and detaching both
 * listeners, and it may be called only once.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceIotActivity_ViewBinding implements Unbinder {
  private DeviceIotActivity target;

  private View viewMore;

  private View viewBack;

  @UiThread
  public DeviceIotActivity_ViewBinding(DeviceIotActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceIotActivity_ViewBinding(final DeviceIotActivity target, View source) {
    this.target = target;

    View view;
    target.mDeviceOperatorGroup = Utils.findRequiredViewAsType(source, R.id.device_operator_group, "field 'mDeviceOperatorGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onMore'");
    target.mMore = view;
    // The view is kept here only so that unbind can detach its click listener after the activity
    // field is cleared.
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore(v);
      }
    });
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onFinish'");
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
    DeviceIotActivity target = this.target;
    // A second call throws, because the target is nulled on the next line during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceOperatorGroup = null;
    target.mMore = null;
    target.tvRightText = null;
    target.ivRight = null;

    // The back view has no activity field, so its listener can only be removed through the view
    // kept in viewBack.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
