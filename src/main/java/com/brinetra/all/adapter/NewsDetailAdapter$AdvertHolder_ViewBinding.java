/*
 * Looks up the subtitle label, title label and image of an advert row by id and stores them in the
 * holder's public fields, and unbind later sets those fields back to null. Each lookup throws if
 * the id is absent or the view has another class, and the message names the field.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsDetailAdapter$AdvertHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.AdvertHolder target;

  @UiThread
  public NewsDetailAdapter$AdvertHolder_ViewBinding(NewsDetailAdapter.AdvertHolder target,
      View source) {
    this.target = target;

    target.mTitleSub = Utils.findRequiredViewAsType(source, R.id.titleSub, "field 'mTitleSub'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.AdvertHolder target = this.target;
    // Because target is nulled just below, a second unbind call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleSub = null;
    target.mTitle = null;
    target.mImg = null;
  }
}
