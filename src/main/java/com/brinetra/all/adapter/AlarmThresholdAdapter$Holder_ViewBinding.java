/*
 * Wires each view of an alarm-threshold row into the public fields of
 * AlarmThresholdAdapter.Holder, and releases them later. The constructor fills every field from
 * the row view by id and type. unbind clears the same fields and may be called only once per
 * binding.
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

public class AlarmThresholdAdapter$Holder_ViewBinding implements Unbinder {
  private AlarmThresholdAdapter.Holder target;

  /**
   * Each lookup goes through ButterKnife's required-view helper, which throws with the quoted
   * field name when the id is missing from the layout or the view has another type, so layout ids
   * and field types must stay in step.
   */
  @UiThread
  public AlarmThresholdAdapter$Holder_ViewBinding(AlarmThresholdAdapter.Holder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mReduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'mReduce'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", ImageView.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSb'", SeekBar.class);
    target.mMixNumber = Utils.findRequiredViewAsType(source, R.id.mixNumber, "field 'mMixNumber'", TextView.class);
    target.mMaxNumber = Utils.findRequiredViewAsType(source, R.id.maxNumber, "field 'mMaxNumber'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.select, "field 'mImg'", ImageView.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'mBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmThresholdAdapter.Holder target = this.target;
    // The target is nulled before the fields, so a second unbind reaches this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNumber = null;
    target.mReduce = null;
    target.mAdd = null;
    target.mSb = null;
    target.mMixNumber = null;
    target.mMaxNumber = null;
    target.mLayout = null;
    target.mImg = null;
    target.mBarLayout = null;
  }
}
