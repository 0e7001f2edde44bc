/*
 * Looks up every view of the fence-parent row in the row's view tree by resource id and assigns
 * each one to the matching field of the holder. unbind later sets those fields back to null. The
 * constructor must run before onBindViewHolder reads the holder. unbind can run only once, because
 * it drops the stored target and a second call throws. A missing id, or a view of the wrong class,
 * fails while the row is being created rather than when the view is first used.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.SwipeLayout;

public class GPSFenceParentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private GPSFenceParentAdapter.ViewHolder target;

  @UiThread
  public GPSFenceParentAdapter$ViewHolder_ViewBinding(GPSFenceParentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view is not
    // of the given class. So a layout change that drops or retypes a view shows up as soon as the
    // row is created.
    target.mFenceParent = Utils.findRequiredViewAsType(source, R.id.fence_parent, "field 'mFenceParent'", RelativeLayout.class);
    target.mFenceName = Utils.findRequiredViewAsType(source, R.id.fence_name, "field 'mFenceName'", TextView.class);
    target.mAreaType = Utils.findRequiredViewAsType(source, R.id.area_type, "field 'mAreaType'", TextView.class);
    target.mSwitchFence = Utils.findRequiredViewAsType(source, R.id.switch_fence, "field 'mSwitchFence'", ImageView.class);
    target.mFenceChildren = Utils.findRequiredViewAsType(source, R.id.fence_children, "field 'mFenceChildren'", RecyclerView.class);
    target.mAddItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'mAddItem'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeLayout.class);
    target.centerVertical = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'centerVertical'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSFenceParentAdapter.ViewHolder target = this.target;
    // A second call to unbind stops here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceParent = null;
    target.mFenceName = null;
    target.mAreaType = null;
    target.mSwitchFence = null;
    target.mFenceChildren = null;
    target.mAddItem = null;
    target.mDelete = null;
    target.mSwipeLayout = null;
    target.centerVertical = null;
  }
}
