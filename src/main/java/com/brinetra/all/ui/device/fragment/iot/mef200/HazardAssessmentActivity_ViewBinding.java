/*
 * Fills HazardAssessmentActivity's two RecyclerView fields by id and copies five string arrays
 * from resources into its array fields. unbind clears only the two view fields and then refuses a
 * second call.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class HazardAssessmentActivity_ViewBinding implements Unbinder {
  private HazardAssessmentActivity target;

  @UiThread
  public HazardAssessmentActivity_ViewBinding(HazardAssessmentActivity target) {
    // Uses the window's decor view as the root, so both ids must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HazardAssessmentActivity_ViewBinding(HazardAssessmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewData = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerViewData'", RecyclerView.class);
    // The arrays are read once, when binding happens, so initData sees them already filled.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAngle = res.getStringArray(R.array.mef200_hazard_assessment_angle);
    target.mResult = res.getStringArray(R.array.mef200_hazard_assessment_result);
    target.mDetail = res.getStringArray(R.array.mef200_hazard_assessment_detail);
    target.mDataAngle = res.getStringArray(R.array.mef200_hazard_data_angle);
    target.mDataDetail = res.getStringArray(R.array.mef200_hazard_data_detail);
  }

  @Override
  @CallSuper
  public void unbind() {
    HazardAssessmentActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewData = null;
  }
}
