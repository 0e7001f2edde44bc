/*
 * Finds the five view fields of Mex10BlePMActivity by id and nulls them on unbind. A missing id or
 * a view of the wrong type makes the lookup throw.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BlePMActivity_ViewBinding implements Unbinder {
  private Mex10BlePMActivity target;

  @UiThread
  public Mex10BlePMActivity_ViewBinding(Mex10BlePMActivity target) {
    // With no view given, the lookup searches the window's decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mex10BlePMActivity_ViewBinding(Mex10BlePMActivity target, View source) {
    this.target = target;

    target.mChainLayout = Utils.findRequiredViewAsType(source, R.id.chainLayout, "field 'mChainLayout'", RelativeLayout.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'mLine1'", TextView.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'mOtherLayout'", RelativeLayout.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'mLine2'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BlePMActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null in each bound field.
    target.mChainLayout = null;
    target.mLine1 = null;
    target.mOtherLayout = null;
    target.mLine2 = null;
    target.mImg = null;
  }
}
