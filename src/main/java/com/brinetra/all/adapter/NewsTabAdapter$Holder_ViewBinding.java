package com.brinetra.all.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

/**
 * Fills Holder's name and indicator views. Both must be TextViews in the tab layout, or binding
 * throws.
 */
public class NewsTabAdapter$Holder_ViewBinding implements Unbinder {
  private NewsTabAdapter.Holder target;

  @UiThread
  public NewsTabAdapter$Holder_ViewBinding(NewsTabAdapter.Holder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TextView.class);
  }

  /**
   * Clears both views. A second call throws because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsTabAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIndicator = null;
  }
}
