/*
 * Binds the seven views of a historical-measurement row to the fields of
 * CBSHistoricalAdapter.ViewHolder, and clears them again. The constructor looks up each view by id
 * inside the row view and checks its class. A required id that is absent makes the lookup throw,
 * so the row layout must contain all seven. unbind releases the holder's views and may run only
 * once for each binding.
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

public class CBSHistoricalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CBSHistoricalAdapter.ViewHolder target;

  @UiThread
  public CBSHistoricalAdapter$ViewHolder_ViewBinding(CBSHistoricalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDataTimeN = Utils.findRequiredViewAsType(source, R.id.tv_data_time_n, "field 'tvDataTimeN'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tvBodyFat'", TextView.class);
    target.tvSubDelete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tvSubDelete'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CBSHistoricalAdapter.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind reaches this check and throws instead
    // of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataTimeN = null;
    target.tvWeight = null;
    target.tvDanwei = null;
    target.tvBodyFat = null;
    target.tvSubDelete = null;
    target.llContentView = null;
    target.viewLine = null;
  }
}
