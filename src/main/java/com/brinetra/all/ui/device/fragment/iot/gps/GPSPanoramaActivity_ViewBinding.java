/*
 * Butter Knife binding that finds the panorama view by id in the given source, or the window's
 * decor view, and stores it in GPSPanoramaActivity's field. unbind clears the field and throws if
 * called twice.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.brinetra.all.R;

public class GPSPanoramaActivity_ViewBinding implements Unbinder {
  private GPSPanoramaActivity target;

  @UiThread
  public GPSPanoramaActivity_ViewBinding(GPSPanoramaActivity target) {
    // Without an explicit source the lookup uses the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSPanoramaActivity_ViewBinding(GPSPanoramaActivity target, View source) {
    this.target = target;

    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.panorama_view, "field 'mPanoramaView'", PanoramaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSPanoramaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanoramaView = null;
  }
}
