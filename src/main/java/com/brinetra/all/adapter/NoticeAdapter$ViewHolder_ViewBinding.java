/*
 * Wires each view of one notice list row into the fields of NoticeAdapter.ViewHolder, and later
 * clears them. The constructor looks up every id under the row view and casts it to the field's
 * type, failing at once if a view is absent or of another class. unbind drops the holder reference
 * and nulls each field, and may run only once for each binding.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private NoticeAdapter.ViewHolder target;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this id is missing from the row
    // layout.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_sub_refuse = Utils.findRequiredViewAsType(source, R.id.tv_sub_refuse, "field 'tv_sub_refuse'", TextView.class);
    target.tv_sub_delete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tv_sub_delete'", TextView.class);
    target.cb_choose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cb_choose'", CheckBox.class);
    target.cl_div = Utils.findRequiredViewAsType(source, R.id.cl_div, "field 'cl_div'", LinearLayout.class);
    target.ll_refuse_delete = Utils.findRequiredViewAsType(source, R.id.ll_refuse_delete, "field 'll_refuse_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.tv_time = null;
    target.tv_notice = null;
    target.tv_state = null;
    target.tv_sub_refuse = null;
    target.tv_sub_delete = null;
    target.cb_choose = null;
    target.cl_div = null;
    target.ll_refuse_delete = null;
  }
}
