/*
 * Binds the four view fields of a HelpFeedListAdapter.Holder to the views under an item's root and
 * later clears them. Each lookup goes by id and expected type. unbind nulls the fields and may run
 * only once per binding.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class HelpFeedListAdapter$Holder_ViewBinding implements Unbinder {
  private HelpFeedListAdapter.Holder target;

  @UiThread
  public HelpFeedListAdapter$Holder_ViewBinding(HelpFeedListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source; the quoted text names the field in
    // that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedListAdapter.Holder target = this.target;
    // target was cleared on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mName = null;
    target.mTime = null;
    target.mDetail = null;
  }
}
