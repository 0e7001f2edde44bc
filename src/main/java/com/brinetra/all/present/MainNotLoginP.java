/*
 * Presenter for the logged-out main screen: it requests location, storage and phone-state
 * permissions, takes one location fix, and uses it to fetch weather and show the address. Control
 * runs from requestLocationPermit to initLocation to onCustomerListener, which calls getWeather.
 * detachV stops locating so no fix arrives after the view is gone. Weather results pass through
 * MyApiSubscriber, so a 401 still triggers the token clear and exit events.
 */
package com.brinetra.all.present;

import android.Manifest;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brinetra.all.R;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainNotLoginActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LocationUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class MainNotLoginP extends XPresent<MainNotLoginActivity> {

    public void requestLocationPermit() {
        // RxPermissions emits true only when all five permissions are granted; any denial shows
        // the permission dialog instead of starting location.
        getV().getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initLocation();
                        } else {
                            //权限请求失败
                            requestPermissionDeniedDialog(getV().getString(R.string.request_location_permission));
                        }
                    }
                });
    }

    private void initLocation() {
        LocationUtil.startLocation(getV().getApplicationContext(),
                new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        double latitude = bdLocation.getLatitude();
                        double longitude = bdLocation.getLongitude();
                        String province = bdLocation.getAddrStr();
                        onCustomerListener(longitude,latitude,province);

                        // Stopping after the first fix keeps later fixes from issuing repeated
                        // weather requests.
                        LocationUtil.stopLocation();
                    }
                });
    }

    @Override
    public void detachV() {
        super.detachV();
        LocationUtil.stopLocation();
    }

    private void requestPermissionDeniedDialog(String msg) {
        DialogUtil.showGrantPermissionsDialog(getV(),msg);
    }

    public void getWeather(double lon, double lat) {
        if (NetUtil.checkNetworkIfAvailable(getV())) {
            // Starts from the common request parameters supplied by SignalUtils and adds the
            // coordinates; with no network only a toast is shown and no request is sent.
            Map<String, Object> signalMap = SignalUtils.getSignal();
            signalMap.put("lon",lon);
            signalMap.put("lat",lat);
            Api.getApiService()
                    .getbylatlon(signalMap)
                    .compose(XApi.<WeatherResult>getApiTransformer())
                    .compose(XApi.<WeatherResult>getScheduler())
                    .compose(getV().<WeatherResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<WeatherResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(WeatherResult result) {
                            getV().dissDialog();
                            if (StringUtil.isBlank(result.getMessage())) {

                            }
                            // Only a success code updates the view; an exception thrown by
                            // setWeather is printed rather than breaking the stream.
                            if (result.getCode() == ConfigUtil.ok) {
                                try {
                                    getV().setWeather(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Hands the result to the base check, so a 401 clears the token and
                            // exits the app.
                            super.onNext(result);
                        }
                    });
        } else {
            getV().showTs("请检查网络连接");
        }
    }

    public void onCustomerListener(double lon, double lat, String province) {
        // A coordinate of exactly 0.0 counts as no fix: lon 116.4 with lat 0.0 skips the weather
        // request, while a non-blank address is still shown.
        if (lon!=0.0&&lat!=0.0) {
            getWeather(lon,lat);
        }
        if (!StringUtil.isBlank(province)) {
            getV().setLocation(province);
        }
    }
}
