/*
 * Connects the seven views that NewsContentAdapter.ListHolder fills with an article's title,
 * cover, time and counters. The constructor must be given the item view that contains every id.
 * unbind may run once, after which the holder's fields are null and the binding keeps no target.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsContentAdapter$ListHolder_ViewBinding implements Unbinder {
  private NewsContentAdapter.ListHolder target;

  @UiThread
  public NewsContentAdapter$ListHolder_ViewBinding(NewsContentAdapter.ListHolder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // R.id.img is requested as MyImageView, so a plain ImageView at that id makes the lookup
    // throw.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", MyImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.newRead, "field 'mRead'", TextView.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.newsCollection, "field 'mCollection'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.newsLike, "field 'mLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentAdapter.ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind fails at the null
    // check.
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mImg = null;
    target.mTime = null;
    target.mRead = null;
    target.mCollection = null;
    target.mLike = null;
  }
}
