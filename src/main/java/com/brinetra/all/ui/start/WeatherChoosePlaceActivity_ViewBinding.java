/*
 * Binds the activity's single lineBreakLayout field. The one-argument constructor searches the
 * window's decor view and the other searches a given view; unbind clears the field again.
 */
package com.brinetra.all.ui.start;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.LineBreakLayout;

public class WeatherChoosePlaceActivity_ViewBinding implements Unbinder {
  private WeatherChoosePlaceActivity target;

  @UiThread
  public WeatherChoosePlaceActivity_ViewBinding(WeatherChoosePlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherChoosePlaceActivity_ViewBinding(WeatherChoosePlaceActivity target, View source) {
    this.target = target;

    // Throws if the searched view holds no view with this id, or if that view is not a
    // LineBreakLayout.
    target.lineBreakLayout = Utils.findRequiredViewAsType(source, R.id.lineBreakLayout, "field 'lineBreakLayout'", LineBreakLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherChoosePlaceActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineBreakLayout = null;
  }
}
