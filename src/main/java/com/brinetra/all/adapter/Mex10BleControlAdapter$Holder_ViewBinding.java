/*
 * Binds the six view fields of a control-list row holder to views looked up by id in the row, and
 * clears them again on unbind. Each lookup is a required lookup of a fixed type, so a missing id
 * or a view of another class fails while the constructor runs. unbind may run only once, because
 * the first call drops the held target.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleControlAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * already cleared.
   */
  private Mex10BleControlAdapter.Holder target;

  @UiThread
  public Mex10BleControlAdapter$Holder_ViewBinding(Mex10BleControlAdapter.Holder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mShow = Utils.findRequiredViewAsType(source, R.id.show, "field 'mShow'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BleControlAdapter.Holder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mValue = null;
    target.mStatus = null;
    target.mDetail = null;
    target.mShow = null;
    target.mLayout = null;
  }
}
