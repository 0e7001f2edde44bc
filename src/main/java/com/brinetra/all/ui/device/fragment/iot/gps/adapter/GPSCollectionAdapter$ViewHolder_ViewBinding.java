/*
 * Binds the eight views of one saved-location list row onto the fields of
 * GPSCollectionAdapter.ViewHolder. Each view is found by id inside the row view, and those whose
 * field is a TextView or ImageView are cast to that type. No click listeners are attached here;
 * the adapter sets them each time a row is bound. unbind clears all the fields and may run only
 * once.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GPSCollectionAdapter.ViewHolder target;

  @UiThread
  public GPSCollectionAdapter$ViewHolder_ViewBinding(GPSCollectionAdapter.ViewHolder target,
      View source) {
    // Every id must exist in the row layout; if one is missing, Utils.findRequiredView throws with
    // the field name in its message.
    this.target = target;

    target.mCollectionItem = Utils.findRequiredView(source, R.id.gps_collection_item, "field 'mCollectionItem'");
    target.mCancelCollection = Utils.findRequiredView(source, R.id.cancel_collection, "field 'mCancelCollection'");
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.poi_name, "field 'mPoiName'", TextView.class);
    target.mPoiNameDetail = Utils.findRequiredViewAsType(source, R.id.poi_name_detail, "field 'mPoiNameDetail'", TextView.class);
    target.mUnderline = Utils.findRequiredView(source, R.id.underline, "field 'mUnderline'");
    target.mCollectionInfo = Utils.findRequiredView(source, R.id.collection_info, "field 'mCollectionInfo'");
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSCollectionAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared, since this binding attached no listeners to undo.
    target.mCollectionItem = null;
    target.mCancelCollection = null;
    target.mPoiName = null;
    target.mPoiNameDetail = null;
    target.mUnderline = null;
    target.mCollectionInfo = null;
    target.ivLabel = null;
    target.tvTime = null;
  }
}
