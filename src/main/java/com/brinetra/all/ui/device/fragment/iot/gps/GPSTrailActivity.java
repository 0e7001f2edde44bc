/*
 * Shows one recorded GPS trip on a Baidu map and plays it back with a moving marker. The trip
 * summary comes from the serialized GPSTrailItem in the launch intent. The map-loaded callback
 * asks the presenter for trip details, and drawTrail receives the sampled points, fills the shared
 * static polylines list and draws the segments, the markers and the seek bar range. Playback runs
 * on a background thread in moveLooper, which walks polylines segment by segment and posts marker
 * moves to a main-looper handler; play, pause, step mode, scrubbing and destruction steer it only
 * through the fields moveState, position and progressUserChange and the alpha of bt_turn. Reverse
 * geocoding of the marker position fills the address label, and the screenshot path saves an image
 * of the summary view before opening the share screen.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.SampleLocModel;
import com.brinetra.all.present.device.fragment.iot.gps.GPSTrailP;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailDetailResult;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailItem;
import com.brinetra.all.ui.device.fragment.iot.gps.view.GPSWindowInfo;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.ScreenShotUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.MyProgressBacgroundView;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GPSTrailActivity extends BaseTitleActivity<GPSTrailP> implements OnGetGeoCoderResultListener {
    
    /**
     * Playback states kept in moveState: STATE_START (0) is the field's initial value,
     * STATE_MOVING (1), STATE_STOP (2) paused, STATE_END (3) after the playback thread finishes,
     * and STATE_CANCEL (4), set in onDestroy so the thread returns at its next check.
     */
    private static final int STATE_STOP = 2;
    private static final int STATE_CANCEL = 4;
    private static final int STATE_END = 3;
    /**
     * bt_next toggles step mode. For both bt_next and bt_turn, an alpha other than 1 makes clicks
     * return early, and bt_turn's alpha below 1 also tells the playback thread to jump from point
     * to point instead of moving smoothly.
     */
    @BindView(R.id.bt_next)
    Button bt_next;
    //播放暂停
    @BindView(R.id.bt_turn)
    Button bt_turn;
    @BindView(R.id.tv_start_point)
    TextView tv_start_point;
    @BindView(R.id.tv_shot)
    TextView tv_shot;
    @BindView(R.id.tv_speed_up)
    TextView tv_speed_up;

    @BindView(R.id.tv_navi)
    TextView tv_navi;

    @BindView(R.id.tv_addr)
    TextView tv_addr;

    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Stay-duration label that updateTimeTextState places above the seek bar thumb.
     */
    @BindView(R.id.tv_stay_time)
    TextView tvStayTime;

    @BindView(R.id.total_distance)
    TextView mTotalDistance;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(R.id.average_speed)
    TextView mAverageSpeed;

    /**
     * Each of these included rows holds a tv_title and tv_content pair; setExtraInfo looks both up
     * and keeps them in the paired fields that follow.
     */
    @BindView(R.id.start_time)
    View mStartTime;
    TextView mStartTimeTitle;
    TextView mStartTimeContent;

    @BindView(R.id.end_time)
    View mEndTime;
    TextView mEndTimeTitle;
    TextView mEndTimeContent;

    @BindView(R.id.start_address)
    View mStartAddress;
    TextView mStartAddressTitle;
    TextView mStartAddressContent;

    @BindView(R.id.end_address)
    View mEndAddress;
    TextView mEndAddressTitle;
    TextView mEndAddressContent;

    @BindView(R.id.alarm_times)
    View mAlarmTimes;
    TextView mAlarmTimesTitle;
    TextView mAlarmTimesContent;
    @BindView(R.id.stop_times)
    View mStopTimes;
    TextView mStopTimesTitle;
    TextView mStopTimesContent;
    @BindView(R.id.speeding_times)
    View mSpeedingTimes;
    TextView mSpeedingTimesTitle;
    TextView mSpeedingTimesContent;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.screen_shot)
    ImageView mScreenShot;
    @BindView(R.id.app_download)
    View mAppDownload;

    @BindView(R.id.my_progress_bac)
    MyProgressBacgroundView my_progress_bac;

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    /**
     * True while a playback thread from moveLooper is running; callers check it so they do not
     * start a second thread, and the thread clears it when it ends normally.
     */
    private boolean isLooper;

    /**
     * Main-looper handler; the playback thread posts marker and camera changes here so they run on
     * the UI thread.
     */
    public Handler mHandler;
    private GeoCoder mSearch = null; // 搜索模块
    /**
     * Index into polylines of the point the playback or the seek bar is at. Both the playback
     * thread and the seek bar listener write it, and updateWindowInfo also uses it as an index
     * into mDetails.
     */
    private int position;
    /**
     * Whether step mode is on; bt_next flips it on each accepted click.
     */
    private boolean nextClick;
    private int moveState;
    /**
     * Sampled trip points from drawTrail; after addLineDivide runs, index i here matches index i
     * of polylines and seek bar progress i.
     */
    private List<SampleLocModel> locs;
    private int maxTimeValue;
    /**
     * Set by a user drag on the seek bar and consumed by the playback thread, which then restarts
     * from position.
     */
    private boolean progressUserChange;
    private static final int STATE_START = 0;
    private static final int STATE_MOVING = 1;
    private int mTrailId;
    /**
     * Static, so every instance of this activity shares the list; addLineDivide refills it and
     * onDestroy clears it.
     */
    public static final List<LatLng> polylines = new ArrayList<LatLng>();
    public MapView mMapView;
    private MapStatus.Builder mMapStatusBuilder;
    private BaiduMap mBaiduMap;
    public Marker mMoveMarker;
    private InfoWindow mInfoWindow;
    private GPSWindowInfo mGpsWindowInfo;

    /**
     * Markers drawn on every point in step mode, kept so that clearStayMarker can remove them.
     */
    private List<Marker> mStayMarker;
    private BitmapDescriptor mNoStayBitmapDescriptor;
    private BitmapDescriptor mStayBitmapDescriptor;
    private ProgressDialog mScreenshotDialog;
    private SaveScreenshotHandler mSaveScreenshotHandler;
    private String mDeviceName;
    /**
     * Per-point detail records from drawTrail; initStartPointInfo and updateWindowInfo read them
     * by index.
     */
    private List<GPSTrailDetailResult.TrailDetail.Detail> mDetails = new ArrayList<>();

    /**
     * Sets up the map and its icons, registers the map-loaded callback that later requests trip
     * data, creates the geocoder and the info-window view, and fills the summary rows from the
     * intent extra. The controls stay disabled until drawTrail gets at least two points.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.history_trail_detail);

        mSaveScreenshotHandler = new SaveScreenshotHandler(this);

        mMapView = findViewById(R.id.mmap);
        mBaiduMap = mMapView.getMap();
        mNoStayBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.gps_staypoint);
        mStayBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.gps_stay);
        mStayMarker = new ArrayList<>();
       
        setMapLoadedCallback();

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mHandler = new Handler(Looper.getMainLooper());
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        createGpsWindowInfo();
        setExtraInfo();
        setMapViewTouchListener();

        setEnable(false);
    }

    /**
     * Inflates the info-window view once; updateWindowInfo refills it and renders it to a bitmap
     * each time the window is shown.
     */
    private void createGpsWindowInfo() {
        LayoutInflater inflater = LayoutInflater.from(context);
        mGpsWindowInfo = (GPSWindowInfo) inflater.inflate(R.layout.gps_window_info, null);
    }

    /**
     * Sets the titles of the summary rows and fills their contents from the intent extra.
     */
    private void setExtraInfo() {
        mStartTimeTitle = (TextView) mStartTime.findViewById(R.id.tv_title);
        mStartTimeTitle.setText(R.string.gps_start_time);
        mStartTimeContent = (TextView) mStartTime.findViewById(R.id.tv_content);

        mEndTimeTitle = (TextView) mEndTime.findViewById(R.id.tv_title);
        mEndTimeTitle.setText(R.string.gps_end_time);
        mEndTimeContent = (TextView) mEndTime.findViewById(R.id.tv_content);

        mStartAddressTitle = (TextView) mStartAddress.findViewById(R.id.tv_title);
        mStartAddressTitle.setText(R.string.start_address);
        mStartAddressContent = (TextView) mStartAddress.findViewById(R.id.tv_content);

        mEndAddressTitle = (TextView) mEndAddress.findViewById(R.id.tv_title);
        mEndAddressTitle.setText(R.string.end_address);
        mEndAddressContent = (TextView) mEndAddress.findViewById(R.id.tv_content);

        mAlarmTimesTitle = (TextView) mAlarmTimes.findViewById(R.id.tv_title);
        mAlarmTimesTitle.setText(R.string.normal_over_speeding_times);
        mAlarmTimesContent = (TextView) mAlarmTimes.findViewById(R.id.tv_content);

        mStopTimesTitle = (TextView) mStopTimes.findViewById(R.id.tv_title);
        mStopTimesTitle.setText(R.string.stop_times);
        mStopTimesContent = (TextView) mStopTimes.findViewById(R.id.tv_content);

        mSpeedingTimesTitle = (TextView) mSpeedingTimes.findViewById(R.id.tv_title);
        mSpeedingTimesTitle.setText(R.string.excessive_over_speeding_times);
        mSpeedingTimesContent = (TextView) mSpeedingTimes.findViewById(R.id.tv_content);
        mSpeedingTimes.findViewById(R.id.underline).setVisibility(View.INVISIBLE);

        // The extra "gps_trial_item" must be present, since getTripId is called on it directly;
        // the trip id read here is the one the map-loaded callback requests details for.
        gpsTrailItem = (GPSTrailItem) getIntent().getSerializableExtra("gps_trial_item");
        mTrailId = gpsTrailItem.getTripId();
        tv_time.setText(Kits.Date.getYmdhm(gpsTrailItem.getStartTime()));

        mStartTimeContent.setText(Kits.Date.getYmdhm(gpsTrailItem.getStartTime()));
        mEndTimeContent.setText(Kits.Date.getYmdhm(gpsTrailItem.getEndTime()));
        mStartAddressContent.setText(gpsTrailItem.getStartAddress());
        mEndAddressContent.setText(gpsTrailItem.getEndAddress());
        mAlarmTimesContent.setText(String.valueOf(gpsTrailItem.getNormalOSTimes()));
        mSpeedingTimesContent.setText(String.valueOf(gpsTrailItem.getSeriousOSTimes()));

		// Distances below 1000 use the meter string; larger ones are divided by 1000 and use the
		// other string. mDoubleFormat keeps two decimals, so 2345.6 becomes "2.35". It is declared
		// further down, but as an instance field initializer it is already set when initData runs.
		if (gpsTrailItem.getDistance() < 1000.0) {
            mTotalDistance.setText(String.format(getString(R.string.history_trail_item_total_distance_meter), mDoubleFormat.format(gpsTrailItem.getDistance())));
		} else {
            mTotalDistance.setText(String.format(getString(R.string.history_trail_item_total_distance), mDoubleFormat.format(gpsTrailItem.getDistance() / 1000.0)));
		}

		int h;
		int m;
		int s;

        // Splits the time cost, in seconds, into hours, minutes and seconds. For 3725 this gives
        // h=1, m=2, s=5, and the padding below turns them into "01", "02" and "05"; any value of
        // 10 or more is shown unpadded.
        h = gpsTrailItem.getTimeCost() / 3600;
        m = gpsTrailItem.getTimeCost() % 3600 / 60;
        s = gpsTrailItem.getTimeCost() % 3600 % 60;

		String hStr = String.valueOf(h);

		if (h < 10) {
			hStr = "0" + h;
		}

		String mStr = String.valueOf(m);

		if (m < 10) {
			mStr = "0" + m;
		}

		String sStr = String.valueOf(s);

		if (s < 10) {
			sStr = "0" + s;
		}

		mTotalTime.setText(String.format(getString(R.string.history_trail_item_time_cost), hStr, mStr, sStr));
        mAverageSpeed.setText(String.format(getString(R.string.history_trail_item_average_speed), mDoubleFormat.format(gpsTrailItem.getAvgSpeed())));
    }

    private static final String TAG = "GPSTrailActivity";
    
    /**
     * 刷新停车次数
     */
    private void updateStopTimes() {
        // Counts the points flagged as stays; drawTrail assigns locs before calling this, so the
        // list is set.
        int stopTimes = 0;
        for (SampleLocModel loc : locs) {
          if (loc.isStay()) {
              stopTimes++;
          }
        }

        mStopTimesContent.setText(stopTimes + "");
    }
    
    /**
     * 加载地图完成时回调
     * */
    private void setMapLoadedCallback() {
        
        // Trip details are requested only from inside this callback, so nothing is fetched before
        // the map has finished loading.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {

                // Sets the screen point, in pixels, that the map status targets, then turns off
                // the overlooking and rotate gestures before the marker listener is installed and
                // data is requested.
                MapStatus.Builder builder = new MapStatus.Builder();
                //单位是像素（px）
                builder.targetScreen(new Point(540,720));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                UiSettings uiSettings = mBaiduMap.getUiSettings();
                uiSettings.setOverlookingGesturesEnabled(false);
                uiSettings.setRotateGesturesEnabled(false);

                initMarkListener();
                getP().readGpsSettingsFromDiskLruCache();

                getP().getTripDetail(1, mTrailId);

            }
        });
    }
    
    /**
     ** 地图视窗接管touch事件，由子view自行处理
     */
    private void setMapViewTouchListener() {
        
        // Touches on the map's first child ask the parent chain not to intercept while a finger is
        // down or moving, so the enclosing NestedScrollView does not take the drag; on up or
        // cancel, interception is allowed again. Returning false still leaves the event to the map
        // itself.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /*
     * 绘制轨迹
     */
    public void drawTrail(List<GPSTrailDetailResult.TrailDetail.Detail> details, List<SampleLocModel> locs) {

        // The points are stored and the stop count is updated even when fewer than two points
        // arrive. Drawing needs at least two points; otherwise only a toast is shown, and the
        // dialog is dismissed in both cases.
        this.locs = locs;
        updateStopTimes();
        LogDebugUtil.d(TAG, "locs size: " + this.locs.size());
        if (this.locs.size() >= 2) {
            setEnable(true);
            this.mDetails = details;
            my_progress_bac.setLocs(this.locs);
            initSeekBar();
            animatToStart();
            // addLineDivide refills polylines, which addMark, initStartPointInfo, the seek bar
            // listener and playback all read by index, so it must run before them.
            addLineDivide();
            //画虚线和实线
            addVirLine();
            //添加移动点
            addMark();
            //添加起始点
            addMarkStartEnd();

            initStartPointInfo();
        } else {
            showTs(getString(R.string.no_generated_trail));
        }
        dissDialog();
    }

    /**
     * Requests the address of the first point and shows the first detail's time with its locating
     * mode: type 1 uses the GPS string, and any other value uses the mixed-mode string.
     */
    private void initStartPointInfo() {
        //请求起点地址
        searchButtonProcess(polylines.get(0));

        GPSTrailDetailResult.TrailDetail.Detail detail = mDetails.get(0);
        String time = Kits.Date.getYmdhm(detail.getBusiStamp());
        String locType = detail.getLocType() == 1 ? getString(R.string.positioning_mode_gps) :
        		getString(R.string.positioning_mode_gps_mix_lbs);

        tv_time.setText(String.format(getString(R.string.trail_info_time_and_loc_type), time, locType));
    }
    
    /**
     * The max is the last index, so progress values map one-to-one to indexes in locs and
     * polylines; for 10 points the range is 0 to 9. With fewer than two points the max is left as
     * it was.
     */
    private void initSeekBar() {
        
        if (locs != null && locs.size() >= 2) {
            maxTimeValue = locs.size() - 1;
            seekbar.setMax(maxTimeValue);
        }
        
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only user changes move the marker; setProgress calls from the playback thread just
            // update the stay label. SeekBar reports only actual changes, so repeating the same value does not. If
            // no thread is running, one is started in the stopped state (2), which leaves the
            // marker waiting at the chosen point.
            @Override
            public void onProgressChanged(SeekBar seekBar,
                    int progress, boolean fromUser) {
                
                if (locs != null && fromUser) {
                    progressUserChange = true;
                    position = progress;

                    searchButtonProcess(polylines.get(position));

                    mMoveMarker.setPosition(polylines.get(position));
                    animateMoveMarkerToCenter(mMoveMarker.getPosition());
                    if(!isLooper) {
                        moveState = STATE_STOP;
                        moveLooper();
                    }
                }

                // Runs for user and programmatic changes alike. A stay point shows the minutes
                // since the previous point next to the thumb, and any other point clears the
                // label.
                if (locs.get(progress).isStay()) {
                    updateTimeTextState(seekBar, caculateStayTime(progress));
                } else {
                    updateTimeTextState(seekBar, "");
                }
            }
        });
    }

    /*
     * 设置驻车点时间提示
     */
    private void updateTimeTextState(SeekBar seekBar, String text) {
        // Sets the label's left margin to the horizontal center of the thumb's bounds, so the text
        // follows the thumb as progress changes.
        tvStayTime.setText(text);
        LinearLayout.LayoutParams contentLayoutParams =
                (LinearLayout.LayoutParams) tvStayTime.getLayoutParams();
        contentLayoutParams.leftMargin = seekBar.getThumb().getBounds().centerX();
        tvStayTime.setLayoutParams(contentLayoutParams);
    }

    /**
     * The stay time is the gap between this point's time and the previous point's, in milliseconds
     * cut down to whole minutes. With times 600000 and 60000 it gives 540000/1000/60 = 9 and
     * returns "    9min"; index 0 or an index past the end gives an empty string.
     */
    private String caculateStayTime(int position) {
        String result = "";

        if (position < locs.size() && position > 0) {

            long startT = locs.get(position).getTime();
            long endT = locs.get(position - 1).getTime();

            long stayT = (startT - endT)/1000/60;
            result = "    " + stayT + "min";
        }

        return result;
    }
    
    /**
     ** 地图Marker点击监听：
     * 点击设备Marker时展示设备信息InfoWindow
     */
    private void initMarkListener() {
        
        // Every click is consumed. While playing, nothing else happens, so the info window cannot
        // change mid-move; when paused or ended, tapping the moving marker opens or hides its
        // window, and other markers do nothing.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            
            @Override
            public boolean onMarkerClick(Marker marker) {

                LogDebugUtil.d(TAG, "move state: " + moveState);

                if (moveState == STATE_MOVING) {
                    return true;
                }

                if (marker == mMoveMarker) {
                    if (showInfoWindow) {
                        mBaiduMap.hideInfoWindow();
                    } else {
                        updateWindowInfo(marker.getPosition());
                    }
                    showInfoWindow = !showInfoWindow;
                }
                return true;
            }
        });
    }

    /**
     * Fills the info view with the device name, the first detail, the detail before position
     * (clamped to index 0 at the start) and the detail at position, then renders it to a bitmap
     * shown at the given point with a y offset of -30. mDetails must have more than position
     * entries.
     */
    private void updateWindowInfo(LatLng latLng) {
        mGpsWindowInfo.setGpsWindowInfo(
                mDeviceName,
                mDetails.get(0),
                mDetails.get((position - 1 >= 0) ? position - 1 : 0),
                mDetails.get(position));
        mInfoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(mGpsWindowInfo),
                latLng, -30, null);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }
    /**
     * Whether the marker's info window is meant to be open; it is flipped on marker clicks and
     * read when playback pauses or ends, to refresh the window at the new position.
     */
    boolean showInfoWindow;

    /**
     * Builds the moving marker from an inflated layout, flat and centered on its point, at zIndex
     * 10 above the start and end markers (9). It begins at the first point, rotated by the
     * presenter's angle for index 0.
     */
    private void addMark() {
        View view = LayoutInflater.from(this).inflate(R.layout.baidu_map_view_gps_position, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setImageResource(R.drawable.to);

        MarkerOptions option = new MarkerOptions().flat(true)
                .anchor(0.5f, 0.5f)
                .zIndex(10)
                .icon(BitmapDescriptorFactory.fromView(view)).position(polylines.get(0)).rotate((float) getP().getAngle(0));

        //在地图上添加Marker，并显示
        mMoveMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Adds a separate two-point segment ending at each point whose status is above 0: status 1 is
     * dashed, statuses 2 and 3 are solid in their own colors, and any other positive status gets
     * color 0. These lie over the segments that addLineDivide draws with color 0 for the same
     * points.
     */
    private void addVirLine() {

        for (int i = 1; i < locs.size(); i++) {
            if (locs.get(i).getStatus() > 0) {
                int color = 0;

                if (locs.get(i).getStatus() == 1) {
                    color = 0xAA333333;
                } else if (locs.get(i).getStatus() == 2) {
                    color = 0xFFF6CA71;
                } else if (locs.get(i).getStatus() == 3) {
                    color = 0xFFF67171;
                }

                List<LatLng> list = new ArrayList<>();
                list.add(new LatLng(locs.get(i - 1).getLatitude(), locs.get(i - 1).getLontitude()));
                list.add(new LatLng(locs.get(i).getLatitude(), locs.get(i).getLontitude()));
                PolylineOptions mOverlayOptions = new PolylineOptions().width(7)
                        .points(list).color(color);
                Polyline polyline = (Polyline) mBaiduMap.addOverlay(mOverlayOptions);
                polyline.setDottedLine(locs.get(i).getStatus() == 1);
            }
        }
    }

    private void addLine() {

        polylines.clear();
        //设置每段的颜色
        List<Integer> textureColor = new ArrayList<>();
        for (int i = 0; i < locs.size(); i++) {
            polylines.add(new LatLng(locs.get(i).getLatitude(), locs.get(i).getLontitude()));

            if (locs.get(i).getStatus() > 0) {
                if (textureColor.size() - 1 < 0) {
                    textureColor.add(0);
                } else {
                    textureColor.remove(textureColor.size() - 1);
                    textureColor.add(0);
                    textureColor.add(0);
                }
            } else {
                textureColor.add(0xAA00BDBF);
            }
        }
        textureColor.remove(0);

        PolylineOptions mOverlayOptions = new PolylineOptions().width(7)
                .colorsValues(textureColor)
                .points(polylines);
        Polyline polyline = (Polyline) mBaiduMap.addOverlay(mOverlayOptions);


    }

    /**
     * Rebuilds polylines with one LatLng per point and adds one two-point polyline per segment, so
     * each segment can have its own color. A segment ending at a point with status 0 gets the
     * trail color; the others get color 0 and are left to addVirLine. Three points give two
     * segments, 0 to 1 and 1 to 2.
     */
    private void addLineDivide() {

        polylines.clear();
        polylines.add(new LatLng(locs.get(0).getLatitude(), locs.get(0).getLontitude()));
        for (int i = 1; i < locs.size(); i++) {

            polylines.add(new LatLng(locs.get(i).getLatitude(), locs.get(i).getLontitude()));

            int color;
            if (locs.get(i).getStatus() > 0) {
                color = 0;
            } else {
                color = 0xAA00BDBF;

            }

            List<LatLng> divideLatlng = new ArrayList<>(2);
            divideLatlng.add(polylines.get(i - 1));
            divideLatlng.add(polylines.get(i));
            PolylineOptions mOverlayOptions = new PolylineOptions().width(7)
                    .color(color)
                    .points(divideLatlng);
            mBaiduMap.addOverlay(mOverlayOptions);
        }
    }

    /**
     * Start and end markers sit at zIndex 9, below the moving marker, and are centered on the
     * first and last points.
     */
    private void addMarkStartEnd() {
        LatLng startLatLng = new LatLng(locs.get(0).getLatitude(), locs.get(0).getLontitude());//定义Marker坐标点
        LatLng endLatLng = new LatLng(locs.get(locs.size() - 1).getLatitude(), locs.get(locs.size() - 1).getLontitude());//定义Marker坐标点

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.gps_start);

        BitmapDescriptor endBitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.gps_end);

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(startLatLng)
                .icon(bitmap).anchor(0.5f, 0.5f).zIndex(9);
        MarkerOptions optionEnd = new MarkerOptions()
                .position(endLatLng)
                .icon(endBitmap).anchor(0.5f, 0.5f).zIndex(9);

        //在地图上添加Marker，并显示
        Marker m = (Marker) mBaiduMap.addOverlay(option);
        Marker e = (Marker) mBaiduMap.addOverlay(optionEnd);
    }

    /**
     * Animates the camera to the first point at zoom 15; the start-point button reuses this.
     */
    private void animatToStart() {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().
                target(new LatLng(locs.get(0).getLatitude(), locs.get(0).getLontitude())).zoom(15).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Adds one marker per point, with the stay icon for stay points and the other icon otherwise,
     * and records each one in mStayMarker.
     */
    private void drawStayMarker() {
        for (SampleLocModel loc : locs) {
            LatLng latLng = new LatLng(loc.getLatitude(), loc.getLontitude());
            MarkerOptions options;
            if (loc.isStay()) {
              options = new MarkerOptions()
                  .position(latLng)
                  .icon(mStayBitmapDescriptor)
                  .anchor(0.5f, 0.5f);
            } else {
                options = new MarkerOptions()
                    .position(latLng)
                    .icon(mNoStayBitmapDescriptor)
                    .anchor(0.5f, 0.5f);
            }
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
            mStayMarker.add(marker);
        }
    }

    /**
     * Removes every marker added by drawStayMarker and empties the list, so a later step-mode
     * toggle starts from nothing.
     */
    private void clearStayMarker() {
        if (mStayMarker.size() > 0) {
            for (Marker marker : mStayMarker) {
                marker.remove();
            }
            mStayMarker.clear();
        }
    }

    /**
     * Starts a playback thread. Every map change it makes is posted to mHandler, while pause,
     * speed, scrubbing and cancel reach it only through moveState, getP().speedHasChange,
     * progressUserChange with position, and bt_turn's alpha, which it checks between sleeps.
     */
    public void moveLooper() {

        isLooper = true;
        new Thread() {

            public void run() {
                // Each pass animates the segment from polylines[i] to polylines[i+1]. After a user
                // scrub, i jumps to position and the marker is placed there; if that is the last
                // point, no segment is left and the loop ends.
                segments:
                for (int i = 0; i < polylines.size() - 1; i++) {
                    if (progressUserChange) {
                        i = position;
                        progressUserChange = false;
                        final LatLng scrubPoint = polylines.get(i);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mMoveMarker.setPosition(scrubPoint);
                                animateMoveMarkerToCenter(scrubPoint);
                            }
                        });

                        if (i == polylines.size() - 1) {
                            break;
                        }
                    }

                    // position follows the segment being played, so the seek bar and the info
                    // window point at its start index.
                    position = i;
                    final LatLng startPoint = polylines.get(i);
                    final LatLng endPoint = polylines.get(i + 1);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapView == null) {
                                return;
                            }
                            mMoveMarker.setPosition(startPoint);
                            animateMoveMarkerToCenter(mMoveMarker.getPosition());
                            mMoveMarker.setRotate((float) getP().getAngle(
                                    startPoint,
                                    endPoint));
                        }
                    });

                    // The segment is treated as the line lat = slope * lng + intercept, using the
                    // presenter's values, and the marker steps along latitude with longitude
                    // solved back from it below.
                    double slope = getP().getSlope(startPoint, endPoint);
                    // 纬度是否递减
                    boolean isReverse = (startPoint.latitude > endPoint.latitude);

                    double intercept = getP().getInterception(slope, startPoint);

                    // The step is signed so that j = j - xMoveDistance walks toward the end
                    // latitude: positive when latitude falls, negative when it rises. The inner
                    // loop keeps going while j <= end latitude when rising, or while j > end
                    // latitude when falling, and is skipped entirely in step mode.
                    double xMoveDistance = isReverse ? getP().getXMoveDistance(slope) :
                            -1 * getP().getXMoveDistance(slope);

                    // 逐点模式（bt_turn半透明）下跳过平滑移动，直接跳到终点
                    for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse) && bt_turn.getAlpha() == 1; j = j - xMoveDistance) {

                        try {
                            Thread.sleep(GPSTrailP.TIME_INTERVAL);

                            // A scrub during the sleep abandons this segment: i-- cancels the
                            // outer loop's i++, and the next pass sets i from position.
                            if (progressUserChange) {
                                i--;
                                continue segments;
                            }

                            // 暂停时停留在当前位置
                            if (moveState == STATE_STOP) {
                                // Paused: adding the step back cancels the loop's update, so j
                                // stays where it is and the thread keeps polling every
                                // TIME_INTERVAL. The marker's address is requested on each poll,
                                // and searchButtonProcess skips it only when the position is the
                                // same LatLng object as the previous request.
                                j = j + xMoveDistance;
                                searchButtonProcess(mMoveMarker.getPosition());
                                continue;
                            }
                            if (moveState == STATE_CANCEL) {
                                return;
                            }

                            // A speed change takes effect mid-segment by recomputing the step with
                            // the same direction sign.
                            if (getP().speedHasChange) {
                                getP().speedHasChange = false;
                                xMoveDistance = isReverse ? getP().getXMoveDistance(slope) :
                                        -1 * getP().getXMoveDistance(slope);
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The point on the segment for latitude j: its longitude is (j -
                        // intercept) / slope, so slope 2, intercept 10 and j 30 give longitude 10.
                        // When slope equals Double.MAX_VALUE, the start longitude is kept instead.
                        final LatLng finalLatLng = (slope == Double.MAX_VALUE) ? new
                                LatLng(j, startPoint.longitude) : new LatLng(j, ((j - intercept) / slope));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMapView == null) {
                                    return;
                                }
                                // 更新位置点
                                mMoveMarker.setPosition(finalLatLng);
                                animateMoveMarkerToCenter(mMoveMarker.getPosition());
                            }
                        });

                        // Reports position, not position + 1, so the thumb stays on the segment's
                        // start point while the segment is animated.
                        seekbar.setProgress(position);
                    }
                    // Step mode: the address of the end point is requested, the seek bar moves to
                    // position + 1 and the marker jumps to the end point, then the thread waits
                    // TIME_INTERVAL_NEXT before the next segment. Only cancellation is checked in
                    // this branch, not pause.
                    if (bt_turn.getAlpha() != 1) {

                        try {

                            if (moveState == STATE_CANCEL) {
                                return;
                            }
                            searchButtonProcess(endPoint);
                            seekbar.setProgress(position + 1);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (moveState == STATE_CANCEL) {
                                        return;
                                    }
                                    mMoveMarker.setPosition(endPoint);
                                    animateMoveMarkerToCenter(mMoveMarker.getPosition());
                                }
                            });
                            Thread.sleep(GPSTrailP.TIME_INTERVAL_NEXT);
                            if (moveState == STATE_CANCEL) {
                                return;
                            }


                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached after the last segment or after a scrub to the last point; a cancel
                // returns earlier and skips this. The posted block moves the thumb to the end,
                // restores the paused controls and refreshes an open info window, and isLooper is
                // cleared so the next play starts a new thread.
                moveState = STATE_END;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            seekbar.setProgress(locs.size() - 1);
                            if (bt_turn != null) {
                                setUiVisible(1);
                            }
                            if (showInfoWindow && (mMoveMarker != null)) {
                                updateWindowInfo(mMoveMarker.getPosition());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                isLooper = false;
            }
        }.start();

    }

    /**
     * Builds a fresh map status that has only a target and animates the camera to center on the
     * position.
     */
    private void animateMoveMarkerToCenter(LatLng position) {
        mMapStatusBuilder = new MapStatus.Builder();
        mMapStatusBuilder.target(position);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatusBuilder.build()));
    }

    @OnClick({R.id.bt_next, R.id.tv_start_point, R.id.tv_navi, R.id.tv_shot, R.id.bt_turn, R.id.tv_speed_up})
    public void onTopViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                if (bt_next.getAlpha() != 1) {
                    return;
                }
                // Turning step mode on starts a thread if none is running, puts it in STATE_STOP,
                // draws a marker on every point and dims bt_turn, which switches the thread to
                // point-to-point jumps. Turning it off removes those markers and restores bt_turn,
                // so the thread goes back to smooth moves while still paused.
                nextClick = !nextClick;

                if (nextClick) {
                    if(!isLooper) {
                        moveLooper();
                    }
                    moveState = STATE_STOP;
                    drawStayMarker();
                    bt_turn.setAlpha(0.3f);
                    tv_shot.setVisibility(View.INVISIBLE);
                    tv_navi.setVisibility(View.INVISIBLE);
                    bt_next.setBackgroundResource(R.drawable.stop2);
                } else {
                    clearStayMarker();
                    bt_turn.setAlpha(1f);
                    tv_navi.setVisibility(View.VISIBLE);
                    tv_shot.setVisibility(View.VISIBLE);
                    bt_next.setBackgroundResource(R.drawable.play2);
                }
                break;
            case R.id.bt_turn:
                if (bt_turn.getAlpha() != 1) {
                    return;
                }
                move();
                break;
            case R.id.tv_start_point:
                animatToStart();
                break;
            case R.id.tv_shot:
                requestPermission();
                break;
            case R.id.tv_speed_up:
                getP().dialogShow();
                break;
            case R.id.tv_navi:
                startNavi();
                break;
        }
    }

    /**
     * The screenshot is taken only if the storage permission is granted; a refusal shows the
     * dialog that asks the user to grant it.
     */
    private void requestPermission() {
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            screenShot();
                        } else {
                            DialogUtil.showGrantPermissionsDialog(
                                    GPSTrailActivity.this, getString(R.string.request_sd_card_permission));
                        }
                    }
                });
    }

    /**
     * The map snapshot goes into mScreenShot and the live MapView is hidden, so capturing the
     * scroll view as a bitmap picks up the map as an ordinary image. The capture waits 2000 ms,
     * saving runs on a new thread, and a non-empty path is sent to mSaveScreenshotHandler with
     * what 100. onResume later shows the map again and hides the image.
     */
    private void screenShot() {
        createScreenshotDialog();

        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            public void onSnapshotReady(Bitmap snapshot) {
                mAppDownload.setVisibility(View.VISIBLE);
                mScreenShot.setVisibility(View.VISIBLE);
                mScreenShot.setImageBitmap(snapshot);
                mMapView.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        final Bitmap saveBitmap = ScreenShotUtil.compressImage(ScreenShotUtil.getBitmapByView(mScrollView));

                        new Thread(new Runnable() {
                            public void run() {
                                String path = ScreenShotUtil.savePic(saveBitmap);
                                if (!Kits.Empty.check(path)) {
                                    Message m = new Message();
                                    m.what = 100;
                                    m.obj = path;
                                    mSaveScreenshotHandler.sendMessage(m);
                                }
                            }
                        }).start();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Holds the activity through a weak reference, so a late message neither keeps a finished
     * activity alive nor reaches it once it has been collected; the message's what value is not
     * checked.
     */
    private static class SaveScreenshotHandler extends Handler {
        private WeakReference<GPSTrailActivity> mActivity;
        public SaveScreenshotHandler(GPSTrailActivity activity) {
            mActivity = new WeakReference<GPSTrailActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() != null) {
                mActivity.get().routerToShare((String) msg.obj);
            }
        }
    }

    /**
     * Closes the dialog from createScreenshotDialog and opens GPSShareActivity with the saved file
     * path under "screen_shot".
     */
    public void routerToShare(String path) {
        mScreenshotDialog.dismiss();
        Router.newIntent(context).to(GPSShareActivity.class).putString("screen_shot", path).launch();
    }

    /**
     * The spinner cannot be dismissed by touching outside it; routerToShare closes it once the
     * file has been saved.
     */
    private void createScreenshotDialog() {
        mScreenshotDialog = new ProgressDialog(this);
        mScreenshotDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mScreenshotDialog.setMessage(getString(R.string.screenshot));
        mScreenshotDialog.setCanceledOnTouchOutside(false);
        mScreenshotDialog.show();
    }

    private void startNavigation() {
        SDKInitializer.setCoordType(CoordType.BD09LL);
		
        if (polylines.size() >= 2) {

            LatLng startLatLng = polylines.get(0);
            LatLng endLatLng = polylines.get(polylines.size() - 1);

            NaviParaOption loc = new NaviParaOption().startPoint(startLatLng).endPoint(endLatLng);

            RouteParaOption para = new RouteParaOption()
                .startPoint(startLatLng)
                .endPoint(endLatLng);

            try {

                BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);

            } catch (BaiduMapAppNotSupportNaviException e) {
                ToastUtil.showShort(this,getString(R.string.error_baidumap_not_found));
				
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when there are at least two points and the map app is installed; otherwise nothing
     * happens. The intent URI uses the first and last trail points as origin and destination in
     * driving mode, named with the trip's start and end addresses.
     */
    public void startNavi() {
        if (polylines.size() >= 2) {
            boolean avilible = isAvilible(getApplicationContext(), "com.baidu.BaiduMap");
            if (avilible) {
                try {
                    try {
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "origin=latlng:" + polylines.get(0).latitude + "," + polylines.get(0).longitude + "|name:" + gpsTrailItem.getStartAddress() +
                                "&destination=latlng:" + polylines.get(polylines.size() - 1).latitude + "," + polylines.get(polylines.size() - 1).longitude + "|name:" + gpsTrailItem.getEndAddress() +
                                "&mode=driving&region=&referer=Autohome|GasStation#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AlertDialog.Builder ab = new AlertDialog.Builder(this);
                    ab.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
                    ab.setTitle("提示");
                    ab.create().show();
                }
            }
        }
    }

    /**
     * 检测百度地图客户端
     */
    private boolean isAvilible(Context context, String packageName) {
        // Lists the installed packages and checks for an exact package name match; a null list
        // counts as not installed.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName); //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Play and pause state machine. From START or END it starts a new thread and goes to MOVING;
     * from MOVING it goes to STOP and refreshes an open info window; from STOP it goes back to
     * MOVING and hides the window.
     */
    private void move() {

        if (moveState == STATE_START || moveState == STATE_END) {
            setUiVisible(0);
            moveLooper();
            moveState = STATE_MOVING;

        } else if (moveState == STATE_MOVING) {

            setUiVisible(1);
            moveState = STATE_STOP;

            if (showInfoWindow && (mMoveMarker != null)) {
                updateWindowInfo(mMoveMarker.getPosition());
            }
        } else if (moveState == STATE_STOP) {
            // Resuming does not start a thread; the running thread is still polling in its paused
            // branch and continues once moveState is STATE_MOVING.
            setUiVisible(0);
            moveState = STATE_MOVING;
            if (showInfoWindow) {
                mBaiduMap.hideInfoWindow();
            }
        }
    }
    
    /**
     * Status 0 shows the playing controls: stop icon, speed label visible, screenshot and
     * navigation hidden, and bt_next dimmed so its clicks are ignored. Any other value shows the
     * paused controls.
     */
    private void setUiVisible(int status) {
        if (status == 0) {
            bt_turn.setBackgroundResource(R.drawable.stop);
            tv_shot.setVisibility(View.INVISIBLE);
            tv_navi.setVisibility(View.INVISIBLE);
            tv_speed_up.setVisibility(View.VISIBLE);
            bt_next.setAlpha(0.3f);
        } else {
            bt_turn.setBackgroundResource(R.drawable.play);
            tv_shot.setVisibility(View.VISIBLE);
            tv_navi.setVisibility(View.VISIBLE);
            tv_speed_up.setVisibility(View.INVISIBLE);
            bt_next.setAlpha(1f);
        }
    }

    /**
     * Controls stay disabled from initData until drawTrail has at least two points to play.
     */
    private void setEnable(boolean enable) {
        bt_next.setEnabled(enable);
        bt_turn.setEnabled(enable);
        tv_navi.setEnabled(enable);
        tv_shot.setEnabled(enable);
    }

    /**
     * Name shown in the info window; until it is set, updateWindowInfo passes null.
     */
    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    private DecimalFormat mDoubleFormat = new DecimalFormat("0.00");

    GPSTrailItem gpsTrailItem;
    @Override
    public GPSTrailP newP() {
        return new GPSTrailP();
    }

    @Override
    protected void onDestroy() {
        // Cancel is set first, so the playback thread returns at its next check instead of posting
        // more marker moves after teardown.
        moveState = STATE_CANCEL;
        super.onDestroy();
        mMapView.onDestroy(); //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mBaiduMap.clear();
        // polylines is static, so clearing it here keeps stale points from leaking into another
        // instance's navigation or playback.
        polylines.clear();
        mSearch.destroy();
    }
    
    /**
     * Brings the map back after a screenshot, which hid it and showed the captured image instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        mMapView.setVisibility(View.VISIBLE);
        mScreenShot.setVisibility(View.GONE);
        mAppDownload.setVisibility(View.GONE);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    /**
     * Starts this activity with an empty data Bundle.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(GPSTrailActivity.class)
                .data(new Bundle())
                .launch();
    }

    /**
     * Sets the text of the playback speed label, which is visible only while playing.
     */
    public void setPlaybackSpeedUp(String speed) {
        tv_speed_up.setText(speed);
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_trail;
    }

    /**
     * The last LatLng sent for reverse geocoding.
     */
    LatLng poitSearche;

    public void searchButtonProcess(LatLng latLng) {
        // This compares references, not coordinates, so only the very same LatLng object is
        // skipped, such as the same polylines entry requested twice.
        if (latLng == poitSearche){
            return;
        }
        poitSearche = latLng;
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng).newVersion(1));
    }

    //地理编码查询结果
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Forward geocoding results are only logged; the address label comes from reverse
        // geocoding.
        Log.e(TAG, "_fun#onGetGeoCodeResult:addr = " + geoCodeResult.getAddress());

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        // A successful reverse geocode shows the address; a null result or any error hides the
        // label.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            tv_addr.setText(reverseGeoCodeResult.getAddress());
            tv_addr.setVisibility(View.VISIBLE);
            Log.e(TAG, "_fun#onGetReverseGeoCodeResult:addr = " + reverseGeoCodeResult.getAddress());
        } else {
            tv_addr.setVisibility(View.GONE);
        }
    }

}
