/*
 * Attaches a Mex10BleThresholdAdapter.Holder to its item views. The constructor finds each view by
 * id under source and assigns it to the holder's public field for that view. unbind releases them
 * by nulling those fields and the stored holder. Each binding can be unbound only once.
 */
package com.brinetra.all.adapter;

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

public class Mex10BleThresholdAdapter$Holder_ViewBinding implements Unbinder {
  private Mex10BleThresholdAdapter.Holder target;

  @UiThread
  public Mex10BleThresholdAdapter$Holder_ViewBinding(Mex10BleThresholdAdapter.Holder target,
      View source) {
    // Keeping the holder lets unbind reach its fields; once unbind nulls this reference, the
    // binding counts as cleared.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type, and names the quoted field in its message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layoutSelect, "field 'mLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mReduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'mReduce'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", ImageView.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSb'", SeekBar.class);
    target.mMixNumber = Utils.findRequiredViewAsType(source, R.id.mixNumber, "field 'mMixNumber'", TextView.class);
    target.mMaxNumber = Utils.findRequiredViewAsType(source, R.id.maxNumber, "field 'mMaxNumber'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mContentLayout'", LinearLayout.class);
    target.mControl = Utils.findRequiredViewAsType(source, R.id.control, "field 'mControl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex10BleThresholdAdapter.Holder target = this.target;
    // Calling unbind again finds no target and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mNumber = null;
    target.mReduce = null;
    target.mAdd = null;
    target.mSb = null;
    target.mMixNumber = null;
    target.mMaxNumber = null;
    target.mContentLayout = null;
    target.mControl = null;
  }
}
