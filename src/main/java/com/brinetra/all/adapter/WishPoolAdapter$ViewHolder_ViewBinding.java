/*
 * Wires the seven view fields of a WishPoolAdapter.ViewHolder to views found under a given root
 * view, and later clears them. The constructor does every lookup at once, and unbind drops the
 * references so the holder stops pointing at the views. Each binding instance can be unbound only
 * once.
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

public class WishPoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WishPoolAdapter.ViewHolder target;

  @UiThread
  public WishPoolAdapter$ViewHolder_ViewBinding(WishPoolAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_wish_title = Utils.findRequiredViewAsType(source, R.id.tv_wish_title, "field 'tv_wish_title'", TextView.class);
    target.tv_wish_detail = Utils.findRequiredViewAsType(source, R.id.tv_wish_detail, "field 'tv_wish_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishPoolAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call fails here
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.img_avatar = null;
    target.tv_username = null;
    target.iv_level = null;
    target.tv_date = null;
    target.tv_wish_title = null;
    target.tv_wish_detail = null;
  }
}
