/*
 * Binds the activity's fence list and empty label from its window or from a given root view, and
 * fails with an error naming the field when a view id is missing or of the wrong type. Unbinding
 * sets both fields back to null.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSElectronicFenceActivity_ViewBinding implements Unbinder {
  private GPSElectronicFenceActivity target;

  @UiThread
  public GPSElectronicFenceActivity_ViewBinding(GPSElectronicFenceActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSElectronicFenceActivity_ViewBinding(GPSElectronicFenceActivity target, View source) {
    this.target = target;

    target.mFenceList = Utils.findRequiredViewAsType(source, R.id.fence_list, "field 'mFenceList'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSElectronicFenceActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceList = null;
    target.mEmpty = null;
  }
}
