/*
 * Looks up thirteen views of a FormaldehydeVauleAc by id, assigns them to its fields, and sets
 * those fields back to null on unbind. The one-argument constructor searches the activity window's
 * decor view; the two-argument form searches the given root. Binding has to finish before initData
 * touches these fields.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.progress.BaseRoundProgressBar;

public class FormaldehydeVauleAc_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards.
   */
  private FormaldehydeVauleAc target;

  @UiThread
  public FormaldehydeVauleAc_ViewBinding(FormaldehydeVauleAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormaldehydeVauleAc_ViewBinding(FormaldehydeVauleAc target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception naming the field, so
    // the layout must contain every one of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDay30MaxVaule = Utils.findRequiredViewAsType(source, R.id.tv_day30_maxvaule, "field 'tvDay30MaxVaule'", TextView.class);
    target.tvDay30CompanyVaule = Utils.findRequiredViewAsType(source, R.id.tv_day30_company_vaule, "field 'tvDay30CompanyVaule'", TextView.class);
    target.progressBar0 = Utils.findRequiredViewAsType(source, R.id.progressBar0, "field 'progressBar0'", BaseRoundProgressBar.class);
    // Field and id names differ here: progressBar1 is bound to progressBar01, and progressBar2 to
    // progressBar02.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar01, "field 'progressBar1'", BaseRoundProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar02, "field 'progressBar2'", BaseRoundProgressBar.class);
    target.tvCityRate = Utils.findRequiredViewAsType(source, R.id.tv_city_rate, "field 'tvCityRate'", TextView.class);
    target.tvProvinceRate = Utils.findRequiredViewAsType(source, R.id.tv_province_rate, "field 'tvProvinceRate'", TextView.class);
    target.tvNationRate = Utils.findRequiredViewAsType(source, R.id.tv_nation_rate, "field 'tvNationRate'", TextView.class);
    target.tvNationAvg = Utils.findRequiredViewAsType(source, R.id.tv_nation_avg, "field 'tvNationAvg'", TextView.class);
    target.tv_max_danwei = Utils.findRequiredViewAsType(source, R.id.tv_max_danwei, "field 'tv_max_danwei'", TextView.class);
    target.tv_avg_danwei = Utils.findRequiredViewAsType(source, R.id.tv_avg_danwei, "field 'tv_avg_danwei'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormaldehydeVauleAc target = this.target;
    // Blocks a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity sees null.
    target.recyclerView = null;
    target.tvDay30MaxVaule = null;
    target.tvDay30CompanyVaule = null;
    target.progressBar0 = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.tvCityRate = null;
    target.tvProvinceRate = null;
    target.tvNationRate = null;
    target.tvNationAvg = null;
    target.tv_max_danwei = null;
    target.tv_avg_danwei = null;
    target.tvDanwei = null;
  }
}
