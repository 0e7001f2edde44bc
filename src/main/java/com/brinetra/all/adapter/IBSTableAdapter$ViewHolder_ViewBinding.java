/*
 * Attaches a view holder's fields to views found by id in an inflated item layout, and detaches
 * them again. The constructor looks up each required view under source and assigns it to the
 * target's package-visible fields. unbind drops the stored target first and then nulls all ten
 * fields. Because the target is already null after the first call, a second call throws instead of
 * clearing twice.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IBSTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IBSTableAdapter.ViewHolder target;

  @UiThread
  public IBSTableAdapter$ViewHolder_ViewBinding(IBSTableAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view has the wrong class, and the quoted
    // field description appears in that error message.
    target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
    target.llQushi = Utils.findRequiredViewAsType(source, R.id.ll_qushi, "field 'llQushi'", LinearLayout.class);
    // The three divider and line fields are typed as plain View, so they need no cast and use
    // findRequiredView.
    target.view_line_content = Utils.findRequiredView(source, R.id.view_line_content, "field 'view_line_content'");
    target.divide_horizontal = Utils.findRequiredView(source, R.id.divide_horizontal, "field 'divide_horizontal'");
    target.divide_vertical = Utils.findRequiredView(source, R.id.divide_vertical, "field 'divide_vertical'");
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_iamge, "field 'iv_iamge'", ImageView.class);
    target.tv_text_name = Utils.findRequiredViewAsType(source, R.id.tv_text_name, "field 'tv_text_name'", TextView.class);
    target.tv_text_vaule = Utils.findRequiredViewAsType(source, R.id.tv_text_vaule, "field 'tv_text_vaule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IBSTableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.ll_content_view = null;
    target.llQushi = null;
    target.view_line_content = null;
    target.divide_horizontal = null;
    target.divide_vertical = null;
    target.tv_lable = null;
    target.iv_arrow = null;
    target.iv_iamge = null;
    target.tv_text_name = null;
    target.tv_text_vaule = null;
  }
}
