/*
 * Connects a MEF200ControlTypeAdapter.Holder to its row layout. The constructor looks up six views
 * under the given source view by id and stores each one in the matching holder field. unbind sets
 * those fields back to null and drops the holder reference. A binding can be unbound only once,
 * because the cleared target marks it as spent.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class MEF200ControlTypeAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run.
   */
  private MEF200ControlTypeAdapter.Holder target;

  @UiThread
  public MEF200ControlTypeAdapter$Holder_ViewBinding(MEF200ControlTypeAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class,
    // so a layout change fails here rather than later.
    target.mAlert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'mAlert'", ImageView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnit'", TextView.class);
    target.mControl = Utils.findRequiredViewAsType(source, R.id.control, "field 'mControl'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MEF200ControlTypeAdapter.Holder target = this.target;
    // A second unbind call lands here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlert = null;
    target.mImg = null;
    target.mResult = null;
    target.mUnit = null;
    target.mControl = null;
    target.mName = null;
  }
}
