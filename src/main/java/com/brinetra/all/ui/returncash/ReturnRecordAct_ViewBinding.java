/*
 * A ButterKnife binding that looks up the activity's three view fields by id in a view tree and
 * sets them to null on unbind; each binding can be unbound once.
 */
package com.brinetra.all.ui.returncash;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class ReturnRecordAct_ViewBinding implements Unbinder {
  private ReturnRecordAct target;

  @UiThread
  public ReturnRecordAct_ViewBinding(ReturnRecordAct target) {
    // With no source given, the views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnRecordAct_ViewBinding(ReturnRecordAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name goes into that error message.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.springView, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRecordAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.rcv = null;
    target.llNoData = null;
  }
}
