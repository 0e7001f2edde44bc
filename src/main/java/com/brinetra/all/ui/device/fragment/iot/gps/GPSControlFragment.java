/*
 * Shows a tracked GPS device and the phone on a Baidu map, with the device's address, distance,
 * speed state and positioning mode. Device status is polled through the presenter, first on resume
 * and then about every 10 seconds. Each reply comes back as a bus event whose pipe-separated value
 * is parsed into a converted position, a marker, an info-window view and a reverse-geocode
 * request. The phone position comes from a location client that reports once a second. Shared
 * fields tie the flows together: positionType picks which position (phone, device or tapped point)
 * the address bar, distance and collect button refer to. loadingType drives a spinner, a timeout
 * countdown and an error state for the device button.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.adapter.GpsControlMoreAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.GPSDeviceStatusEvent;
import com.brinetra.all.bus.GPSThemeEvent;
import com.brinetra.all.present.device.fragment.iot.gps.GPSControlP;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSDeviceStatus;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSetingsBaseResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.ui.device.fragment.iot.gps.view.GPSInfoView;
import com.brinetra.all.util.BDMapUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The presenter built in newP is reached through getP() for every request this screen makes, such
 * as status, theme, settings, fences and collections.
 */
public class GPSControlFragment extends BaseFragment<GPSControlP> {
    private static final String TAG = GPSControlFragment.class.getSimpleName();
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.deviceImg)
    public ImageView mDeviceButton;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.refresh_time)
    TextView mRefreshTimeView;
    @BindView(R.id.device_disconnect_prompt)
    TextView mDeviceDisconnectPrompt;
    @BindView(R.id.positioning_mode)
    TextView mPositioningMode;
    @BindView(R.id.btn_collection)
    TextView mBtnCollection;
    @BindView(R.id.geo)
    TextView mGeo;
    @BindView(R.id.iv_geo)
    ImageView ivGeo;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient = null;
    /**
     * Created with the fragment so it exists before locationPhonePosition registers it with the
     * location client.
     */
    private MyLocationListener mMyLocationListener = new MyLocationListener();
    private MyLocationData mMyLocationData;
    private BitmapDescriptor mGpsBitmap;
    /**
     * Marker for the device. It is replaced by drawGPSCurrentPosition and moved in place by
     * parseDeviceStatus, and marker clicks are compared against it by reference.
     */
    private Marker mGpsOverlay;
    /**
     * Device position after mCc converts it from raw GPS coordinates into the map's coordinate
     * system. Until the first status arrives it holds the map centre captured when the map loads.
     */
    private LatLng mGpsCurrentLatLng;
    /**
     * Latest phone fix in bd09ll coordinates, which locationPhonePosition requests. It stays null
     * until the first callback, and several click paths check for that.
     */
    private LatLng mPhoneLatLng;
    private InfoWindow mInfoWindow;
    private GeoCoder mGeoCoder,mLabelGeCoder;
    private Gson mGson;
    private CoordinateConverter mCc;
    private boolean mIsSwitchToRealTraffic;
    private boolean mIsSwitchToSatellite;
    /**
     * True while the device info window is shown. Marker taps toggle it, and a map tap clears it
     * instead of picking a point.
     */
    private boolean mIsClickInfoWindow;
    private Disposable mGpsDeviceStatusDisposable;
    private boolean mIsShowRecord;
    private Dialog mGpsControlFunctionDialog;
    /**
     * False until the first status has drawn the marker. After that, new fixes only move the
     * existing marker.
     */
    private boolean mIsAnimateGps;
    /**
     * Shared by both geocoder listeners and the map click handlers. A POI tap fills it with the
     * POI name, and an empty value makes a listener fall back to street plus street number.
     */
    private String mPoiName = "";
    private String mAddress = "";
    /**
     * Per-source address and name pairs (phone, device, tapped label) that collectPosition sends.
     * address holds the phone's own address string and names the route start in startNavigation.
     */
    private String phoneAddress,phonePoiName,devicePoiName,labelPoiName,deviceAddress, labelAddress,address;
    private double distance;
    /**
     * 0 means phone, 1 means device and 2 means a tapped map point. It indexes imageRes, decides
     * which geocoder result may update mGeo, and selects what gets collected.
     */
    private int positionType = 0;
    private boolean mIsShare;
    private Overlay mClickOverlay;
    /**
     * Last tapped point or POI. Distances and collections use it when mIsClickMapGeo is true or
     * positionType is 2.
     */
    private LatLng mClickMapLatLng;
    private GPSInfoView mGpsInfoView;
    /**
     * Indexed by positionType: 0 phone icon, 1 device icon, 2 tapped-point icon.
     */
    private int[] imageRes = {R.mipmap.locate_phone, R.mipmap.collection_locate, R.mipmap.din_wei};
    /**
     * 刷新倒计时
     */
    private int mRefreshTime = 10;
    /**
     * 刷新时间倒计时处理
     */
    private Handler mRefreshHandler = new Handler();
    /**
     * Ticks once a second and is re-posted by itself. Starting from 10, the tenth tick reaches 0,
     * sends a status query and resets the counter, so automatic polls run about every 10 seconds.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshTime--;

            // The counter is reset before the request, so the label below shows 10 rather than 0.
            if (mRefreshTime == 0) {
                mRefreshTime = 10;
                getP().getGpsDeviceStatusArgs(createCommandString("Q_STA"));
            }

            mRefreshTimeView.setText(String.format(getString(R.string.refresh_time_left), mRefreshTime));
            // Reposting here keeps the loop running until onDestroy removes the callback.
            mRefreshHandler.postDelayed(mRunnable, 1000);
        }
    };
    /**
     * GPS主题
     */
    private int mTheme = 0;
    /**
     * 主题资源
     */
    private int[] mThemeRes = new int[]{R.drawable.gps_theme_car_one,R.drawable.gps_theme_car_two,
                                        R.drawable.gps_theme_car_three,R.drawable.gps_theme_car_four,
                                        R.drawable.gps_theme_car_five,R.drawable.gps_theme_pet,
                                        R.drawable.gps_theme_man,R.drawable.gps_theme_woman
                                       };

    @BindView(R.id.layoutRecord)
    public LinearLayout mLayoutRecord;
    @BindView(R.id.layoutFence)
    public LinearLayout mLayoutFence;
    private Disposable gpsThemeDisposable;

    /**
     * Chooses the distance target in both geocoder listeners. A map or POI tap sets it, and every
     * phone fix clears it, so phone updates switch the distance back to the device.
     */
    private boolean mIsClickMapGeo;
    @BindArray(R.array.gpsMore)
    public String[] mGpsMore;
    /**
     * 水平警告限制
     */
    private int mCommonSpeed = 80;
    /**
     * 超速
     */
    private int mExcessiveSpeed = 120;
    /**
     * 录音开关状态
     */
    private int mRecordFunctionSwitch = 0;
    /**
     * 设备是否在线
     */
    private boolean isDeviceAvaliable = true;
    /**
     * 用户是否收藏
     */
    private boolean mIsHighlight;

    /**
     * Id passed to cancelCollection when the highlighted collect button is tapped again.
     */
    private int mHighlightCollectionId;
    // 录音开关提醒窗
    private Dialog mOpenRecordDialog;
    /**
     * openRecord by share
     */
    private Dialog mOpenRecordByShareDialog;

    /**
     * Counts phone fixes that carried a non-empty address. It is used so only the first one writes
     * into mGeo.
     */
    private int locationCount=0;
    private long startClickTime;
    /**
     * 0 means loading (spinning icon), 1 means error or timeout, and 2 means a status was
     * received. The device-position button and theme events act differently for each value.
     */
    private int loadingType = 0;
    /**
     * Timeout in seconds before the loading state turns into an error. It defaults to 30 and can
     * be replaced by the StaOvertime setting.
     */
    private int mLoadingOverTime=30;
    private CountDownTimer mCountDownTimer;

    private NetWorkBroadcast mBroadcast;

    /**
     * Order matters here. The overlay list and marker bitmap are built first, then the map,
     * geocoders and map-load callback, then the location client and bus subscriptions. The last
     * cached phone position is shown right away, and finally the network receiver and loading
     * spinner start.
     */
    @Override
    public void initData(Bundle bundle) {
        Log.d("测试1","跳转到GPS控制界面");
        // Without arguments mIsShare stays false, and the collect button and fence layout keep
        // their layout visibility.
        if (getArguments()!=null){
            mIsShare = getArguments().getBoolean("is_share");
            mBtnCollection.setVisibility(mIsShare?View.GONE:View.VISIBLE);
            mLayoutFence.setVisibility(mIsShare?View.GONE:View.VISIBLE);
        }

        mIsSwitchToRealTraffic = false;
        mIsSwitchToSatellite = false;
        mIsClickInfoWindow = false;
        mIsAnimateGps = false;
        mGson = new Gson();
        mCc = new CoordinateConverter();
        // 原始坐标类型为GPS设备原始坐标
        mCc.from(CoordinateConverter.CoordType.GPS);
        // Must exist before drawOpenFence or clearOpenFence can run.
        mAddedOverlay=new ArrayList<>();
        createGpsBitmap(mThemeRes[mTheme]);
        mDistance.setText(String.format(getString(R.string.delta_distance), 0));
        setDeviceDisconnectPromptVisibility(false);
        // Starts the refresh loop at once, so the first countdown tick happens immediately.
        mRefreshHandler.post(mRunnable);
        setPositioningMode(1);
        resetBaiduMapArgs();
        createInfoWindow();
        // locationPhonePosition and initOnMapLoadCallback both use mBaiduMap, so they must follow
        // this line.
        mBaiduMap = mMapView.getMap();
        mGeoCoder = GeoCoder.newInstance();
        mLabelGeCoder = GeoCoder.newInstance();
        initOnMapLoadCallback();
        locationPhonePosition();
        intDisposable();
        // The cached fix defaults to 0,0. isZeroPoint then skips restoring it, so a first launch
        // shows no phone address until a fix arrives.
        String loactionLatitude = SharedPref.getInstance(context).getString("gps_phone_lat", "0");
        String loactionLongitude = SharedPref.getInstance(context).getString("gps_phone_lon", "0");
        positionType = 0;
        if (!BDMapUtils.isZeroPoint(Double.parseDouble(loactionLatitude), Double.parseDouble(loactionLongitude))) {
            phoneAddress= SharedPref.getInstance(context).getString("gps_phone_address", "");
            phonePoiName = SharedPref.getInstance(context).getString("phone_poi_name","");
            mGeo.setText(phoneAddress);
            ivGeo.setImageResource(imageRes[0]);
            mDistance.setVisibility(View.GONE);
            animateMapStatusToAnyPosition(new LatLng(Double.parseDouble(loactionLatitude), Double.parseDouble(loactionLongitude)));
        }
        // Registered once per initData and unregistered in onDestroy.
        registerNetWorkState();
        startAnimation();
    }

    /**
     * Listens for Wi-Fi state, Wi-Fi network and connectivity broadcasts. Only the network-state
     * and connectivity actions are handled by NetWorkBroadcast. Nothing is registered when context
     * is null.
     */
    private void registerNetWorkState() {
        mBroadcast = new NetWorkBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (context!=null) {
            context.registerReceiver(mBroadcast, filter);
        }
    }

    /**
     * Puts the device button into loading state 0 with a rotating spinner, then asks for base
     * settings. Both getSettingsBaseSuccess and getSettingBaseFailure start the timeout countdown
     * that can end the spinner.
     */
    private void startAnimation() {
        if(context==null){
            return;
        }
        mDeviceButton.clearAnimation();
        loadingType =0;
        mDeviceButton.setImageResource(R.drawable.gps_loading);
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mDeviceButton.startAnimation(operatingAnim);//自定义的一个动画

        // The countdown is started only from the settings callbacks, so the configured timeout is
        // known before it begins.
        getP().getSettingsBase();

    }

    /**
     * 创建GPS定位图标
     *
     * @param res 图标资源
     */
    private void createGpsBitmap(int res) {
        // Inflates a small layout holding the theme image and turns it into a marker bitmap. Any
        // marker drawn afterwards uses this bitmap until the theme changes again.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.baidu_map_view_gps_position, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        img.setImageResource(res);
        mGpsBitmap = BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Subscribes to two bus event types. Status events end loading and feed parseDeviceStatus.
     * Theme events update the device button only after a status has loaded. Both disposables are
     * released in onDestroy.
     */
    private void intDisposable() {
        mGpsDeviceStatusDisposable = BusProvider.getBus().toFlowable(GPSDeviceStatusEvent.class)
                .subscribe(new Consumer<GPSDeviceStatusEvent>() {
                    @Override
                    public void accept(GPSDeviceStatusEvent event) throws Exception {
                        // A received status moves to state 2 and cancels the timeout, so the
                        // countdown cannot later overwrite the button with the error view.
                        loadingType =2;
                        mDeviceButton.clearAnimation();
                        if (mCountDownTimer!=null) {
                            mCountDownTimer.cancel();
                        }
                        // mTheme is zero-based. Example: theme index 5 makes 5+1 == 6 and selects
                        // gps_chongwu; indices 6 and 7 select gps_xingren.
                        if(mTheme+1<=5){
                            mDeviceButton.setImageResource(R.drawable.gps_car);
                        }else if(mTheme+1==6){
                            mDeviceButton.setImageResource(R.drawable.gps_chongwu);
                        }else {
                            mDeviceButton.setImageResource(R.drawable.gps_xingren);
                        }
                        try {
                            String content = event.getContent();
                            GPSDeviceStatus gpsDeviceStatus = mGson.fromJson(content, GPSDeviceStatus.class);
                            String val = gpsDeviceStatus.getVal();
                            // The val field is pipe-separated. The catch turns bad JSON, a null
                            // val or too few fields into a logged exception instead of an error in
                            // the subscriber.
                            String[] values = val.split("\\|");
                            parseDeviceStatus(values);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Theme types are one-based here. Example: type 3 shows gps_car and type 7 shows
        // gps_xingren. Types above 8, or any type before loadingType reaches 2, leave the icon
        // unchanged.
        gpsThemeDisposable = BusProvider.getBus().toFlowable(GPSThemeEvent.class)
                .subscribe(new Consumer<GPSThemeEvent>() {
                    @Override
                    public void accept(GPSThemeEvent event) throws Exception {
                        if (event.getType() <= 5&&loadingType ==2) {
                            mDeviceButton.setImageResource(R.drawable.gps_car);
                        } else if (event.getType()==6&&loadingType ==2){
                            mDeviceButton.setImageResource(R.drawable.gps_chongwu);
                        }else if (event.getType()<=8&&loadingType ==2) {
                            mDeviceButton.setImageResource(R.drawable.gps_xingren);
                        }
                    }
                });

    }

    /**
     * Field layout used here: 0 longitude and 1 latitude, each with a trailing character; 2
     * through 7 feed the info view; 8 is the positioning mode. Any non-numeric number field stops
     * the update at that point, because only NumberFormatException is caught locally.
     */
    private void parseDeviceStatus(String[] values) {
        try {
            setDeviceDisconnectPromptVisibility(false);
            Log.d("测试1","调用了parseDeviceStatus");
            String glon = values[0];
            // The final character is dropped before parsing. Example: "11356.1234X" parses as
            // 11356.1234.
            double glonDouble = Double.valueOf(glon.substring(0, glon.length() - 1));
            String glat = values[1];
            double glatDouble = Double.valueOf(glat.substring(0, glat.length() - 1));
            // LatLng takes latitude first, so values[1] comes before values[0] here.
            mGpsCurrentLatLng = new LatLng(calculateLonOrLat(glatDouble), calculateLonOrLat(glonDouble));
            // coord followed by convert turns the raw GPS point into the map's coordinate system.
            // The source type was set once in initData.
            mCc.coord(mGpsCurrentLatLng);
            mGpsCurrentLatLng = mCc.convert();
            // The first fix creates the marker and centres the map. Later fixes only move the
            // marker, so the user's panning is kept.
            if (mIsAnimateGps){
                mGpsOverlay.setPosition(mGpsCurrentLatLng);
            }else{
                mIsAnimateGps=true;
                drawGPSCurrentPosition();
            }
            // Cleared so the device geocoder listener fills the name from street and number, not
            // from an earlier POI tap.
            mPoiName = "";
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(mGpsCurrentLatLng).newVersion(1));
            /******** 设置图标位置,海拔，速度，信号 *****/
            mGpsInfoView.setGpsInfo(values[4],values[5], getSpeeding(values[5]),values[7],
                    values[2], calculateTime(Integer.valueOf(values[3])), values[6]);
            // A new window is built from the refreshed view on each status, because the bitmap is
            // taken from the view when the window is created.
            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mGpsInfoView),mGpsCurrentLatLng, -30, null);
                //设置是否显示定位信息详情
            if (mIsClickInfoWindow) {
                // Re-shown only when the user had it open, so the details on screen follow the new
                // position.
                mBaiduMap.hideInfoWindow();
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            // 设置定位模式
            setPositioningMode(Integer.valueOf(values[8]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the input as degrees times 100 plus minutes and returns decimal degrees. Example:
     * 3112.5 / 100 = 31.125, so the degrees are 31 and the minutes part is 0.125. Then 0.125 /
     * 0.60 ≈ 0.2083, which gives 31.2083.
     */
    private double calculateLonOrLat(double oldLonOrLat) {
        double degrees = oldLonOrLat / 100;
        double minutes = degrees - (int) degrees;
        double newMinutes = minutes / 0.60;
        double newDegrees = (int) degrees + newMinutes;
        return newDegrees;
    }

    /**
     * Splits a second count for the stationary-time text. Example: 3725 gives 1 hour, (3725 %
     * 3600) / 60 = 2 minutes, and 3725 − 3600 − 120 = 5 seconds.
     */
    private String calculateTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds - hour * 3600 - minute * 60;
        return String.format(getString(R.string.gps_state_motionless_time), hour, minute, second);
    }

    /**
     * 计算速度
     *
     * @param speedValue 速度值
     * @return 返回速度描述（普通、超速）
     */
    private String getSpeeding(String speedValue) {
        // Both bounds are inclusive. With the defaults 80 and 120: speed 80 is common, 100 is
        // speeding and 121 is excessive. A non-integer value throws NumberFormatException, which
        // parseDeviceStatus catches.
        int speed = Integer.valueOf(speedValue);
        if (speed <= mCommonSpeed) {
            return getString(R.string.speeding_common);
        } else if (speed <= mExcessiveSpeed) {
            return getString(R.string.speeding_speeding);
        } else {
            return getString(R.string.speeding_excessive);
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mMapView.onPause();
    }

    /**
     * Each resume clears any tapped-point marker and resets the collect icon to its normal
     * drawable, then re-requests theme, status, online info, settings, fences and record
     * visibility.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mMapView.onResume();
        // Only the marker is removed. positionType and mClickMapLatLng keep their last values.
        if(mClickOverlay!=null) {
            mClickOverlay.remove();
        }
        // The drawable is set directly here, so mIsHighlight keeps its old value until
        // setCollectionTopDrawable runs.
        if(mBtnCollection!=null){
            mBtnCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.sp_heat2),null, null);
        }

        getP().getGpsTheme();
        getP().getGpsDeviceStatusArgs(createCommandString("Q_STA"));
        getP().getGpsOnlineInfo();
        getP().getGpsSettings();
        getP().getRailOpen();
        getP().getRecordVisibility();
    }

    /**
     * Builds the command JSON by hand. Example: key "Q_STA" gives
     * {"key":"Q_STA","val":1,"time":T}, where T is the current epoch time in seconds cast to int.
     */
    private String createCommandString(String key) {
        long timeStamp = System.currentTimeMillis() / 1000;
        return "{\"key\":\"" + key + "\",\"val\":1,\"time\":" + (int) (timeStamp) + "}";
    }

    /**
     * Moves the logo to the bottom left, pads the map with dimension resources and hides the zoom
     * and scale controls.
     */
    private void resetBaiduMapArgs() {
        mMapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        mMapView.setPadding(getResources().getDimensionPixelSize(R.dimen.x30), 0, 0,
                getResources().getDimensionPixelSize(R.dimen.y255));
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
    }

    /**
     * The view is reused. parseDeviceStatus fills it and takes a new bitmap from it for each
     * status.
     */
    private void createInfoWindow() {
        mGpsInfoView = (GPSInfoView)LayoutInflater.from(context).inflate(R.layout.layout_gps_current_info,null);
    }


    /**
     * Starts continuous phone positioning in high-accuracy mode with GPS on. It requests bd09ll
     * coordinates and full address data, and each fix goes to MyLocationListener.
     */
    private void locationPhonePosition() {

        // 定位初始化
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(mMyLocationListener);
        // Enables the map's location layer. drawPhonePosition later supplies the data and the
        // custom icon.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, which is why MyLocationListener runs about once a second.
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回国测局经纬度坐标系 ：gcj02
        //返回百度墨卡托坐标系 ：bd09
        //返回百度经纬度坐标系 ：bd09ll
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 初始化地图监听
     */
    private void initMapListener() {
        // Called from the map-load callback, so no taps, marker clicks or geocoder results are
        // handled before the map has loaded.
        initOnMapClickListener();
        initOnMarkerClickListener();
        initOnGetGeoCodeResultListener();
    }

    /**
     * Defers listener setup until the map is loaded. At that moment it puts the location layer in
     * the requested order and seeds mGpsCurrentLatLng with the map centre.
     */
    public void initOnMapLoadCallback() {
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mBaiduMap.changeLocationLayerOrder(true);
                initMapListener();
                // Gives mGpsCurrentLatLng a non-null value before any status arrives.
                // parseDeviceStatus overwrites it later.
                mGpsCurrentLatLng = mBaiduMap.getMapStatus().target;
            }
        });
    }

    /**
     * 地图点击
     */
    private void initOnMapClickListener() {
        // A plain tap picks a temporary point. A POI tap picks the POI and keeps its name. Both
        // draw the click marker and reverse-geocode through mLabelGeCoder.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // When the info window is open, the first tap only closes it and does not select a
                // point.
                if (mBaiduMap != null && mIsClickInfoWindow) {
                    mIsClickInfoWindow = false;
                    mBaiduMap.hideInfoWindow();
                } else {
                    // Setting type 2 before geocoding lets the label listener write its address
                    // into mGeo.
                    positionType = 2;
                    setCollectionTopDrawable(false);
                    mPoiName = "";
                    mClickMapLatLng = new LatLng(latLng.latitude, latLng.longitude);
                    mIsClickMapGeo = true;
                    drawClickMapPosition(mClickMapLatLng);
                    mLabelGeCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(mClickMapLatLng).newVersion(1));
                    mTime.setText(Kits.Date.getYmdhm(System.currentTimeMillis()));
                    MobclickAgent.onEvent(getActivity(),"gps_click_tmp_position");
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // positionType is not changed here, so the label result fills mGeo only when it is
                // already 2. Returning false leaves the event to the map.
                setCollectionTopDrawable(false);
                mPoiName = mapPoi.getName();
                mClickMapLatLng = new LatLng(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude);
                mIsClickMapGeo = true;

                drawClickMapPosition(mClickMapLatLng);
                mLabelGeCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mClickMapLatLng).newVersion(1));
                mTime.setText(Kits.Date.getYmdhm(System.currentTimeMillis()));
                return false;
            }
        });
    }

    /**
     * The two listeners share the same steps: compute the distance, build the address and store a
     * per-source copy. They differ in which fields they fill and which positionType lets them
     * update mGeo. A null or failed result only shows a toast.
     */
    private void initOnGetGeoCodeResultListener() {
        try {
            mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null
                            || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        showTs(getString(R.string.reverse_code_no_result));
                        return;
                    }
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                            // The distance from the phone goes to the tapped point if one was
                            // chosen since the last phone fix, otherwise to the device.
                            distance = DistanceUtil.getDistance(mPhoneLatLng, mIsClickMapGeo?mClickMapLatLng:mGpsCurrentLatLng);
                        ReverseGeoCodeResult.AddressComponent addr = result.getAddressDetail();
                        // The POI name is appended before the fallback below runs, so an empty
                        // name adds nothing to mAddress.
                        mAddress = addr.province + addr.city + addr.district + addr.street + addr.streetNumber + mPoiName;
                        if (Kits.Empty.check(mPoiName)) {
                            mPoiName = addr.street + addr.streetNumber;
                        }
                        LogDebugUtil.d(TAG, "address: " + mAddress + " positionType: " +
                                positionType + "  mPoiName: "+mPoiName);
                        // Stored even when another position is shown, so switching to the device
                        // later can display it without a new lookup.
                        deviceAddress=mAddress;
                        devicePoiName = mPoiName;
                        // The result reaches the screen only while the device position is
                        // selected. The distance is cut to whole units, for example 1234.7 shows
                        // as 1234.
                        if (positionType == 1) {
                            ivGeo.setImageResource(imageRes[1]);
                            mGeo.setText(deviceAddress);
                            if(isAdded()) {
                                mDistance.setVisibility(View.VISIBLE);
                                mDistance.setText(String.format(getString(R.string.delta_distance), (int) distance));
                            }
                        }

                    }
                }
            });
            // Handles lookups for tapped points and POIs. It fills labelAddress and labelPoiName
            // for collecting and updates mGeo only while positionType is 2.
            mLabelGeCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null
                            || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        showTs(getString(R.string.reverse_code_no_result));
                        return;
                    }
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        // Uses the same distance rule and shared mAddress and mPoiName as the
                        // device listener, so a late result from either one overwrites these
                        // fields.
                        distance = DistanceUtil.getDistance(mPhoneLatLng, mIsClickMapGeo?mClickMapLatLng:mGpsCurrentLatLng);
                        ReverseGeoCodeResult.AddressComponent addr = result.getAddressDetail();
                        mAddress = addr.province + addr.city + addr.district + addr.street + addr.streetNumber + mPoiName;
                        if (Kits.Empty.check(mPoiName)) {
                            mPoiName = addr.street + addr.streetNumber;
                        }
                        LogDebugUtil.d(TAG, "address: " + mAddress + " positionType: " +
                                positionType + "  mPoiName: "+mPoiName);
                        labelAddress=mAddress;
                        labelPoiName=mPoiName;
                        if (positionType == 2) {
                            ivGeo.setImageResource(imageRes[2]);
                            mGeo.setText(labelAddress);
                            if(isAdded()) {
                                mDistance.setVisibility(View.VISIBLE);
                                mDistance.setText(String.format(getString(R.string.delta_distance), (int) distance));
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * startClickTime records the wall-clock time of each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 地图标记点击事件处理
     */
    private void initOnMarkerClickListener() {
        // Only the device marker toggles the info window. Other markers only log and report the
        // click.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogDebugUtil.d(TAG,"marker id: "+marker.getId());
                MobclickAgent.onEvent(getActivity(),"gps_click_iot_position_dot");
                if (marker == mGpsOverlay) {
                    mIsClickInfoWindow = !mIsClickInfoWindow;
                    if (mIsClickInfoWindow) {
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    } else {
                        mBaiduMap.hideInfoWindow();
                    }
                }
                // Returning false leaves the click unconsumed, so the map's default handling still
                // runs.
                return false;
            }
        });
    }

    @Override
    public GPSControlP newP() {
        return new GPSControlP();
    }

    /**
     * Dispatches the toolbar buttons. The phone and device buttons switch positionType and
     * recentre the map. The others open features, log analytics or refresh.
     */
    @OnClick({R.id.btn_collection, R.id.phone_position, R.id.current_position, R.id.gps_record,
            R.id.gps_destroy, R.id.gps_fence, R.id.gps_more,R.id.refresh})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_collection://收藏
                MailPoint.savePageData(2, "Btn_Controll_Collect", "","GPS100", System.currentTimeMillis(),0);
                collectPosition();
                break;
            case R.id.phone_position://手机定位
                // Both position buttons drop the tapped-point marker, so only the chosen source is
                // marked.
                if(mClickOverlay!=null) {
                    mClickOverlay.remove();
                }
                positionType = 0;
                // The address comes from the cached copy that MyLocationListener writes. The
                // distance row is hidden because the distance from the phone to itself has no
                // meaning.
                if (mPhoneLatLng != null && !BDMapUtils.isZeroPoint(mPhoneLatLng.latitude, mPhoneLatLng.longitude)) {
                    setCollectionTopDrawable(false);
                    String loactionAddress = SharedPref.getInstance(context).getString("gps_phone_address", "");
                    mGeo.setText(loactionAddress);
                    ivGeo.setImageResource(imageRes[0]);
                    mDistance.setVisibility(View.GONE);
                    animateMapStatusToAnyPosition(mPhoneLatLng);
                } else {
                    showTs(getString(R.string.location_no_position));
                }
                MobclickAgent.onEvent(getActivity(),"gps_click_my_position");
                break;
            case R.id.current_position://设备定位
                if(mClickOverlay!=null) {
                    mClickOverlay.remove();
                }
                // While loading (0) it only shows a hint. After an error (1) it clears the prompt
                // and restarts the spinner, settings fetch and countdown. Only a loaded state (2)
                // continues.
                if (loadingType ==0){
                    showTs(getString(R.string.gps_loading_show));
                    return;
                }else if(loadingType ==1){
                    mDeviceDisconnectPrompt.setVisibility(View.GONE);
                    showTs(getString(R.string.gps_loading_show));
                    startAnimation();
                    return;
                }
                // With the map-centre seed from the load callback, mGpsCurrentLatLng is rarely
                // null here, so the zero-point check is what filters out unset positions.
                positionType = 1;
                if (mGpsCurrentLatLng != null && !BDMapUtils.isZeroPoint(mGpsCurrentLatLng.latitude, mGpsCurrentLatLng.longitude)) {
                    setCollectionTopDrawable(false);
                    ivGeo.setImageResource(imageRes[1]);
                    mGeo.setText(TextUtils.isEmpty(deviceAddress)?"--":deviceAddress);
                    if(isAdded()) {
                        mDistance.setVisibility(View.VISIBLE);
                    }
                    animateMapStatusToAnyPosition(mGpsCurrentLatLng);
                }
                MobclickAgent.onEvent(getActivity(),"gps_click_iot_position");
                break;
            case R.id.gps_record://录音
                MailPoint.savePageData(2, "Btn_Controll_Record", mPhoneLatLng != null ? mPhoneLatLng.longitude+","+mPhoneLatLng.latitude : "","GPS100", System.currentTimeMillis(),0);
                showRecord();
                break;
            case R.id.gps_destroy://历史轨迹
                MailPoint.savePageData(2, "Btn_Controll_Trip", "","GPS100", System.currentTimeMillis(),0);
                showHistory();
                break;
            case R.id.gps_fence://电子围栏
                MailPoint.savePageData(2, "Btn_Controll_Fence", "","GPS100", System.currentTimeMillis(),0);
                Router.newIntent(context)
                        .to(GPSElectronicFenceActivity.class)
                        .launch();
                if (getActivity() != null) {
                    MobclickAgent.onEvent(getActivity(),"gps_click_fence");
                }
                break;
            case R.id.gps_more://更多
                showGpsMoreDialog();
                MobclickAgent.onEvent(getActivity(),"gps_click_more_tool");
                break;
            case R.id.refresh:
                showRefresh();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the extra-tools grid as a dialog anchored to the top end of the screen. Fence entries
     * are hidden for shared devices and record entries follow mIsShowRecord.
     */
    private void showGpsMoreDialog() {
        if(context==null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogNormal);
        View view = LayoutInflater.from(context).inflate(R.layout.gps_control_more_layout, null);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final GpsControlMoreAdapter adapter = new GpsControlMoreAdapter();
        adapter.setShowFence(!mIsShare);
        adapter.setShowRecord(mIsShowRecord);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(Arrays.asList(mGpsMore));
        adapter.setCallBack(new GpsControlMoreAdapter.OnCallBackMore() {
            @Override
            public void onClickMore(int position) {
                // The dialog closes before dispatch, and the context check stops work if the
                // fragment has detached meanwhile.
                dialog.dismiss();
                if(context==null){
                    return;
                }
                String data = adapter.getData().get(position).getName();
                // Items are matched by their localized titles, so each title must match a string
                // in mGpsMore for its branch to run.
                if(context.getString(R.string.gps_fence_title).equals(data)){//围栏
                    Router.newIntent(context)
                            .to(GPSElectronicFenceActivity.class)
                            .launch();
                } else if (context.getString(R.string.gps_history_title).equals(data)) {//历史轨迹
                    showHistory();
                }else if (context.getString(R.string.gps_record_title).equals(data)) {//录音
                    showRecord();
                }else if (context.getString(R.string.gps_refresh_title).equals(data)) {//刷新
                    showRefresh();
                }else if (context.getString(R.string.gps_traffic_title).equals(data)) {//路况
                    // Traffic and satellite are on/off toggles kept in fields. Each tap flips the
                    // map setting and reports the new state as "1" or "0".
                    mIsSwitchToRealTraffic = !mIsSwitchToRealTraffic;
                    mBaiduMap.setTrafficEnabled(mIsSwitchToRealTraffic);
                    HashMap<String,String> umMap = new HashMap<>();
                    umMap.put("switch",mIsSwitchToRealTraffic?"1":"0");
                    MobclickAgent.onEvent(getActivity(),"gps_click_road_condition",umMap);
                }else if (context.getString(R.string.gps_layer_title).equals(data)) {//图层
                    mIsSwitchToSatellite = !mIsSwitchToSatellite;
                    mBaiduMap.setMapType(mIsSwitchToSatellite ?
                            BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
                    HashMap<String,String> umMap = new HashMap<>();
                    umMap.put("switch",mIsSwitchToSatellite?"1":"0");
                    MobclickAgent.onEvent(getActivity(),"gps_click_map_view",umMap);
                }else if (context.getString(R.string.gps_panoramic_title).equals(data)) {//全景
                    if (mGpsCurrentLatLng!=null){
                        Router.newIntent(context)
                                .to(GPSPanoramaActivity.class)
                                .putDouble("lat",mGpsCurrentLatLng.latitude)
                                .putDouble("lon",mGpsCurrentLatLng.longitude)
                                .launch();
                    }else{
                        ToastUtil.showShort(getActivity(),getString(R.string.error_device_info_not_found));
                    }
                    MobclickAgent.onEvent(getActivity(),"gps_click_view");
                }else if (context.getString(R.string.gps_navigation_title).equals(data)) {//导航
                    startNavigation();
                    MobclickAgent.onEvent(getActivity(),"gps_click_navigation");
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // Attributes are changed after show(), once the dialog window exists. The y offset pushes
        // the dialog below the top edge.
        WindowManager.LayoutParams lp =Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.y = context.getResources().getDimensionPixelSize(R.dimen.x200);
        lp.gravity = Gravity.TOP | Gravity.END;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 历史轨迹
     */
    private void showHistory() {
        Router.newIntent(context)
                .to(GPSHistoryTrailActivity.class)
                .launch();
        MobclickAgent.onEvent(getActivity(),"gps_click_history");
    }

    /**
     * Resetting the counter delays the next automatic poll by a full 10 seconds after this manual
     * query.
     */
    private void showRefresh() {
        mRefreshTime = 10;
        getP().getGpsDeviceStatusArgs(createCommandString("Q_STA"));
        MobclickAgent.onEvent(getActivity(),"gps_click_position_refresh");

    }

    /**
     * 显示录音
     */
    private void showRecord() {
        // Prefers the cached record switch and falls back to the last value set through
        // setRecordFunctionSwitch. With 1, owners go straight to recording, and shared users see a
        // one-time warning first. Otherwise an explanatory dialog appears whose text depends on
        // mIsShare.
        GPSSettings gpsSettings = getP().readGpsSettingsFromDiskLruCache();
        if (gpsSettings != null) {
            mRecordFunctionSwitch = gpsSettings.getRecSwitch();
        }
        if (mRecordFunctionSwitch == 1) {
            if (mIsShare) {
                // The flag is set only after the warning is confirmed, so declining shows the
                // warning again next time.
                if (!SharedPref.getInstance(getActivity()).getBoolean("is_show_recode_window_shared_device", false)) {
                    showOpenRecordSwitchDialog();
                } else {
                    goRecode();
                }
            } else {
                Router.newIntent(context)
                        .to(GPSRecordActivity.class)
                        .launch();
            }
        } else {
            mOpenRecordDialog = DialogUtil.dialogShow(context,
                    null,
                    getString(R.string.prompt),
                    mIsShare ? getString(R.string.record_function_close_share) : getString(R.string.record_function_close),
                    getString(R.string.i_known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOpenRecordDialog.dismiss();
                        }
                    });
        }
        if (getActivity() != null){
            MobclickAgent.onEvent(getActivity(),"gps_click_record_audio");
        }
    }

    /**
     * 收藏当前位置
     */
    private void collectPosition() {
        // A highlighted button cancels the stored collection and only reports the source type.
        // Otherwise the position for positionType is sent with type code "1" for phone, "2" for
        // device or "3" for tapped point, but only if that position exists.
        if (mIsHighlight){
            // Cleared right away, so a second tap sends a new collect request instead of another
            // cancel.
            mIsHighlight = false;
            getP().cancelCollection(mHighlightCollectionId);
            HashMap<String,String> umMap = new HashMap<>();//友盟map
            switch (positionType){
                case 0:
                    umMap.put("positionType","0");
                    umMap.put("switch","0");
                    MobclickAgent.onEvent(getActivity(),"gps_click_favourite",umMap);
                    break;
                case 1:
                    umMap.put("positionType","1");
                    umMap.put("switch","0");
                    MobclickAgent.onEvent(getActivity(),"gps_click_favourite",umMap);
                    break;
                case 2:
                    umMap.put("positionType","2");
                    umMap.put("switch","0");
                    MobclickAgent.onEvent(getActivity(),"gps_click_favourite",umMap);
                    break;
            }

        }else{
            if (positionType == 0) {//手机定位
                if (mPhoneLatLng != null) {
                    HashMap<String,String> umMap = new HashMap<>();
                    umMap.put("positionType","0");
                    umMap.put("switch","1");
                    MobclickAgent.onEvent(getActivity(),"gps_click_favourite",umMap);
                    // Sends the cached phone address and street-based name. These may be empty if
                    // no fix with an address has arrived yet.
                    getP().collectPosition(String.valueOf(mPhoneLatLng.latitude), String.valueOf(mPhoneLatLng.longitude), phoneAddress,phonePoiName,"1");
                }
            }else if(positionType == 1) {//设备定位
                if (mGpsCurrentLatLng!=null) {
                    HashMap<String,String> umMap = new HashMap<>();
                    umMap.put("positionType","1");
                    umMap.put("switch","1");
                    MobclickAgent.onEvent(getActivity(),"gps_click_favourite",umMap);
                    getP().collectPosition(String.valueOf(mGpsCurrentLatLng.latitude), String.valueOf(mGpsCurrentLatLng.longitude), deviceAddress,devicePoiName,"2");
                }
            }else if(positionType == 2) {//临时位置
                if (mClickMapLatLng != null) {
                    HashMap<String,String> umMap = new HashMap<>();
                    umMap.put("positionType","2");
                    umMap.put("switch","1");
                    MobclickAgent.onEvent(getActivity(),"gps_click_favourite",umMap);
                    getP().collectPosition(String.valueOf(mClickMapLatLng.latitude), String.valueOf(mClickMapLatLng.longitude),  labelAddress,labelPoiName,"3");
                }
            }else{
                showTs("未获取到位置无法收藏");
            }

        }

    }

    /**
     * This only acts when a phone fix exists and the Baidu Map app is installed. The route goes from the phone fix to the
     * device position. It uses the phone address and the most recent reverse-geocoded address as
     * names.
     */
    private void startNavigation() {
        // Matches the bd09ll coordinates used for the phone fix placed in the route URI.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        if (mPhoneLatLng == null) {
            showTs(getString(R.string.location_no_position));
            return;
        }
        try {
            // The package check runs first. Without the app nothing happens, and no dialog or
            // toast is shown.
            boolean baidu = isAvilible(getActivity().getApplicationContext(), "com.baidu.BaiduMap");
            if (baidu){
                try {
                    Intent intent = null;
                    try {
                        // The URI uses the intent scheme, which Intent.getIntent parses into an
                        // explicit launch of the map app's direction page. A parse failure is only
                        // logged.
                        intent = Intent.getIntent("intent://map/direction?" +
                                "origin=latlng:" + mPhoneLatLng.latitude + "," + mPhoneLatLng.longitude + "|name:" + address +        //起点
                                "&destination=latlng:" + mGpsCurrentLatLng.latitude + "," + mGpsCurrentLatLng.longitude + "|name:" + mAddress +        //终点
                                "&mode=driving&region=&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
                    builder.setTitle("提示");
                    builder.create().show();
                }
            }

        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            LogDebugUtil.d(TAG,"not install baidu map or lower version");
        }
    }
    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName 应用包名
     * @return 已安装返回true
     */
    private boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            // Copies every installed package name and then searches the list, so the cost grows
            // with the number of installed apps.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    /**
     * 显示手机定位
     *
     * @param location 位置
     */
    private void drawPhonePosition(BDLocation location) {
        // Uses the fix radius as accuracy and a fixed direction of 100. A custom icon then
        // replaces the default one set in locationPhonePosition.
        mMyLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(mMyLocationData);

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.gps_phone_position);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker, 0, 0);
        mBaiduMap.setMyLocationConfiguration(config);
    }

    /**
     * 显示GPS定位
     */
    public void drawGPSCurrentPosition() {
        // The old marker is always removed. A new one is added only while the device counts as
        // available, so a disconnect clears the marker from the map.
        if (mGpsOverlay != null) {
            mGpsOverlay.remove();
        }
        // The marker is centred on the point and drawn at a high z-index. Drawing also recentres
        // the camera, so every redraw moves the map to the device.
        if (isDeviceAvaliable) {
           MarkerOptions ooA = new MarkerOptions().position(mGpsCurrentLatLng)
                    .icon(mGpsBitmap).zIndex(1000).anchor(0.5f, 0.5f);
            mGpsOverlay = (Marker) mBaiduMap.addOverlay(ooA);
            animateMapStatusToAnyPosition(mGpsCurrentLatLng);
        }
    }

    /**
     * 将地图移动到当前位置
     *
     * @param latLng 经纬度
     */
    private void animateMapStatusToAnyPosition(LatLng latLng) {
        // The view is flat (overlook 0) at fixed zoom 15 and animated, whichever source is shown.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0).target(latLng).zoom(15);
        mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                        builder.build()));
    }

    /**
     * 在地图上显示点击位置
     * @param latLng 点击位置
     */
    private void drawClickMapPosition(LatLng latLng) {
        // Keeps at most one tapped-point marker on the map.
        if (mClickOverlay!=null){
            mClickOverlay.remove();
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.gps_click_map_location);
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap).anchor(0.5f, 0.5f);
        mClickOverlay = mBaiduMap.addOverlay(option);
    }


    /**
     * 设置主题
     *
     * @param theme 主题
     */
    public void setTheme(String theme) {
        // theme is one-based and must be 1 to 8 to index mThemeRes. Example: "6" becomes index 5.
        // The bitmap and marker are rebuilt only when the index changes and a device position is
        // known.
        if (mTheme != Integer.valueOf(theme) - 1) {
            mTheme = Integer.valueOf(theme) - 1;
            createGpsBitmap(mThemeRes[mTheme]);
            if (mGpsCurrentLatLng != null&&isDeviceAvaliable) {
                drawGPSCurrentPosition();
            }
        }
    }

    /**
     * visibility true means the device is offline. The marker is redrawn only when availability
     * actually flips after the first draw: it is removed on going offline and re-added on coming
     * back.
     */
    public void setDeviceDisconnectPromptVisibility(boolean visibility) {
        // Example: available (true) and visibility true gives true, meaning a flip to offline.
        // Available and visibility false gives false, meaning no change.
        boolean isNeedRefreshGPSIcon = isDeviceAvaliable == visibility;
        Log.d("测试1","visibility"+visibility+"----isNeedRefreshGPSIcon"+isNeedRefreshGPSIcon);
        isDeviceAvaliable = !visibility;
        if (visibility){
            loadingErrorView();
        }
        // The text and colour are reset to the black disconnect message every time. This replaces
        // the red timeout or no-network text even when the prompt is being hidden.
        mDeviceDisconnectPrompt.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mDeviceDisconnectPrompt.setTextColor(getResources().getColor(R.color.black));
        mDeviceDisconnectPrompt.setText(getString(R.string.device_disconnect_prompt));
        if (isNeedRefreshGPSIcon && mIsAnimateGps) {
            drawGPSCurrentPosition();
        }

    }

    /**
     * 水平平面限速
     */
    public void setCommonAndExcessiveSpeed(int commonSpeed, int excessiveSpeedbe) {
        // Inclusive upper bounds used by getSpeeding. They take effect from the next status
        // parsed.
        mCommonSpeed = commonSpeed;
        mExcessiveSpeed = excessiveSpeedbe;
    }

    public void setRecordFunctionSwitch(int recordFunctionSwitch) {
        mRecordFunctionSwitch = recordFunctionSwitch;
    }

    /**
     * 设置定位模式
     * @param mode 1 GPS，其它 GPS+LBS混合模式
     */
    public void setPositioningMode(int mode) {
        // Mode 1 shows GPS-only. Any other value, including the mode field in status replies,
        // shows the mixed mode.
        mPositioningMode.setText(mode == 1 ?
                getString(R.string.positioning_mode_gps) :
                getString(R.string.positioning_mode_gps_mix_lbs));
    }

    /**
     * 设置收藏
     * @param id 收藏id
     */
    public void setHighlightCollectionId(int id) {
        mHighlightCollectionId = id;
    }

    /**
     * 更改收藏图标
     **/
    public void setCollectionTopDrawable(boolean isHighlight) {
        // Keeps the flag and the icon together, because collectPosition uses mIsHighlight to
        // decide between collecting and cancelling.
        mIsHighlight =isHighlight;
        mBtnCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(null, isHighlight?ContextCompat.getDrawable(context, R.drawable.sp_heat):ContextCompat.getDrawable(context, R.drawable.sp_heat2),
                null, null);
    }

    /**
     * 收藏过多
     */
    public void collectionMoreThanLimit() {
        showTs(getString(R.string.collection_more_than_limit));
    }

    /**
     * 多边形覆盖物集合
     */
    private List<Overlay> mAddedOverlay;

    /**
     * 绘制电子围栏
     * @param distype 围栏类型
     * @param list 围栏顶点集合
     */
    public void drawOpenFence(int distype,List<List<LatLng>> list) {

        // Each inner list becomes one polygon with a thin stroke. distype 1 selects one colour
        // pair and every other value selects the second. Overlays are kept so clearOpenFence can
        // remove them.
        for (List<LatLng> item:list){
            OverlayOptions ooPolygon = new PolygonOptions().points(item)
                    .stroke(new Stroke(1, distype==1?0x333FD0CA : 0x33ED7979))
                    .fillColor(distype==1?0x3372F3D6 : 0x33F37272);
            Overlay mPolygon = mBaiduMap.addOverlay(ooPolygon);
            mAddedOverlay.add(mPolygon);
        }
    }

    public void clearOpenFence() {

        // Removes every polygon drawn so far and empties the list, so repeated fence loads do not
        // stack.
        int size = mAddedOverlay.size();

        if (size > 0) {

            for (int i = 0; i < size; i++) {

                mAddedOverlay.get(i).remove();

            }

        }
        mAddedOverlay.clear();
    }

    /**
     * The flag is also read when the more-tools dialog is built, so the grid and the layout stay
     * in step.
     */
    public void setShowRecord(boolean isShowRecord) {
        mIsShowRecord = isShowRecord;
        mLayoutRecord.setVisibility(mIsShowRecord?View.VISIBLE:View.GONE);
    }

    private void showOpenRecordSwitchDialog() {
        // Shown only for shared devices until confirmed. Confirming saves the flag and opens
        // recording.
        DialogUtil.showWarnDialog(getActivity(),
                getString(R.string.warn_recode_tips),
                getString(R.string.check_recode_tips),
                new DialogUtil.OnDialogBtnClickedListener() {
                    @Override
                    public void onOkClicked() {
                        SharedPref.getInstance(getActivity()).putBoolean("is_show_recode_window_shared_device", true);
                        goRecode();
                    }
                });
    }

    private void goRecode() {
        Router.newIntent(context)
                .to(GPSRecordActivity.class)
                .launch();
    }

    /**
     * Bus subscriptions are disposed first, so late events cannot touch the views being torn down.
     * The refresh loop, geocoders, location client, map view, dialogs, receiver and timeout are then stopped
     * before super.
     */
    @Override
    public void onDestroy() {
        unSubscribeRxBus(mGpsDeviceStatusDisposable);
        unSubscribeRxBus(gpsThemeDisposable);
        mRefreshHandler.removeCallbacks(mRunnable);
        mBaiduMap.setMyLocationEnabled(false);
        mGeoCoder.destroy();
        mLabelGeCoder.destroy();
        mLocationClient.stop();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mGpsControlFunctionDialog != null) {
            if (mGpsControlFunctionDialog.isShowing()) mGpsControlFunctionDialog.dismiss();
            mGpsControlFunctionDialog = null;
        }
        if (mOpenRecordDialog != null) {
            if (mOpenRecordDialog.isShowing()) mOpenRecordDialog.dismiss();
            mOpenRecordDialog = null;
        }
        if (mOpenRecordByShareDialog != null) {
            if (mOpenRecordByShareDialog.isShowing()) mOpenRecordByShareDialog.dismiss();
            mOpenRecordByShareDialog = null;
        }
        if(mBroadcast!=null&&context!=null) {
            context.unregisterReceiver(mBroadcast);
        }
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Cancels any earlier timer so only one timeout runs. Example: with the default 30 s, the
     * timer runs 30000 ms and onFinish shows the red timeout message, unless a status event
     * cancels it first.
     */
    public void startCountDown() {
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mLoadingOverTime*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                loadingErrorView();
                mDeviceDisconnectPrompt.setVisibility(View.VISIBLE);
                if(context!=null) {
                    mDeviceDisconnectPrompt.setTextColor(context.getResources().getColor(R.color.red_net_work));
                }
                mDeviceDisconnectPrompt.setText(getString(R.string.gps_error_show));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Sets error state 1 and stops both the timeout and the spinner. The device-position button
     * then restarts loading when tapped.
     */
    private void loadingErrorView() {
        if (mCountDownTimer!=null) {
            mCountDownTimer.cancel();
        }
        mDeviceButton.clearAnimation();
        loadingType =1;
        mDeviceButton.setImageResource(R.drawable.jiazai);
    }

    /**
     * Takes the first StaOvertime entry as the timeout in seconds, and its value must parse as an
     * integer. An empty or null list keeps the current timeout. The countdown starts in either
     * case.
     */
    public void getSettingsBaseSuccess(List<GPSSetingsBaseResult.DataBean> result) {
        if (result != null && result.size() > 0) {
            for (GPSSetingsBaseResult.DataBean data : result) {
                if ("StaOvertime".equals(data.configKey)) {
                    mLoadingOverTime = Integer.parseInt(data.configValue);
                    break;
                }
            }
        }
        startCountDown();
    }

    /**
     * A failed settings fetch still starts the countdown with the current timeout.
     */
    public void getSettingBaseFailure() {
        startCountDown();
    }

    /**
     * Runs on every phone fix. It updates the address fields, draws the location layer, resets the
     * distance target to the device and caches the position and address for later launches.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            address = location.getAddrStr();
            LogUtils.d(TAG,"_fun#onReceiveLocation:address = "+address);
            // Only fixes with an address count, so mGeo gets the first real address rather than an
            // empty one.
            if(!TextUtils.isEmpty(address)){
                locationCount++;
            }
            // Used as the phone's collection name, built from street plus number.
            phonePoiName = location.getStreet()+location.getStreetNumber();
            drawPhonePosition(location);
            mPhoneLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            mIsClickMapGeo = false;
            mTime.setText(Kits.Date.getYmdhm(System.currentTimeMillis()));
            // These cached values are read by initData on the next launch and by the
            // phone-position button.
            SharedPref.getInstance(context).putString("gps_phone_lat", String.valueOf(mPhoneLatLng.latitude));
            SharedPref.getInstance(context).putString("gps_phone_lon", String.valueOf(mPhoneLatLng.longitude));
            // An empty string is stored when the location has no address.
            SharedPref.getInstance(context).putString("gps_phone_address", address == null ? "" : address);
            // Writing only while the count is 1 stops later fixes from replacing a device or
            // tapped-point address shown in mGeo.
            if(locationCount==1){
                mGeo.setText(address);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gps_control;
    }

    /**
     * Reacts to connectivity changes. Regaining a Wi-Fi or mobile connection hides the prompt and
     * re-requests online info. Losing the connection shows the error view, a red no-network prompt
     * and a toast.
     */
    private class NetWorkBroadcast extends BroadcastReceiver {
        private boolean wifiConnect;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Records whether the Wi-Fi network is connected, taken from the network info extra.
            if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())){
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    android.net.NetworkInfo networkInfo = (android.net.NetworkInfo) parcelableExtra;
                    android.net.NetworkInfo.State state = networkInfo.getState();
                    wifiConnect = android.net.NetworkInfo.State.CONNECTED==state;
                }
            }
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

                if (info!=null) {
                    NetworkInfo.State state = info.getState();
                    // A connected network of any type other than Wi-Fi or mobile changes nothing.
                    if (NetworkInfo.State.CONNECTED == state && info.isAvailable()) {
                        int i = info.getType();
                        if (i==ConnectivityManager.TYPE_WIFI||i==ConnectivityManager.TYPE_MOBILE) {
                            mDeviceDisconnectPrompt.setVisibility(View.GONE);
                            getP().getGpsOnlineInfo();
                        }

                    }else{
                        // Reaching this point also ends any loading spinner and cancels the
                        // timeout.
                        loadingErrorView();
                        mDeviceDisconnectPrompt.setVisibility(View.VISIBLE);
                        mDeviceDisconnectPrompt.setTextColor(getResources().getColor(R.color.red_net_work));
                        mDeviceDisconnectPrompt.setText(getString(R.string.no_net_work));
                        showTs(getString(R.string.location_no_position));
                    }
                }
            }
        }
        /**
         * Mobile and Wi-Fi types map to fixed labels. Every other type gives an empty string.
         */
        private String getConnectionType(int type) {
            String connType = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                connType = "移动数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                connType = "WIFI网络";
            }
            return connType;
        }
    }
}
