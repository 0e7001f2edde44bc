/*
 * Wires the seven view fields of a CBSThreeHistoricalAdapter.ViewHolder to the views with matching
 * ids under a row's root, and sets them back to null on unbind. The constructor does every lookup
 * at once, so a layout missing any of these ids fails when the holder is created. After that,
 * unbind may be called once.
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

public class CBSThreeHistoricalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private CBSThreeHistoricalAdapter.ViewHolder target;

  @UiThread
  public CBSThreeHistoricalAdapter$ViewHolder_ViewBinding(CBSThreeHistoricalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.tvDataTimeN = Utils.findRequiredViewAsType(source, R.id.tv_data_time_n, "field 'tvDataTimeN'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tvBodyFat'", TextView.class);
    target.tvSubDelete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tvSubDelete'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    // Looked up as a plain View, so any widget class is accepted for the divider.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CBSThreeHistoricalAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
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
