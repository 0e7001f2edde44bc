/*
 * Looks up the name text, subtitle text and MyImageView of a NewsContentAdapter.TitleImageHolder
 * under its item view and stores them in the holder. unbind reverses that once, throwing if the
 * bindings were already cleared.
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

public class NewsContentAdapter$TitleImageHolder_ViewBinding implements Unbinder {
  private NewsContentAdapter.TitleImageHolder target;

  @UiThread
  public NewsContentAdapter$TitleImageHolder_ViewBinding(NewsContentAdapter.TitleImageHolder target,
      View source) {
    this.target = target;

    // mName and mTitle are both cast to TextView, so either id may hold any TextView subclass.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentAdapter.TitleImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTitle = null;
    target.mImg = null;
  }
}
