/*
 * Binds the seven views of a body-composition table row to the fields of
 * CBSTableAdapter.ViewHolder by id, checking each view's class. A missing id makes the lookup
 * throw. unbind nulls those fields and is allowed once per binding.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CBSTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CBSTableAdapter.ViewHolder target;

  @UiThread
  public CBSTableAdapter$ViewHolder_ViewBinding(CBSTableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
    target.llQushi = Utils.findRequiredViewAsType(source, R.id.ll_qushi, "field 'llQushi'", RelativeLayout.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_iamge, "field 'iv_iamge'", ImageView.class);
    target.tv_text_name = Utils.findRequiredViewAsType(source, R.id.tv_text_name, "field 'tv_text_name'", TextView.class);
    target.tv_text_vaule = Utils.findRequiredViewAsType(source, R.id.tv_text_vaule, "field 'tv_text_vaule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CBSTableAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so calling unbind a second time fails here
    // instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content_view = null;
    target.llQushi = null;
    target.tv_lable = null;
    target.iv_arrow = null;
    target.iv_iamge = null;
    target.tv_text_name = null;
    target.tv_text_vaule = null;
  }
}
