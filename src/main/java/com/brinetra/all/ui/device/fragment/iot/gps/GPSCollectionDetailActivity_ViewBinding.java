/*
 * Binds GPSCollectionDetailActivity to its layout. It stores a Baidu map MapView and three
 * TextViews, and attaches debounced click listeners to traffic, switch_graphic and phone_position,
 * all of which call onViewClick(View). Those three views are not stored in the activity, so the
 * binding's own fields are the only handles unbind() has for removing their listeners.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brinetra.all.R;

public class GPSCollectionDetailActivity_ViewBinding implements Unbinder {
  private GPSCollectionDetailActivity target;

  private View viewTraffic;

  private View viewSwitchGraphic;

  private View viewPhonePosition;

  @UiThread
  public GPSCollectionDetailActivity_ViewBinding(GPSCollectionDetailActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSCollectionDetailActivity_ViewBinding(final GPSCollectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // map_view must be a com.baidu.mapapi.map.MapView; any other class at that id throws at bind
    // time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mGeo = Utils.findRequiredViewAsType(source, R.id.geo, "field 'mGeo'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // Method-only binding: the view is not handed to the activity, so onViewClick must identify it
    // by id.
    view = Utils.findRequiredView(source, R.id.traffic, "method 'onViewClick'");
    viewTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_graphic, "method 'onViewClick'");
    viewSwitchGraphic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_position, "method 'onViewClick'");
    viewPhonePosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSCollectionDetailActivity target = this.target;
    // Guards against a second unbind(); the first call nulls target, and without this check the
    // later view* dereferences would fail on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mGeo = null;
    target.mDistance = null;
    target.mTime = null;

    viewTraffic.setOnClickListener(null);
    viewTraffic = null;
    viewSwitchGraphic.setOnClickListener(null);
    viewSwitchGraphic = null;
    viewPhonePosition.setOnClickListener(null);
    viewPhonePosition = null;
  }
}
