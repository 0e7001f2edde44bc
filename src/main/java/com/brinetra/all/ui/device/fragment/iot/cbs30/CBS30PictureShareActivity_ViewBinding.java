/*
 * Binds CBS30PictureShareActivity's container, its two language layouts and its eight button
 * layouts to views looked up by id. unbind clears those fields so the activity no longer holds
 * them.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CBS30PictureShareActivity_ViewBinding implements Unbinder {
  private CBS30PictureShareActivity target;

  /**
   * Searches the whole window through the decor view, so setContentView must already have run.
   */
  @UiThread
  public CBS30PictureShareActivity_ViewBinding(CBS30PictureShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBS30PictureShareActivity_ViewBinding(CBS30PictureShareActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.defaultLayout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mEnglishLayout = Utils.findRequiredViewAsType(source, R.id.englishLayout, "field 'mEnglishLayout'", LinearLayout.class);
    // The order of these ids fixes the indices that onClick compares against: 0 ibs_weixin, 1
    // ibs_weixin_q, 2 ibs_sina, 3 ibs_qq, 4 ibs_download, 5 ibs_smear, 6 downloadLayout, 7
    // applayLayout. Keep it in step with the @BindViews list.
    target.mViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ibs_weixin, "field 'mViews'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ibs_weixin_q, "field 'mViews'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ibs_sina, "field 'mViews'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ibs_qq, "field 'mViews'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ibs_download, "field 'mViews'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ibs_smear, "field 'mViews'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.downloadLayout, "field 'mViews'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.applayLayout, "field 'mViews'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CBS30PictureShareActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mDefaultLayout = null;
    target.mEnglishLayout = null;
    target.mViews = null;
  }
}
