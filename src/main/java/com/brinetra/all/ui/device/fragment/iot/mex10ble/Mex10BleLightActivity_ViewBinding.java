/*
 * Finds each view field of Mex10BleLightActivity by its id and assigns it, then nulls the fields
 * on unbind. Utils.findRequiredViewAsType throws when a view is missing or has another type, so
 * the layout must contain every id used here.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex10BleLightActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private Mex10BleLightActivity target;

  @UiThread
  public Mex10BleLightActivity_ViewBinding(Mex10BleLightActivity target) {
    // With no view given, the lookup searches the window's decor view, which covers the whole
    // activity layout, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mex10BleLightActivity_ViewBinding(Mex10BleLightActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layoutSelect, "field 'mLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mReduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'mReduce'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", ImageView.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSb'", SeekBar.class);
    target.mMixNumber = Utils.findRequiredViewAsType(source, R.id.mixNumber, "field 'mMixNumber'", TextView.class);
    target.mMaxNumber = Utils.findRequiredViewAsType(source, R.id.maxNumber, "field 'mMaxNumber'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BleLightActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null in each bound field, and any later use of them throws
    // NullPointerException.
    target.mLayout = null;
    target.mName = null;
    target.mNumber = null;
    target.mReduce = null;
    target.mAdd = null;
    target.mSb = null;
    target.mMixNumber = null;
    target.mMaxNumber = null;
    target.mContentLayout = null;
  }
}
