/*
 * Wires CBS30PictureEditActivity's view fields to views found by id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root, so
 * it can only work once the activity's content has been set, and unbind may be called at most
 * once.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class CBS30PictureEditActivity_ViewBinding implements Unbinder {
  private CBS30PictureEditActivity target;

  @UiThread
  public CBS30PictureEditActivity_ViewBinding(CBS30PictureEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBS30PictureEditActivity_ViewBinding(CBS30PictureEditActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.doodle_container, "field 'mContainer'", FrameLayout.class);
    target.mRecall = Utils.findRequiredViewAsType(source, R.id.undn1, "field 'mRecall'", ImageView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.undn2, "field 'mClear'", ImageView.class);
    // Each lookup throws if its id is missing or the view is not an ImageView, so the list always
    // holds four entries in id order: index 0 is drawLine1 and index 3 is drawLine4.
    target.mDrawLines = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.drawLine1, "field 'mDrawLines'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.drawLine2, "field 'mDrawLines'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.drawLine3, "field 'mDrawLines'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.drawLine4, "field 'mDrawLines'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CBS30PictureEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRecall = null;
    target.mClear = null;
    target.mDrawLines = null;
  }
}
