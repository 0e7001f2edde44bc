/*
 * Binds the firmware-upgrade activity's fields to the views in its layout and sends clicks on
 * btn_operation and btn_ok to onViewClicked. unbind reverses this by clearing the fields and
 * listeners.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class FirmwareUpdateActivity_ViewBinding implements Unbinder {
  private FirmwareUpdateActivity target;

  private View view7f090134;

  private View view7f090135;

  @UiThread
  public FirmwareUpdateActivity_ViewBinding(FirmwareUpdateActivity target) {
    // Uses the window's decor view as the root for finding every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareUpdateActivity_ViewBinding(final FirmwareUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", Button.class);
    // The clickable view is kept so that unbind can detach its listener.
    view7f090135 = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a
    // double tap does not start two upgrades.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVersionNmber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNmber'", TextView.class);
    target.mAlarmPrompt = Utils.findRequiredView(source, R.id.alarm_prompt, "field 'mAlarmPrompt'");
    target.btnOperationTwo = Utils.findRequiredViewAsType(source, R.id.btn_operation_two, "field 'btnOperationTwo'", Button.class);
    target.rl_connecting_devices = Utils.findRequiredViewAsType(source, R.id.rl_connecting_devices, "field 'rl_connecting_devices'", RelativeLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_update_succeeded = Utils.findRequiredViewAsType(source, R.id.ll_update_succeeded, "field 'll_update_succeeded'", LinearLayout.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareUpdateActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.btnOperation = null;
    target.tvVersionNmber = null;
    target.mAlarmPrompt = null;
    target.btnOperationTwo = null;
    target.rl_connecting_devices = null;
    target.ll_update = null;
    target.ll_update_succeeded = null;
    target.tv_look = null;
    target.btn_ok = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
