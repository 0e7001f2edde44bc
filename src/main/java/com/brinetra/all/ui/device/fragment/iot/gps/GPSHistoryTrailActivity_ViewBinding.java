/*
 * Butter Knife binding for GPSHistoryTrailActivity: the constructor finds three views by id in the
 * given source, or the window's decor view, and stores them in the activity's fields. A missing id
 * or wrong view type fails at bind time. unbind clears the fields and can run only once.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class GPSHistoryTrailActivity_ViewBinding implements Unbinder {
  private GPSHistoryTrailActivity target;

  @UiThread
  public GPSHistoryTrailActivity_ViewBinding(GPSHistoryTrailActivity target) {
    // Without an explicit source the lookup uses the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSHistoryTrailActivity_ViewBinding(GPSHistoryTrailActivity target, View source) {
    this.target = target;

    target.mNoHistoryTrail = Utils.findRequiredView(source, R.id.no_history_trail, "field 'mNoHistoryTrail'");
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mTrailList = Utils.findRequiredViewAsType(source, R.id.trail_list, "field 'mTrailList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSHistoryTrailActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoHistoryTrail = null;
    target.mRefreshView = null;
    target.mTrailList = null;
  }
}
