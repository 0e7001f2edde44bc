/*
 * Attaches the single wish_type text view to a WishTypeAdapter.ViewHolder and clears it on unbind,
 * which throws if called a second time. The lookup fails at once if the id is missing or the view
 * is not a TextView.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class WishTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WishTypeAdapter.ViewHolder target;

  @UiThread
  public WishTypeAdapter$ViewHolder_ViewBinding(WishTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mWishType = Utils.findRequiredViewAsType(source, R.id.wish_type, "field 'mWishType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWishType = null;
  }
}
