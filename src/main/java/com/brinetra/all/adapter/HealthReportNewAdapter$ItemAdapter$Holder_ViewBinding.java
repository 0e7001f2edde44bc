/*
 * Fills the public view fields of the inner report row holder by looking up each view in the row
 * by id and casting it to the field's type, and clears them again in unbind.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, and its
 * message quotes the field name.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

public class HealthReportNewAdapter$ItemAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so it also marks the binding as already cleared.
   */
  private HealthReportNewAdapter.ItemAdapter.Holder target;

  @UiThread
  public HealthReportNewAdapter$ItemAdapter$Holder_ViewBinding(HealthReportNewAdapter.ItemAdapter.Holder target,
      View source) {
    this.target = target;

    // Every id here must exist in the row layout, including tv_hint_top and tv_hint_buttom, which
    // fill mDescription and mSuggest.
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layoutHead, "field 'mLayoutHead'", RelativeLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mStateType = Utils.findRequiredViewAsType(source, R.id.stateType, "field 'mStateType'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", ImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_hint_top, "field 'mDescription'", TextView.class);
    target.mWink = Utils.findRequiredViewAsType(source, R.id.wink, "field 'mWink'", ImageView.class);
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", SegmentedBarView.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.tv_hint_buttom, "field 'mSuggest'", TextView.class);
    target.mParView = Utils.findRequiredViewAsType(source, R.id.ll_par_view, "field 'mParView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthReportNewAdapter.ItemAdapter.Holder target = this.target;
    // A second call throws, because the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder outlive its views without keeping them
    // reachable.
    target.mLayoutHead = null;
    target.mImg = null;
    target.mName = null;
    target.mValue = null;
    target.mStateType = null;
    target.mStatus = null;
    target.mFlag = null;
    target.mLayout = null;
    target.mDescription = null;
    target.mWink = null;
    target.mBarView = null;
    target.mSuggest = null;
    target.mParView = null;
  }
}
