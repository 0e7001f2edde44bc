/*
 * Binds GPSControlFragment to its layout and to one string-array resource. The constructor stores
 * twelve views in the fragment, checking the type of each typed one, and wires eight clickable
 * views to the fragment's single onViewClick(View) through debounced listeners. It finally reads
 * R.array.gpsMore from the source view's Resources into mGpsMore. Only btn_collection is both
 * stored and clickable; the other seven clickable views live only in this binding's view* fields
 * until unbind() detaches and drops them, and unbind() clears the twelve view fields but leaves
 * mGpsMore, which holds strings rather than views.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brinetra.all.R;

public class GPSControlFragment_ViewBinding implements Unbinder {
  private GPSControlFragment target;

  /**
   * The eight view* fields are the only handles for listener removal, and seven of these views
   * have no counterpart field in the fragment.
   */
  private View viewBtnCollection;

  private View viewCurrentPosition;

  private View viewPhonePosition;

  private View viewRefresh;

  private View viewGpsFence;

  private View viewGpsDestroy;

  private View viewGpsRecord;

  private View viewGpsMore;

  @UiThread
  public GPSControlFragment_ViewBinding(final GPSControlFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mGeo = Utils.findRequiredViewAsType(source, R.id.geo, "field 'mGeo'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPositioningMode = Utils.findRequiredViewAsType(source, R.id.positioning_mode, "field 'mPositioningMode'", TextView.class);
    // refresh_time is bound as a TextView into mRefreshTimeView, while the refresh id below is a
    // separate clickable view.
    target.mRefreshTimeView = Utils.findRequiredViewAsType(source, R.id.refresh_time, "field 'mRefreshTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'mBtnCollection' and method 'onViewClick'");
    // castView stores the same object typed as TextView, so btn_collection must be a TextView or
    // the binding throws.
    target.mBtnCollection = Utils.castView(view, R.id.btn_collection, "field 'mBtnCollection'", TextView.class);
    viewBtnCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mDeviceDisconnectPrompt = Utils.findRequiredViewAsType(source, R.id.device_disconnect_prompt, "field 'mDeviceDisconnectPrompt'", TextView.class);
    target.ivGeo = Utils.findRequiredViewAsType(source, R.id.iv_geo, "field 'ivGeo'", ImageView.class);
    // The deviceImg id fills mDeviceButton as an ImageView; it gets no listener here.
    target.mDeviceButton = Utils.findRequiredViewAsType(source, R.id.deviceImg, "field 'mDeviceButton'", ImageView.class);
    // layoutFence and layoutRecord are stored as LinearLayouts only; the clickable fence and
    // record entries are the separate gps_fence and gps_record ids.
    target.mLayoutFence = Utils.findRequiredViewAsType(source, R.id.layoutFence, "field 'mLayoutFence'", LinearLayout.class);
    target.mLayoutRecord = Utils.findRequiredViewAsType(source, R.id.layoutRecord, "field 'mLayoutRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.current_position, "method 'onViewClick'");
    viewCurrentPosition = view;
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
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_fence, "method 'onViewClick'");
    viewGpsFence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_destroy, "method 'onViewClick'");
    viewGpsDestroy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_record, "method 'onViewClick'");
    viewGpsRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_more, "method 'onViewClick'");
    viewGpsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The array is read through the source view's Context, so it follows that context's resource
    // configuration, such as locale. It is loaded once per binding and is not refreshed
    // afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGpsMore = res.getStringArray(R.array.gpsMore);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSControlFragment target = this.target;
    // A second call throws here; without this guard it would dereference view* fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; mGpsMore stays set on the fragment after unbind().
    target.mMapView = null;
    target.mGeo = null;
    target.mDistance = null;
    target.mTime = null;
    target.mPositioningMode = null;
    target.mRefreshTimeView = null;
    target.mBtnCollection = null;
    target.mDeviceDisconnectPrompt = null;
    target.ivGeo = null;
    target.mDeviceButton = null;
    target.mLayoutFence = null;
    target.mLayoutRecord = null;

    // The listeners hold the captured target, so each must be cleared to stop clicks reaching
    // onViewClick after unbind().
    viewBtnCollection.setOnClickListener(null);
    viewBtnCollection = null;
    viewCurrentPosition.setOnClickListener(null);
    viewCurrentPosition = null;
    viewPhonePosition.setOnClickListener(null);
    viewPhonePosition = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewGpsFence.setOnClickListener(null);
    viewGpsFence = null;
    viewGpsDestroy.setOnClickListener(null);
    viewGpsDestroy = null;
    viewGpsRecord.setOnClickListener(null);
    viewGpsRecord = null;
    viewGpsMore.setOnClickListener(null);
    viewGpsMore = null;
  }
}
