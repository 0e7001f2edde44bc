/*
 * Connects NewsContentFragment's three @BindView fields to views found by id under a given root,
 * and clears them again. The constructor assigns each field through a required, typed lookup on
 * the source view. unbind sets those fields to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class NewsContentFragment_ViewBinding implements Unbinder {
  private NewsContentFragment target;

  @UiThread
  public NewsContentFragment_ViewBinding(NewsContentFragment target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mAddAnswer = Utils.findRequiredViewAsType(source, R.id.addAnswer, "field 'mAddAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.mAddAnswer = null;
  }
}
