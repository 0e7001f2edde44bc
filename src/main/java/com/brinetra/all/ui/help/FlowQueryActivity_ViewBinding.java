/*
 * Connects FlowQueryActivity's three view fields to their views by id, and clears them again in
 * unbind.
 */
package com.brinetra.all.ui.help;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class FlowQueryActivity_ViewBinding implements Unbinder {
  private FlowQueryActivity target;

  @UiThread
  public FlowQueryActivity_ViewBinding(FlowQueryActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowQueryActivity_ViewBinding(FlowQueryActivity target, View source) {
    this.target = target;

    target.mFlowQueryData = Utils.findRequiredViewAsType(source, R.id.flow_query_data, "field 'mFlowQueryData'", TextView.class);
    target.mFlowPackageProgress = Utils.findRequiredViewAsType(source, R.id.flow_package_progress, "field 'mFlowPackageProgress'", ProgressBar.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'mLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowQueryActivity target = this.target;
    // A second unbind call throws, because the target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowQueryData = null;
    target.mFlowPackageProgress = null;
    target.mLastTime = null;
  }
}
