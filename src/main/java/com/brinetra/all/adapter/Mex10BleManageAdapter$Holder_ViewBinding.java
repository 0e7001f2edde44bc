/*
 * Binds the name text and the row layout of a management-list holder to views looked up by id,
 * failing while the constructor runs if either is absent or of another class, and nulls both on
 * unbind. Calling unbind a second time throws, since the first call clears the held target.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleManageAdapter$Holder_ViewBinding implements Unbinder {
  private Mex10BleManageAdapter.Holder target;

  @UiThread
  public Mex10BleManageAdapter$Holder_ViewBinding(Mex10BleManageAdapter.Holder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BleManageAdapter.Holder target = this.target;
    // Guards against a repeated unbind; the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mLayout = null;
  }
}
