/*
 * Connects the seven view fields of an IBSHistoricalAdapter.ViewHolder to views looked up by id in
 * the row's source view, and releases them in unbind. The target is held only from construction
 * until the first unbind. A second unbind throws IllegalStateException because the stored target
 * is already null.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IBSHistoricalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IBSHistoricalAdapter.ViewHolder target;

  @UiThread
  public IBSHistoricalAdapter$ViewHolder_ViewBinding(IBSHistoricalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every typed lookup throws if the id is missing or the view found is not the TextView or
    // LinearLayout asked for. viewLine is taken as a plain View, so any view type is accepted
    // there.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tvBodyFat'", TextView.class);
    target.tvSubDelete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tvSubDelete'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IBSHistoricalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDataTime = null;
    target.tvWeight = null;
    target.tvBodyFat = null;
    target.tvSubDelete = null;
    target.llContentView = null;
    target.viewLine = null;
  }
}
