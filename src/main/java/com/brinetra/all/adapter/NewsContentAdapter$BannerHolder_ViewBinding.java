/*
 * Binds the Banner found at R.id.banner in the item view to
 * NewsContentAdapter.BannerHolder.mBanner, and on unbind drops the holder and nulls that field;
 * the lookup throws if the id is missing or the view is not a Banner.
 */
package com.brinetra.all.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.youth.banner.Banner;

public class NewsContentAdapter$BannerHolder_ViewBinding implements Unbinder {
  private NewsContentAdapter.BannerHolder target;

  @UiThread
  public NewsContentAdapter$BannerHolder_ViewBinding(NewsContentAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentAdapter.BannerHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
