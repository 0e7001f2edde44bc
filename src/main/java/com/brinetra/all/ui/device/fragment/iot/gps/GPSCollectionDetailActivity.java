/*
 * Shows one saved GPS collection point on a Baidu map with a second marker for the phone, the
 * straight-line distance between them in whole units, the saved time and the address. The point's
 * lat, lon, address and time arrive as string extras on the launching Intent and are read only
 * after the map reports it has loaded. The phone position comes from shared preferences and falls
 * back to the collection point. Clicks toggle the traffic and satellite layers or recenter on the
 * phone, and the map view follows the activity's resume, pause and destroy.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

public class GPSCollectionDetailActivity extends BaseTitleActivity {

  @BindView(R.id.map_view)
  MapView mMapView;

  @BindView(R.id.distance)
  TextView mDistance;

  @BindView(R.id.time)
  TextView mTime;

  @BindView(R.id.geo)
  TextView mGeo;

  private BaiduMap mBaiduMap;

  private boolean mIsSwitchToSatellite = false; //false为普通图view,true为卫星图view
  private boolean mIsSwitchToRealTraffic = false; //true为real traffic

  private LatLng collectionLatlng;
  /**
   * Set only inside the map-loaded callback, so it is null until the map has loaded; the
   * phone_position click recenters on it.
   */
  private LatLng mPhoneLatlng;

  @Override
  protected int getContentResId() {
    return R.layout.gps_activity_collection_detail;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    getTitleTextView().setText(R.string.gps_manage_collection);

    mBaiduMap = mMapView.getMap();
    mMapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
    // Pads the left and bottom edges by dimension resources, which moves the left-bottom logo
    // inward.
    mMapView.setPadding(getResources().getDimensionPixelSize(R.dimen.x30), 0, 0,
        getResources().getDimensionPixelSize(R.dimen.y255));

    mMapView.showZoomControls(false);
    mMapView.showScaleControl(false);

    // All marker drawing and intent reading waits for this callback, so nothing is placed on the
    // map before it is ready.
    mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
      @Override
      public void onMapLoaded() {
        Intent intent = getIntent();
        if (intent != null) {
          // A missing or non-numeric lat or lon extra makes Double.valueOf throw here; no fallback
          // is applied to these two values.
          double lat = Double.valueOf(intent.getStringExtra("lat"));
          double lon = Double.valueOf(intent.getStringExtra("lon"));

          String address = intent.getStringExtra("address");
          mGeo.setText(address);

          collectionLatlng = new LatLng(lat, lon);
          mPhoneLatlng = new LatLng(lat, lon); //默认采集点的坐标

          drawCollectionMarker(collectionLatlng); //作为添加到地图的overlay

          try {
            // A missing key yields the collection coordinate as a string, so that axis matches the
            // point. If either string fails to parse, the catch resets both axes, giving a
            // distance of 0.
            double car_lat = Double.parseDouble(
                SharedPref.getInstance(context).getString("gps_phone_lat", "" + lat));
            double car_lon = Double.parseDouble(
                SharedPref.getInstance(context).getString("gps_phone_lon", "" + lon));
            mPhoneLatlng = new LatLng(car_lat, car_lon);
          } catch (Exception e) {
            mPhoneLatlng = new LatLng(lat, lon); //默认采集点的坐标
          }

          drawPhoneMarker(mPhoneLatlng);

          //算直线距离
          mDistance.setText(String.format(getString(R.string.delta_distance),
              (int) (DistanceUtil.getDistance(mPhoneLatlng, collectionLatlng))));

          // The time string is shown exactly as passed, with no formatting.
          mTime.setText(intent.getStringExtra("time"));
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  public Object newP() {
    // No presenter is used here, so none is created.
    return null;
  }

  @OnClick({
      R.id.traffic, R.id.switch_graphic, R.id.phone_position
  })
  public void onViewClick(View v) {
    int id = v.getId();

    switch (id) {
      case R.id.traffic:

        // Each tap flips the flag and applies it, so flag and map stay in step; the first tap
        // turns traffic on.
        mIsSwitchToRealTraffic = !mIsSwitchToRealTraffic;
        mBaiduMap.setTrafficEnabled(mIsSwitchToRealTraffic);
        break;

      case R.id.switch_graphic:

        mIsSwitchToSatellite = !mIsSwitchToSatellite;
        // Toggles between satellite and normal map types, starting from normal.
        mBaiduMap.setMapType(mIsSwitchToSatellite ? BaiduMap.MAP_TYPE_SATELLITE
            : BaiduMap.MAP_TYPE_NORMAL);
        break;

      case R.id.phone_position:

        animateMapStatusToAnyPosition(mPhoneLatlng);
        break;

      default:
        break;
    }
  }

  private void drawCollectionMarker(LatLng gg_latlng) {
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.sp_heat);

    // An anchor of 0.5, 0.5 centres the icon on the coordinate.
    MarkerOptions options = new MarkerOptions().position(gg_latlng) //标记位置设置
        .icon(bitmap).anchor(0.5f, 0.5f);  //标记图标
    mBaiduMap.addOverlay(options); //add marker to map

    // Only the collection marker moves the camera, so the map starts centred on the collection
    // point rather than on the phone.
    animateMapStatusToAnyPosition(gg_latlng);
  }

  private void drawPhoneMarker(LatLng gg_latlng) {
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.gps_phone_position);

    MarkerOptions options = new MarkerOptions().position(gg_latlng) //标记位置设置
        .icon(bitmap).anchor(0.5f, 0.5f);  //标记图标
    mBaiduMap.addOverlay(options); //add marker to map
  }

  private void animateMapStatusToAnyPosition(LatLng latLng) {

    MapStatus.Builder builder = new MapStatus.Builder();
    // overlook(0) gives a flat top-down view, and every recentering uses the same fixed zoom of
    // 15.
    builder.overlook(0).target(latLng).zoom(15.0f);
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
    mBaiduMap.animateMapStatus(mapStatusUpdate);
  }

  @Override
  protected void onDestroy() {
    // The map view is destroyed before the superclass teardown.
    mMapView.onDestroy();
    super.onDestroy();
  }
}
