/*
 * Binds IntegralListActivity's annotated view fields to the views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and
 * each lookup throws if the id is absent or the view has another type. unbind may run only once
 * per binding.
 */
package com.brinetra.all.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class IntegralListActivity_ViewBinding implements Unbinder {
  private IntegralListActivity target;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
    target.ll_div = Utils.findRequiredViewAsType(source, R.id.ll_div, "field 'll_div'", LinearLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_in = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tv_in'", TextView.class);
    target.tv_out = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tv_out'", TextView.class);
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.recyclerView = null;
    target.springView = null;
    target.ll_div = null;
    target.tv_month = null;
    target.tv_in = null;
    target.tv_out = null;
    target.iv_calendar = null;
  }
}
