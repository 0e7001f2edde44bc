/*
 * Fills the outer report row holder's name, nested list and hint fields by id and clears them in
 * unbind; a view that is missing or of the wrong type throws at lookup.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class HealthReportNewAdapter$SubHolder_ViewBinding implements Unbinder {
  private HealthReportNewAdapter.SubHolder target;

  @UiThread
  public HealthReportNewAdapter$SubHolder_ViewBinding(HealthReportNewAdapter.SubHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mShow = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'mShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthReportNewAdapter.SubHolder target = this.target;
    // A second call throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mRecyclerView = null;
    target.mShow = null;
  }
}
