/*
 * Connects NoticeSystemActivity's views to its fields. It looks up msg_type, recyclerView and
 * springView under a root view and assigns them to the activity. A debounced click on msg_type
 * calls onSelectMsgType. unbind later clears those fields and the listener.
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

public class NoticeSystemActivity_ViewBinding implements Unbinder {
  private NoticeSystemActivity target;

  private View msgTypeView;

  @UiThread
  public NoticeSystemActivity_ViewBinding(NoticeSystemActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSystemActivity_ViewBinding(final NoticeSystemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msg_type, "field 'mMsgType' and method 'onSelectMsgType'");
    target.mMsgType = Utils.castView(view, R.id.msg_type, "field 'mMsgType'", TextView.class);
    // The view is kept so that unbind can remove the click listener it registers here.
    msgTypeView = view;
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
    NoticeSystemActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgType = null;
    target.recyclerView = null;
    target.springView = null;

    msgTypeView.setOnClickListener(null);
    msgTypeView = null;
  }
}
