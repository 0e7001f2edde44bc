/*
 * Butter Knife binding for NoticeDeviceActivity. It finds the type label, the list and the refresh
 * layout inside a root view and stores them in the activity's fields. It also wires a debounced
 * click on the label to onSelectMsgType. unbind clears those fields and the listener, and a second
 * call throws.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class NoticeDeviceActivity_ViewBinding implements Unbinder {
  private NoticeDeviceActivity target;

  private View mMsgTypeView;

  @UiThread
  public NoticeDeviceActivity_ViewBinding(NoticeDeviceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDeviceActivity_ViewBinding(final NoticeDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.msg_type, "field 'mMsgType' and method 'onSelectMsgType'");
    target.mMsgType = Utils.castView(view, R.id.msg_type, "field 'mMsgType'", TextView.class);
    mMsgTypeView = view;
    // The debounced listener drops rapid repeat clicks before calling onSelectMsgType.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onSelectMsgType();
      }
    });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDeviceActivity target = this.target;
    // Nulling target before the other steps makes any later call fail at this check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMsgType = null;
        target.recyclerView = null;
        target.springView = null;

    // Detaches the click listener so the view no longer calls into the activity.
    mMsgTypeView.setOnClickListener(null);
    mMsgTypeView = null;
      }
}
