/*
 * Connects a DeviceShareActivity's five view fields to the views with matching ids, and sets them
 * back to null on unbind. The one-argument constructor searches under the activity window's decor
 * view. The two-argument one searches any given root. unbind works once per instance: it clears
 * its own reference first, then nulls each field.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class DeviceShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private DeviceShareActivity target;

  @UiThread
  public DeviceShareActivity_ViewBinding(DeviceShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceShareActivity_ViewBinding(DeviceShareActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the given class.
    target.mShareSelect = Utils.findRequiredViewAsType(source, R.id.share_select, "field 'mShareSelect'", RadioGroup.class);
    target.mSearchContact = Utils.findRequiredViewAsType(source, R.id.search_contact, "field 'mSearchContact'", EditText.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.invite_list, "field 'mRecycleView'", RecyclerView.class);
    target.mShareFriendNone = Utils.findRequiredViewAsType(source, R.id.invite_none, "field 'mShareFriendNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceShareActivity target = this.target;
    // A second unbind ends here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareSelect = null;
    target.mSearchContact = null;
    target.mRefreshView = null;
    target.mRecycleView = null;
    target.mShareFriendNone = null;
  }
}
