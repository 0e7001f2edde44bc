/*
 * Binds the content, number and time text views and the clickable layout container of a
 * person-list row holder, then nulls all four in unbind. Each field is required, so the row layout
 * must carry all four ids with the matching view classes or binding throws.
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

public class NewsPersonAdapter$Holder_ViewBinding implements Unbinder {
  private NewsPersonAdapter.Holder target;

  @UiThread
  public NewsPersonAdapter$Holder_ViewBinding(NewsPersonAdapter.Holder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPersonAdapter.Holder target = this.target;
    // This null check makes unbind single-use: a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mNumber = null;
    target.mTime = null;
    target.mLayout = null;
  }
}
