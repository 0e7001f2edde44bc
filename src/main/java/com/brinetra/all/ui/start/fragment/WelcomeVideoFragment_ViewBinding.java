/*
 * Connects the fragment's annotated view fields to views found by id in the inflated root, and
 * clears those fields again on unbind.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.FullScreenVideoView;
import com.brinetra.all.widget.RoundProgressBarTime;

public class WelcomeVideoFragment_ViewBinding implements Unbinder {
  private WelcomeVideoFragment target;

  @UiThread
  public WelcomeVideoFragment_ViewBinding(WelcomeVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.llSkip = Utils.findRequiredViewAsType(source, R.id.llSkip, "field 'llSkip'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", FullScreenVideoView.class);
    target.mCurrYear = Utils.findRequiredViewAsType(source, R.id.currYear, "field 'mCurrYear'", TextView.class);
    target.sync_progress = Utils.findRequiredViewAsType(source, R.id.sync_progress, "field 'sync_progress'", RoundProgressBarTime.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeVideoFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views that no longer exist.
    target.llSkip = null;
    target.mVideoView = null;
    target.mCurrYear = null;
    target.sync_progress = null;
    target.tv_skip = null;
  }
}
