/*
 * Connects the activity's annotated fields to views found in the layout and sends debounced clicks
 * on iv_back to onViewClicked; unbind reverses all of this. The one-argument constructor searches
 * the window's decor view, and the two-argument constructor does the lookups, each of which fails
 * if its view is missing.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class AllAroundDetectionActivity_ViewBinding implements Unbinder {
  private AllAroundDetectionActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f090396;

  @UiThread
  public AllAroundDetectionActivity_ViewBinding(AllAroundDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAroundDetectionActivity_ViewBinding(final AllAroundDetectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", MyImageView.class);
    view7f090396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.base_titlebar_back = Utils.findRequiredViewAsType(source, R.id.base_titlebar_back, "field 'base_titlebar_back'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.mRcyAllAroundDetection = Utils.findRequiredViewAsType(source, R.id.rcy_all_around_detection, "field 'mRcyAllAroundDetection'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAroundDetectionActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.base_titlebar_back = null;
    target.state = null;
    target.mRcyAllAroundDetection = null;

    // Removing the listener drops its reference to the activity, which it holds through target.
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
  }
}
