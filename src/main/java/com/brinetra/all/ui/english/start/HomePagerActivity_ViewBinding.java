/*
 * Binds eleven views of a HomePagerActivity layout into the activity's fields and nulls them again
 * on unbind. Among them are a ViewPager banner, a horizontal scroll view and several layouts.
 * Lookups go through findRequiredViewAsType, so every listed id must exist with the named class or
 * construction fails.
 */
package com.brinetra.all.ui.english.start;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class HomePagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state marks the binding as used up.
   */
  private HomePagerActivity target;

  @UiThread
  public HomePagerActivity_ViewBinding(HomePagerActivity target) {
    // Uses the decor view as the search root, so this call has to come after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePagerActivity_ViewBinding(HomePagerActivity target, View source) {
    this.target = target;

    target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.signInLayout, "field 'mSignLayout'", LinearLayout.class);
    // The viewPager id is cast to the androidx ViewPager class, so the layout must use that widget
    // or a subclass.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mBanner'", ViewPager.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.homePagerPicture, "field 'mHeader'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.homePagerName, "field 'mNickName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.homePagerAddress, "field 'mAddress'", TextView.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.homeUserLayout, "field 'mUserLayout'", RelativeLayout.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", LinearLayout.class);
    target.mPlaceLayout = Utils.findRequiredViewAsType(source, R.id.placeLayout, "field 'mPlaceLayout'", LinearLayout.class);
    target.mHScrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'mHScrollView'", HorizontalScrollView.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mIndicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagerActivity target = this.target;
    // Rejects a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared only after this.target is nulled, so a repeated call stops at the
    // check above.
    target.mSignLayout = null;
    target.mBanner = null;
    target.mTopLayout = null;
    target.mHeader = null;
    target.mNickName = null;
    target.mAddress = null;
    target.mUserLayout = null;
    target.mContainerLayout = null;
    target.mPlaceLayout = null;
    target.mHScrollView = null;
    target.mIndicatorLayout = null;
  }
}
