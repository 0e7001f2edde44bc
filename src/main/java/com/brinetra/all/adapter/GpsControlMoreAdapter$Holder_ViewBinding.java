/*
 * Binds the three view fields of a GpsControlMoreAdapter.Holder to the views under an item's root
 * and releases them again. The constructor looks up each view by id and assigns it to the holder.
 * unbind clears those references and works only once per binding.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GpsControlMoreAdapter$Holder_ViewBinding implements Unbinder {
  private GpsControlMoreAdapter.Holder target;

  @UiThread
  public GpsControlMoreAdapter$Holder_ViewBinding(GpsControlMoreAdapter.Holder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsControlMoreAdapter.Holder target = this.target;
    // target is cleared before the fields, so a second unbind call stops here with an error
    // instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mImg = null;
    target.mName = null;
  }
}
