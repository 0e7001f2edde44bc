/*
 * Binds MyFanActivity's refresh layout and list fields to views looked up by id, by default in the
 * window's decor view, and clears them again on unbind.
 */
package com.brinetra.all.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class MyFanActivity_ViewBinding implements Unbinder {
  private MyFanActivity target;

  @UiThread
  public MyFanActivity_ViewBinding(MyFanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFanActivity_ViewBinding(MyFanActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, so the activity's layout must contain
    // both ids.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFanActivity target = this.target;
    // A second unbind fails instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;
  }
}
