/*
 * Looks up the four views of a CustomLightAdapter.ViewHolder item by id in the given root view and
 * stores them in the holder's fields; unbind later clears them.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CustomLightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomLightAdapter.ViewHolder target;

  @UiThread
  public CustomLightAdapter$ViewHolder_ViewBinding(CustomLightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.light_item_parent, "field 'mParent'", ConstraintLayout.class);
    target.mLightColor = Utils.findRequiredViewAsType(source, R.id.light_color, "field 'mLightColor'", ImageView.class);
    target.mLightAlias = Utils.findRequiredViewAsType(source, R.id.light_alias, "field 'mLightAlias'", TextView.class);
    target.mOpenLight = Utils.findRequiredViewAsType(source, R.id.open_light, "field 'mOpenLight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLightAdapter.ViewHolder target = this.target;
    // The target is nulled after the first call, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mLightColor = null;
    target.mLightAlias = null;
    target.mOpenLight = null;
  }
}
