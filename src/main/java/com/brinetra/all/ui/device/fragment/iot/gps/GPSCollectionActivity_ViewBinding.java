/*
 * Binds two views of GPSCollectionActivity, the collection RecyclerView and the no-collection
 * LinearLayout, by looking up their ids under a root view and casting them to the field types,
 * then sets both fields back to null on unbind.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSCollectionActivity_ViewBinding implements Unbinder {
  private GPSCollectionActivity target;

  @UiThread
  public GPSCollectionActivity_ViewBinding(GPSCollectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be inflated for both ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSCollectionActivity_ViewBinding(GPSCollectionActivity target, View source) {
    this.target = target;

    target.mGpsCollectionList = Utils.findRequiredViewAsType(source, R.id.gps_collection_list, "field 'mGpsCollectionList'", RecyclerView.class);
    target.linearNoCollection = Utils.findRequiredViewAsType(source, R.id.linear_no_collection, "field 'linearNoCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSCollectionActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGpsCollectionList = null;
    target.linearNoCollection = null;
  }
}
