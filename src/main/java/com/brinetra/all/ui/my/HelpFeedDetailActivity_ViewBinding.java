/*
 * Binds HelpFeedDetailActivity's view fields: the constructor finds each required view by id
 * within the source view and assigns it to the activity, and unbind clears those fields again. A
 * second unbind throws because target has already been set to null.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.brinetra.all.R;

public class HelpFeedDetailActivity_ViewBinding implements Unbinder {
  private HelpFeedDetailActivity target;

  @UiThread
  public HelpFeedDetailActivity_ViewBinding(HelpFeedDetailActivity target) {
    // With no source given, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedDetailActivity_ViewBinding(HelpFeedDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so layout
    // and field types must stay in step.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'mReplyLayout'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mReply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedDetailActivity target = this.target;
    // Clearing target first makes the cleared state detectable on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mDetail = null;
    target.recyclerView = null;
    target.mReplyLayout = null;
    target.mEmptyLayout = null;
    target.mReply = null;
  }
}
