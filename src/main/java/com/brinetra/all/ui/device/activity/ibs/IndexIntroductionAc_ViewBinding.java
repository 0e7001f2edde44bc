/*
 * Generated ButterKnife binder that finds seven views of IndexIntroductionAc by id and assigns
 * them to its fields, then nulls them again on unbind.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

public class IndexIntroductionAc_ViewBinding implements Unbinder {
  private IndexIntroductionAc target;

  @UiThread
  public IndexIntroductionAc_ViewBinding(IndexIntroductionAc target) {
    // With no root view given, it searches the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexIntroductionAc_ViewBinding(IndexIntroductionAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is missing
    // or the view has another class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvHintTop = Utils.findRequiredViewAsType(source, R.id.tv_hint_top, "field 'tvHintTop'", TextView.class);
    target.ivFaceImage = Utils.findRequiredViewAsType(source, R.id.iv_face_image, "field 'ivFaceImage'", ImageView.class);
    target.ivBannerIamge = Utils.findRequiredViewAsType(source, R.id.iv_banner_iamge, "field 'ivBannerIamge'", ImageView.class);
    target.tvHintButtom = Utils.findRequiredViewAsType(source, R.id.tv_hint_buttom, "field 'tvHintButtom'", TextView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.bar_view, "field 'barView'", SegmentedBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target right after the check makes a second unbind fail with that exception.
    IndexIntroductionAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the activity no longer holds them.
    target.ivIcon = null;
    target.tvValue = null;
    target.tvHintTop = null;
    target.ivFaceImage = null;
    target.ivBannerIamge = null;
    target.tvHintButtom = null;
    target.barView = null;
  }
}
