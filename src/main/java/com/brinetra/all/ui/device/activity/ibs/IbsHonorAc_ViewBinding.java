/*
 * Injects the nine views that IbsHonorAc reads into its fields and clears them again on unbind.
 * Each lookup requires the id to exist with the stated type, and the stored target reference shows
 * whether unbind has already run.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

public class IbsHonorAc_ViewBinding implements Unbinder {
  private IbsHonorAc target;

  @UiThread
  public IbsHonorAc_ViewBinding(IbsHonorAc target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IbsHonorAc_ViewBinding(IbsHonorAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.barVeiwOne = Utils.findRequiredViewAsType(source, R.id.bar_view_one, "field 'barVeiwOne'", SegmentedBarView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.barVeiwTwo = Utils.findRequiredViewAsType(source, R.id.bar_view_two, "field 'barVeiwTwo'", SegmentedBarView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.barVeiwThree = Utils.findRequiredViewAsType(source, R.id.bar_view_three, "field 'barVeiwThree'", SegmentedBarView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IbsHonorAc target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.ivOne = null;
    target.barVeiwOne = null;
    target.ivTwo = null;
    target.barVeiwTwo = null;
    target.ivThree = null;
    target.barVeiwThree = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
  }
}
