/*
 * Binds HelpFeedListActivity's refresh layout, list and empty layout by id within the source view,
 * by default the window's decor view, and unbind sets them back to null, throwing if bindings were
 * already cleared.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class HelpFeedListActivity_ViewBinding implements Unbinder {
  private HelpFeedListActivity target;

  @UiThread
  public HelpFeedListActivity_ViewBinding(HelpFeedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedListActivity_ViewBinding(HelpFeedListActivity target, View source) {
    this.target = target;

    // The refresh layout's id is springView while the field is mSmartRefresh; both sides must keep
    // these names.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
