/*
 * Binds the success activity's four view fields and sends taps on both the operation button and
 * tv_look to the same onViewClicked(View), which branches on the view's id. unbind clears the
 * fields and both listeners and throws if called a second time.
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

public class DeviceActiveAirResultSuccessActivity_ViewBinding implements Unbinder {
  private DeviceActiveAirResultSuccessActivity target;

  private View btnOperationBound;

  private View tvLookBound;

  @UiThread
  public DeviceActiveAirResultSuccessActivity_ViewBinding(
      DeviceActiveAirResultSuccessActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActiveAirResultSuccessActivity_ViewBinding(
      final DeviceActiveAirResultSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.imgSuccess, "field 'imgSuccess'", ImageView.class);
    target.tvActiveSuccess = Utils.findRequiredViewAsType(source, R.id.tvActiveSuccess, "field 'tvActiveSuccess'", TextView.class);
    // A missing id or wrong view class makes these lookups throw IllegalStateException with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", Button.class);
    btnOperationBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so the activity can switch on its id; repeat taps before
        // the next main-thread pass are dropped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActiveAirResultSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSuccess = null;
    target.tvActiveSuccess = null;
    target.btnOperation = null;
    target.tvLook = null;

    // Clears whatever listener the button holds at this point, including one installed later by
    // setBtnOperation.
    btnOperationBound.setOnClickListener(null);
    btnOperationBound = null;
    tvLookBound.setOnClickListener(null);
    tvLookBound = null;
  }
}
