/*
 * Fills the five view fields of a CbsUserInfoAdapter.ViewHolder by id from a row's view tree and
 * clears them on unbind. All lookups happen in the constructor, so a row layout lacking any of
 * these ids fails when the holder is created. unbind works once; a second call throws.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CbsUserInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, then set to null so that a repeated unbind can be detected.
   */
  private CbsUserInfoAdapter.ViewHolder target;

  @UiThread
  public CbsUserInfoAdapter$ViewHolder_ViewBinding(CbsUserInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class; the quoted text names the field
    // in the error.
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.rl_content_view = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'rl_content_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CbsUserInfoAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user = null;
    target.tv_user_name = null;
    target.iv_edit = null;
    target.iv_delete = null;
    target.rl_content_view = null;
  }
}
