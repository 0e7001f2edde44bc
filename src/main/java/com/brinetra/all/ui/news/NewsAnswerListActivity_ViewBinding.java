/*
 * Fills the answer-list activity's refresh layout, recycler view and add button fields by looking
 * up their ids in a view tree, and clears those fields again on unbind.
 */
package com.brinetra.all.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class NewsAnswerListActivity_ViewBinding implements Unbinder {
    private NewsAnswerListActivity target;

    @UiThread
    public NewsAnswerListActivity_ViewBinding(NewsAnswerListActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsAnswerListActivity_ViewBinding(NewsAnswerListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsAnswerListActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefresh = null;
        target.mRecyclerView = null;
        target.mAdd = null;
    }
}
