/*
 * Binds the views of a DeviceActiveAirProductActivity layout to its fields and routes clicks on
 * five of them to one onViewClicked(View) method, which must tell them apart by the View it
 * receives. The constructor does every lookup at once, so a layout lacking any id fails
 * immediately rather than on first use. unbind reverses this: it clears the activity's view fields
 * and detaches each listener. The binding is single-use.
 */
package com.brinetra.all.ui.airCleaner;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class DeviceActiveAirProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks a binding that was already
   * released.
   */
  private DeviceActiveAirProductActivity target;

  /**
   * Each *Bound field keeps the view that received a listener so unbind can detach it later.
   */
  private View videwViewBound;

  private View imgVideoCoverBound;

  private View imgPlayBound;

  private View tvTipsLightErrorBound;

  private View btnEnsureLightOnBound;

  @UiThread
  public DeviceActiveAirProductActivity_ViewBinding(DeviceActiveAirProductActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActiveAirProductActivity_ViewBinding(final DeviceActiveAirProductActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another class.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videwView, "field 'videwView' and method 'onViewClicked'");
    target.videwView = Utils.castView(view, R.id.videwView, "field 'videwView'", SurfaceView.class);
    videwViewBound = view;
    // The debouncing listener drops repeat taps arriving before it re-enables itself on the next
    // main-thread pass, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_cover, "field 'imgVideoCover' and method 'onViewClicked'");
    target.imgVideoCover = Utils.castView(view, R.id.img_video_cover, "field 'imgVideoCover'", ImageView.class);
    imgVideoCoverBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips_light_error, "field 'tvTipsLightError' and method 'onViewClicked'");
    target.tvTipsLightError = Utils.castView(view, R.id.tv_tips_light_error, "field 'tvTipsLightError'", TextView.class);
    tvTipsLightErrorBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewTips = Utils.findRequiredViewAsType(source, R.id.tv_new_tips, "field 'tvNewTips'", TextView.class);
    target.tvNewTipsLightError = Utils.findRequiredViewAsType(source, R.id.tv_new_tips_light_error, "field 'tvNewTipsLightError'", TextView.class);
    // This button gets a listener but no activity field, so btnEnsureLightOnBound is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.btn_ensure_light_on, "method 'onViewClicked'");
    btnEnsureLightOnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActiveAirProductActivity target = this.target;
    // After the first call target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.videwView = null;
    target.imgVideoCover = null;
    target.imgPlay = null;
    target.rlVideo = null;
    target.tvTipsLightError = null;
    target.tvNewTips = null;
    target.tvNewTipsLightError = null;

    // Each anonymous listener captures target; removing them stops the views from keeping the
    // activity reachable.
    videwViewBound.setOnClickListener(null);
    videwViewBound = null;
    imgVideoCoverBound.setOnClickListener(null);
    imgVideoCoverBound = null;
    imgPlayBound.setOnClickListener(null);
    imgPlayBound = null;
    tvTipsLightErrorBound.setOnClickListener(null);
    tvTipsLightErrorBound = null;
    btnEnsureLightOnBound.setOnClickListener(null);
    btnEnsureLightOnBound = null;
  }
}
