/*
 * Attaches the MyImageView found at R.id.img to NewsContentAdapter.ImageHolder.mImg and, on
 * unbind, drops the holder and that reference. The lookup throws if the layout lacks the id or
 * holds another view type there.
 */
package com.brinetra.all.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsContentAdapter$ImageHolder_ViewBinding implements Unbinder {
  private NewsContentAdapter.ImageHolder target;

  @UiThread
  public NewsContentAdapter$ImageHolder_ViewBinding(NewsContentAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
