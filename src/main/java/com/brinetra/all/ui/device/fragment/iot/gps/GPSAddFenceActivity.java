/*
 * Shows a map screen where square fence areas for one rail id are placed, resized, edited and
 * deleted, with a pager of cards for the areas below the map. Five lists (corner points, second
 * corners, card data, map overlays and area ids) are kept in step by index, and the pager adapter
 * shares the card list. When the map loads, the map projection is stored, the map is centred on
 * the first given area or on the stored phone position, and a draft is started if no areas were
 * passed in. Card actions call the presenter. The device reply comes back as a bus event keyed
 * "ADF", "DES" or "FSW", and that reply changes the lists and redraws the overlays. Stored corners
 * are GPS coordinates and are converted to map coordinates before drawing, while a new draft's
 * screen corners are converted back to GPS with ConvertUtil.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.brinetra.all.R;
import com.brinetra.all.adapter.GPSPageAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.PushResponseBean;
import com.brinetra.all.present.device.fragment.iot.gps.GPSAddFenceP;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceChild;
import com.brinetra.all.ui.device.fragment.iot.gps.util.ConvertUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.DisplayUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.NoScrollViewPagerNew;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A draft is made from the square frame drawn over the centre of the map, and its size in pixels
 * follows mFenceWidth at the current zoom.
 */
public class GPSAddFenceActivity extends BaseTitleActivity<GPSAddFenceP> {
    private static final String TAG = "GPSAddFenceActivity";
    public static final int ADD_FENCE_TYPE_NEW = 0;
    public static final int ADD_FENCE_TYPE_EDIT = 1;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.vp_banner)
    NoScrollViewPagerNew vpBannner;
    @BindView(R.id.ll_point)
    LinearLayout adPointLinearLayout;

    @BindView(R.id.add_fence)
    View mAddFence;
    @BindView(R.id.add_fence_prompt_content)
    View mAddFencePromptContent;

    private boolean mIsAddSafeArea = true;
    /**
     * Toggled by the prompt button, and decides whether the prompt text is shown or gone.
     */
    private boolean mIsShowAddFencePromptContent;

    private BaiduMap mBaiduMap;
    /**
     * Starts as the stored phone coordinates, is replaced by the first area's centre when areas
     * were passed in, and is converted to map coordinates in setFirstDataCenterLocation.
     */
    private LatLng mCenterLatlng;
    /**
     * mAddedAreaList, mAddedRightTopLatlngList, mAddedGpsFenceChildList, mAddedOverlay and
     * mAddedAreaId are read by the same index. A draft gets entries in the first three only; its
     * overlay and area id are added at its index in addAreaSuccess. So the last two can be shorter
     * while a draft exists.
     */
    private List<List<LatLng>> mAddedAreaList;
    /**
     * Holds the second stored corner of each area: corner 12 for loaded areas and the screen
     * right-bottom point for drafts. Its size decides whether the screen closes after a delete,
     * and addAreaFailure trims its last entry.
     */
    private List<LatLng> mAddedRightTopLatlngList;
    /**
     * Each entry is the polygon handle returned by addOverlay. refreshBaiduMap rebuilds the whole
     * list, one entry per card, in card order.
     */
    private List<Overlay> mAddedOverlay;
    /**
     * Area count. The add frame is hidden once this is above 8, and adding is refused once it
     * reaches 8.
     */
    private int mFenceNum;
    /**
     * Side length of an area in metres. It starts at 2500 and is set to progress * 100 + 100 by
     * the card slider.
     */
    private int mFenceWidth = 2500;
    /**
     * Index of the highlighted page dot, reduced modulo the card count.
     */
    private int adCurrntPoint;

    /**
     * Set up to read GPS coordinates. Each coord(...).convert() call returns the same point in the
     * map's coordinate system.
     */
    private CoordinateConverter mCc;

    /**
     * Last address found by reverse geocoding the map centre. New drafts copy it, and the geocode
     * listener writes it into every card flagged as a draft.
     */
    private String mCurrAddress;

    /**
     * Stays null until the map has loaded. Every step that maps between metres, pixels and
     * coordinates checks it first and skips its work while it is null.
     */
    private Projection mProjection;

    private GeoCoder mGeoCoder;

    /**
     * City shown in the search screen. It starts from a string resource and is overwritten by each
     * successful reverse geocode.
     */
    private String mCity;

    /**
     * The same list object is handed to GPSPageAdapter, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<GPSFenceChild> mAddedGpsFenceChildList;
    private GPSPageAdapter gpsPageAdapter;
    private int mRailId;//轨迹id

    /**
     * Also chooses the frame background and the polygon colours.
     */
    private int mRailType; //轨迹 1:安全 其他:危险
    private float level;
    /**
     * Set to true only when no areas were passed in. In that case the map-loaded callback starts a
     * draft, and resetStatus keeps the edit flag set.
     */
    private boolean addNewRegion;//添加新区域
    /**
     * Bus subscription that receives device replies. It is disposed in onDestroy.
     */
    private Disposable opDisposable;
    /**
     * At most one timer is active, because startCountDown cancels the previous timer, and so does
     * every bus reply.
     */
    private CountDownTimer mCountDownTimer;
    private int mCurrEditAreaId;//当前编辑区域id
    private int mCurrEditPosition;//当前编辑区域索引
    /**
     * Index of the area that the pending add, edit or delete reply refers to. The "DES" and "ADF"
     * handlers remove entries at this index.
     */
    private int operationIndex;
    private List<Integer> mAddedAreaId;
    /**
     * Holds the dialog from editShowDialog so that its buttons can dismiss it.
     */
    private Dialog dialog;
    private boolean isCurrEdit;//判断是不是当前编辑
    /**
     * A copy of the areas passed in with the intent. Only its first entry is used later, to centre
     * and zoom the map.
     */
    private List<GPSFenceChild> mEditFence = new ArrayList<>();
    /**
     * Set to the draft most recently built by calculateFourVertexLatlng. It is sent as the new
     * shape when an edit is saved.
     */
    private GPSFenceChild mEditList = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A plain text view is added to the title bar's right layout and works as the add-area
        // button. Its click listener is set further down in this method.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(context);
        view.setLayoutParams(layoutParams);
        view.setText("添加区域");
        getmRightLayout().setVisibility(View.VISIBLE);
        getmRightLayout().addView(view);
        // The frame stays hidden until the map loads with no areas, or until the user starts an
        // add.
        setAddFenceViewVisibility(false);
        mBaiduMap = mMapView.getMap();
        mCc = new CoordinateConverter();
        mCc.from(CoordinateConverter.CoordType.GPS);
        // Both callbacks fire later, from the map. They depend on mGeoCoder and on the lists that
        // are created below.
        setBaiduMapInitCallBack();
        setBaiduMapDrawFrameCallback();
        mAddedAreaList = new ArrayList<>();
        mAddedRightTopLatlngList = new ArrayList<>();
        mAddedGpsFenceChildList = new ArrayList<>();
        mAddedOverlay = new ArrayList<>();
        mAddedAreaId = new ArrayList<>();
        mCity = getString(R.string.shanghai);
        mFenceNum = 0;


        // The stored strings default to "1". Double.valueOf throws NumberFormatException if a
        // stored value is not numeric.
        String lon = SharedPref.getInstance(context).getString("gps_phone_lon", "1");
        double lon2 = Double.valueOf(lon);

        String lat = SharedPref.getInstance(context).getString("gps_phone_lat", "1");
        double lat2 = Double.valueOf(lat);


        // LatLng takes latitude first, so the two values are swapped relative to the order they
        // were read in.
        mCenterLatlng = new LatLng(lat2, lon2);
        // Missing extras give rail id 0 and rail type 1, so the safe-area colours are used.
        mRailId = getIntent().getIntExtra("rail_id", 0);
        mRailType = getIntent().getIntExtra("rail_type", 1);
        String rail_name = getIntent().getStringExtra("rail_name");
        if (!TextUtils.isEmpty(rail_name)) {
            getTitleTextView().setText(rail_name);
        } else {
            getTitleTextView().setText(R.string.add_fence);
        }
        // Must run after mRailType is read, because the background depends on it.
        setAddFenceBackground();

        List<GPSFenceChild> editFence = getIntent().getParcelableArrayListExtra("edit_fence");
        // The intent list is copied, so later changes to the local cards do not touch the caller's
        // list.
        mEditFence.addAll(editFence);

        // With areas given, the count starts at their number, the zoom comes from the first area's
        // side length, and the five lists are filled. No draft is started in this case.
        if (mEditFence.size() > 0) {
            addNewRegion = false;
            mFenceNum = mEditFence.size();
            // 区域数量达到上限时隐藏添加框
            if (mFenceNum > 8) {
                setAddFenceViewVisibility(false);
            }
            // This zoom lasts only until the map loads: setFirstDataCenterLocation then zooms to
            // 15.
            zoomToLength(mEditFence.get(0).getLen());
            initAddedAreaList(mEditFence);
        } else {
            addNewRegion = true;
        }


        // Reverse geocoding is requested on every map frame and once when the map loads. Results
        // go to the listener set up in initOnGetGeoCodeResultListener.
        mGeoCoder = GeoCoder.newInstance();


        mMapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        //地图左侧和底部添加间距
        mMapView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.x30), 0, 0, context.getResources().getDimensionPixelSize(R.dimen.y180));
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewFence();
                MobclickAgent.onEvent(GPSAddFenceActivity.this, "gps_click_fence_area_add");
            }
        });
        // The adapter is created after initAddedAreaList, so the page dots built here already
        // count the loaded areas.
        initViewPageBanner();

        // Must be subscribed before any presenter request, otherwise the device reply would not
        // reach this screen.
        registerEventBus();
    }

    /**
     * Starts a new draft at the end of the list. It refuses while any entry is still a draft
     * (isNewAdd) or the count limit is reached.
     */
    private void addNewFence() {
        boolean editItem = false;
        for (int i = 0; i <mAddedGpsFenceChildList.size(); i++) {

            if (mAddedGpsFenceChildList.get(i).isNewAdd()) {
                editItem = true;
            }
        }
        if (editItem){
            showTs("点击完成后，才可添加新区域");
            return;
        }
        if (mFenceNum >= 8) {
            setAddFenceViewVisibility(false);

            showTs(getString(R.string.no_more_than_eight));
            return;
        }
        setAddFenceViewVisibility(true);
        vpBannner.setNoScroll(true);
        // The position equals the current card count, so the draft is added at the end of the
        // card, corner and area lists.
        calculateFourVertexLatlng(mAddedGpsFenceChildList.size());
    }

    /**
     * With loaded areas, the centre is found from the first area's corner 11 and its side length.
     * Without them, the stored phone position is used. The chosen point is converted to map
     * coordinates and geocoded, and the map moves there at zoom 15.
     */
    private void setFirstDataCenterLocation() {
        if (mEditFence.size() > 0) {
            mCenterLatlng = getFenceCenterLatLng(new LatLng(mEditFence.get(0).getLat11(), mEditFence.get(0).getLon11()), mEditFence.get(0).getLen());

        }

        // Both the phone position and the computed centre go through the GPS conversion here,
        // once.
        mCenterLatlng = mCc.coord(mCenterLatlng).convert();
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mCenterLatlng).newVersion(1));
        // The listener is attached right after the first request. Results from this request and
        // from later frame requests come through it.
        initOnGetGeoCodeResultListener();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        animateMapStatusToAnyPosition(mCenterLatlng);
    }

    /**
     * Gives a request 30 seconds; the one-second ticks do nothing. If no bus reply cancels the
     * timer first, the card edit flags are reset, the dialog is closed and a timeout toast is
     * shown.
     */
    public void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();

        }
        mCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                resetStatus();
                dissDialog();
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                ToastUtil.showShort(GPSAddFenceActivity.this, getString(R.string.message_timeout));
            }
        };
        mCountDownTimer.start();
    }

    private void registerEventBus() {
        // Each MessageContentEvent holds JSON that is parsed into PushResponseBean. Every event
        // cancels the timer before its key is checked.
        opDisposable = BusProvider.getBus()
                .toFlowable(MessageContentEvent.class)
                .subscribe(new Consumer<MessageContentEvent>() {
                    @Override
                    public void accept(MessageContentEvent messageContentEvent) throws Exception {
                        PushResponseBean pushResponseBean = JSON.parseObject(messageContentEvent.getContent(), PushResponseBean.class);
                        LogUtils.d(TAG, "_fun#registerEventBus:pushResponseBean = " + pushResponseBean.toString());
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        // "DES" is the delete reply. On success, the entry at operationIndex is
                        // removed from all five lists and the map is redrawn. The screen closes
                        // when no areas are left; otherwise it shows page 0 and centres on the
                        // first area.
                        if (pushResponseBean.getKey().equals("DES")) {
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                            if (pushResponseBean.getVal() == 1) {
                                // An index past the end of the area list ends the handler here,
                                // which also skips the dissDialog call at the end.
                                if (operationIndex >= mAddedAreaList.size())
                                    return;
                                mAddedAreaList.remove(operationIndex);
                                mAddedGpsFenceChildList.remove(operationIndex);
                                mAddedRightTopLatlngList.remove(operationIndex);
                                mAddedOverlay.remove(operationIndex);
                                mAddedAreaId.remove(operationIndex);
                                refreshBaiduMap();
                                if (mAddedRightTopLatlngList.size() <= 0) {
                                    finish();
                                } else {
                                    // The dots are rebuilt with dot 0 lit, to match the page that
                                    // is selected just after.
                                    initAdPoint(0);
                                    if (gpsPageAdapter != null) {
                                        gpsPageAdapter.notifyDataSetChanged();
                                        vpBannner.setCurrentItem(0);
                                    }
                                    // Corner 11 is a stored GPS point. It is offset to the area
                                    // centre in screen space and only then converted for the map.
                                    LatLng home = new LatLng(mAddedGpsFenceChildList.get(0).getLat11(), mAddedGpsFenceChildList.get(0).getLon11());
                                    LatLng fenceCenterLatLng = getFenceCenterLatLng(home, mAddedGpsFenceChildList.get(0).getLen());
                                    LatLng center = mCc.coord(fenceCenterLatLng).convert();
                                    animateMapStatusToAnyPosition(center);

                                }

                            } else {
                                showTs("操作失败，请将设备移至到信号好的位置再进行操作！");
                                setAddFenceViewVisibility(false);
                            }
                        } else if (pushResponseBean.getKey().equals("ADF")) {
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                            if (pushResponseBean.getVal() == 1) {
                                // Removes only when operationIndex is inside the list. Any other
                                // index leaves the overlay and id lists untouched before
                                // addAreaSuccess adds new entries.
                                if (mAddedOverlay.size() > 0) {
                                    if (operationIndex < mAddedOverlay.size()) {
                                        mAddedOverlay.remove(operationIndex);
                                    }
                                }
                                if (mAddedAreaId.size() > 0) {
                                    if (operationIndex < mAddedAreaId.size()) {
                                        mAddedAreaId.remove(operationIndex);
                                    }
                                }

                                addAreaSuccess(pushResponseBean.getAreaId());

                            } else {
                                resetStatus();
                                vpBannner.setNoScroll(true);
                                showTs("操作失败，请将设备移至到信号好的位置再进行操作！");
                            }
                        } else {
                            // For any other key, a value of 0 is a failure. "FSW" is also treated
                            // as a failure whatever its value. Both reset the card flags and lock
                            // paging.
                            if (pushResponseBean.getVal() == 0) {
                                resetStatus();
                                vpBannner.setNoScroll(true);
                                showTs("操作失败，请将设备移至到信号好的位置再进行操作！");
                            } else if (pushResponseBean.getKey().equals("FSW")) {
                                resetStatus();
                                vpBannner.setNoScroll(true);
                                showTs("操作失败，请将设备移至到信号好的位置再进行操作！");

                            }
                        }
                        // Runs after every handled reply, so the progress dialog closes whether
                        // the operation succeeded or failed.
                        dissDialog();
                    }
                });
    }

    /**
     * Flattens tilt and always zooms to 15. This replaces any zoom set earlier by zoomToLength.
     */
    private void animateMapStatusToAnyPosition(LatLng center) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0).target(center).zoom(15f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Rebuilds all five lists from scratch, so calling it twice does not leave duplicates. Each
     * area's four GPS corners are converted to map coordinates and drawn at once.
     */
    private void initAddedAreaList(List<GPSFenceChild> data) {
        mAddedAreaList.clear();
        mAddedRightTopLatlngList.clear();
        mAddedGpsFenceChildList.clear();
        mAddedOverlay.clear();
        mAddedAreaId.clear();
        for (GPSFenceChild item : data) {

            LatLng left = new LatLng(item.getLat11(), item.getLon11());
            left = mCc.coord(left).convert();

            LatLng leftBottom = new LatLng(item.getLat12(), item.getLon12());
            leftBottom = mCc.coord(leftBottom).convert();

            LatLng rightTop = new LatLng(item.getLat21(), item.getLon21());
            rightTop = mCc.coord(rightTop).convert();

            LatLng right = new LatLng(item.getLat22(), item.getLon22());
            right = mCc.coord(right).convert();
            List<LatLng> latlngs = new ArrayList<>(4);
            // The vertex order 11, 12, 22, 21 goes around the square without crossing.
            // calculateFourVertexLatlng stores left-bottom, right-bottom, left-top and right-top
            // as 11, 12, 21 and 22, so this order is left-bottom, right-bottom, right-top,
            // left-top.
            latlngs.add(left);
            latlngs.add(leftBottom);
            latlngs.add(right);
            latlngs.add(rightTop);
            mAddedAreaList.add(latlngs);
            // Corner 12 is stored here. For a draft, calculateFourVertexLatlng stores the
            // right-bottom point, which is the same corner.
            mAddedRightTopLatlngList.add(leftBottom);
            mAddedGpsFenceChildList.add(item);
            mAddedOverlay.add(drawAddedArea(latlngs));
            mAddedAreaId.add(item.getAreaId());
        }
    }

    /**
     * Gives the same converted polygon as initAddedAreaList, without changing any list. It is used
     * to redraw overlays from card data.
     */
    private List<LatLng> getAddLaterPoint(GPSFenceChild item) {
        LatLng left = new LatLng(item.getLat11(), item.getLon11());
        left = mCc.coord(left).convert();

        LatLng leftBottom = new LatLng(item.getLat12(), item.getLon12());
        leftBottom = mCc.coord(leftBottom).convert();

        LatLng rightTop = new LatLng(item.getLat21(), item.getLon21());
        rightTop = mCc.coord(rightTop).convert();

        LatLng right = new LatLng(item.getLat22(), item.getLon22());
        right = mCc.coord(right).convert();
        List<LatLng> latlngs = new ArrayList<>(4);
        latlngs.add(left);
        latlngs.add(leftBottom);
        latlngs.add(right);
        latlngs.add(rightTop);
        return latlngs;
    }

    /**
     * Returns the area centre for a corner 11 point. calculateFourVertexLatlng puts corner 11 at
     * (x−r, y−r) from the centre, so adding r pixels on both screen axes gets back to the centre.
     * For example, with a width of 2500 the half-width is 1250 m. If 1250 m is 200 px at the
     * current zoom, a corner at (340, 760) gives (540, 960).
     */
    private LatLng getFenceCenterLatLng(LatLng center, int widthMeter) {
        if (mProjection != null) {
            Point point = mProjection.toScreenLocation(center);
            float r = (widthMeter / 2);
            r = mProjection.metersToEquatorPixels(r);
            Point screenLocation = new Point((int) (point.x + r), (int) (point.y + r));
            return mProjection.fromScreenLocation(screenLocation);
        }
        String lon = SharedPref.getInstance(context).getString("gps_phone_lon", "1");

        String lat = SharedPref.getInstance(context).getString("gps_phone_lat", "1");
        return new LatLng(Double.valueOf(lat), Double.valueOf(lon));
    }

    private void initOnGetGeoCodeResultListener() {
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null or failed result leaves the address, the city and the cards as they were.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                ReverseGeoCodeResult.AddressComponent component = reverseGeoCodeResult.getAddressDetail();
                reverseGeoCodeResult.getLocation();
                // The address is built from province, city, district, street and street number,
                // joined with no separators.
                mCurrAddress = component.province + component.city + component.district + component.street + component.streetNumber;
                mCity = component.city;//返回城市  用于地址搜索

                // Only cards flagged as drafts take the new address. A card in edit mode is
                // flagged as a draft too, so its location follows the map centre while it is being
                // edited.
                for (int i = 0; i < mAddedGpsFenceChildList.size(); i++) {
                    if (mAddedGpsFenceChildList.get(i).isNewAdd()) {
                        mAddedGpsFenceChildList.get(i).setAreaLocation(mCurrAddress);
                    }
                }
                if (gpsPageAdapter != null) {

                    gpsPageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setBaiduMapDrawFrameCallback() {
        mBaiduMap.setOnMapDrawFrameCallback(new BaiduMap.OnMapDrawFrameCallback() {
            @Override
            public void onMapDrawFrame(GL10 gl10, MapStatus mapStatus) {

            }

            @Override
            public void onMapDrawFrame(MapStatus mapStatus) {
                // Each drawn frame geocodes the current map centre. This keeps mCurrAddress and
                // the draft's location in step with wherever the map is panned.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target).newVersion(1));
                if (mProjection != null) {
                    // The half-width uses integer division, for example 2500 / 2 = 1250 m, and is
                    // then turned into pixels at the current zoom.
                    float r = mProjection.metersToEquatorPixels(mFenceWidth / 2);
                    LogDebugUtil.d(TAG,"meter px: "+r);
                    // The frame resize is posted with runOnUiThread so that the view's layout
                    // parameters are changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            invalidateAddFenceView(r);
                        }
                    });
                }
            }


        });
    }

    private void initOnMarkerClickListener() {
        //点击地图标记时删除对应区域
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                LogDebugUtil.d(TAG,"marker: "+marker.getId());
                // Only handles that appear in mAddedOverlay are acted on. On a match, the count
                // drops, the polygon is removed at once, and a delete request is sent for the area
                // id at the same index.
                int index = mAddedOverlay.indexOf(marker);

                if (index != -1) {
                    mFenceNum--;
                    mAddedOverlay.get(index).remove();
                    getP().deleteArea(mAddedAreaId.get(index));
                    // Tells the "DES" handler which index to remove from the lists when the device
                    // confirms.
                    operationIndex = index;
                }
                // Returning false lets the map go on with its default marker handling.
                return false;
            }
        });
    }

    private void invalidateAddFenceView(float r) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAddFence.getLayoutParams();
        // Width and height are both set to 2r, so the frame covers the full side of the area. For
        // example, r = 200 px gives a 400 × 400 frame.
        layoutParams.width = layoutParams.height = (int) (r * 2);
        mAddFence.setLayoutParams(layoutParams);
        mAddFence.invalidate();
    }

    private void setBaiduMapInitCallBack() {
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                // The order matters. The projection has to be stored before
                // setFirstDataCenterLocation and calculateFourVertexLatlng run, because both skip
                // their projection work while it is null.
                initOnMarkerClickListener();
                mProjection = mMapView.getMap().getProjection();
                setFirstDataCenterLocation();
                // A draft is added here only when the screen opened with no areas. It is placed at
                // index 0 because the lists are empty.
                if (addNewRegion) {
                    setAddFenceViewVisibility(true);
                    LogUtils.d(TAG, "_fun#setBaiduMapInitCallBack: mAddedGpsFenceChildList.size()=" + mAddedGpsFenceChildList.size());
                    calculateFourVertexLatlng(mAddedGpsFenceChildList.size());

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // 666 is the request code passed to the search screen in onClickSearch. Moving the map to
        // the chosen point causes a frame geocode, which fills in the draft's address.
        if (requestCode == 666) {
            LatLng latLng = data.getParcelableExtra("select_latlng");
            animateMapStatusToAnyPosition(latLng);
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed, the geocoder released, the timer stopped and the bus
        // subscription disposed before the base class runs.
        mMapView.onDestroy();
        mGeoCoder.destroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        unSubscribeRxBus(opDisposable);
        super.onDestroy();
    }

    @Override
    public GPSAddFenceP newP() {
        return new GPSAddFenceP();
    }

    @OnClick({R.id.add_fence_prompt, R.id.delete_fence})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_fence_prompt:
                mIsShowAddFencePromptContent = !mIsShowAddFencePromptContent;
                mAddFencePromptContent.setVisibility(mIsShowAddFencePromptContent ? View.VISIBLE : View.GONE);
                break;
            case R.id.delete_fence:
                // Only hides the frame. No list entry or request is changed.
                setAddFenceViewVisibility(false);
                break;
        }
    }

    /**
     * Builds a draft square centred on the map centre and inserts it at the given position in the
     * area, corner and card lists, but not in the overlay or id lists. It also sets mEditList and
     * updates the pager. A negative position, or a map without a projection, adds nothing.
     */
    private void calculateFourVertexLatlng(int position) {
        if (mAddedAreaList == null || mAddedRightTopLatlngList == null || mAddedGpsFenceChildList == null || position < 0)
            return;
        // Cleared first, so mEditList stays null when the projection is not ready yet.
        mEditList = null;

        // 地图投影就绪后才计算
        if (mProjection != null) {
            LatLng mapViewCenter = mBaiduMap.getMapStatus().target;
            Point screenCenterPoint = mProjection.toScreenLocation(mapViewCenter);
            // Integer halving first, then conversion of that many metres to pixels at the current
            // zoom.
            float r = (mFenceWidth / 2);
            r = mProjection.metersToEquatorPixels(r);
            // Screen corners sit at ±r around the centre. For example, a centre at (540, 960) with
            // r = 200 gives (340, 760), (740, 760), (340, 1160) and (740, 1160). Each corner is
            // read back as a map point for drawing and converted to GPS for storage.
            Point leftBottomPoint = new Point((int) (screenCenterPoint.x - r), (int) (screenCenterPoint.y - r));
            LatLng leftBottomLatlng = mProjection.fromScreenLocation(leftBottomPoint);//得到实际的地理坐标
            LatLng leftBottomLatlngWgs84 = ConvertUtil.convertBaiduToGPS(leftBottomLatlng);

            Point rightBottomPoint = new Point((int) (screenCenterPoint.x + r), (int) (screenCenterPoint.y - r));
            LatLng rightBottomLatlng = mProjection.fromScreenLocation(rightBottomPoint);//得到实际的地理坐标
            LatLng rightBottomLatlngWgs84 = ConvertUtil.convertBaiduToGPS(rightBottomLatlng);
            Point leftTopPoint = new Point((int) (screenCenterPoint.x - r), (int) (screenCenterPoint.y + r));
            LatLng leftTopLatlng = mProjection.fromScreenLocation(leftTopPoint);//得到实际的地理坐标
            LatLng leftTopLatlngWgs84 = ConvertUtil.convertBaiduToGPS(leftTopLatlng);
            Point rightTopPoint = new Point((int) (screenCenterPoint.x + r), (int) (screenCenterPoint.y + r));
            LatLng rightTopLatlng = mProjection.fromScreenLocation(rightTopPoint);//得到实际的地理坐标
            LatLng rightTopLatlngWgs84 = ConvertUtil.convertBaiduToGPS(rightTopLatlng);


            List<LatLng> latlngs = new ArrayList<>(4);
            latlngs.add(leftBottomLatlng);
            latlngs.add(rightBottomLatlng);
            latlngs.add(rightTopLatlng);
            latlngs.add(leftTopLatlng);

            // The polygon keeps the map points in the order left-bottom, right-bottom, right-top,
            // left-top, so the outline goes around the square.
            mAddedAreaList.add(position, latlngs);
            mAddedRightTopLatlngList.add(position, rightBottomLatlng);

            GPSFenceChild child = new GPSFenceChild();
            child.setAreaLocation(mCurrAddress);
            child.setAreaName("");
            child.setLen(mFenceWidth);
            // A new card is flagged as both a draft and in edit. That blocks addNewFence and makes
            // geocode results update its address.
            child.setNewAdd(true);
            child.setEdit(true);

            child.setLon11(leftBottomLatlngWgs84.longitude);
            child.setLat11(leftBottomLatlngWgs84.latitude);
            child.setLon12(rightBottomLatlngWgs84.longitude);
            child.setLat12(rightBottomLatlngWgs84.latitude);
            child.setLon21(leftTopLatlngWgs84.longitude);
            child.setLat21(leftTopLatlngWgs84.latitude);
            child.setLon22(rightTopLatlngWgs84.longitude);
            child.setLat22(rightTopLatlngWgs84.latitude);

            mAddedGpsFenceChildList.add(position, child);
            mEditList = child;
            if (gpsPageAdapter != null && vpBannner != null) {
                // In edit mode the dots are not rebuilt and the pager stays on the edited card.
                // Otherwise the dots highlight the new position and the pager goes to the last
                // card.
                if (!isCurrEdit) {
                    initAdPoint(position);
                }
                gpsPageAdapter.notifyDataSetChanged();
                vpBannner.setCurrentItem(isCurrEdit ? mCurrEditPosition : mAddedGpsFenceChildList.size() - 1);
            }
        }
    }

    private void setAddFenceViewVisibility(boolean isShow) {
        mAddFence.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setAddFenceBackground() {
        // Rail type 1 selects one frame shape; any other value selects the other.
        mAddFence.setBackgroundResource(mRailType == 1 ? R.drawable.shape_add_fence_bg : R.drawable.shape_add_fence_danger_bg);
    }

    public void setRailId(int railId) {
        mRailId = railId;
    }

    /**
     * Called on a successful add reply. It draws the overlay from the confirmed child, the edited
     * entry while editing, otherwise the last one. Then it clears every draft and edit flag, unlocks paging and
     * leaves edit mode.
     */
    public void addAreaSuccess(int areaId) {
        // The frame is hidden once the count goes above 8, for example 9 after this increment.
        mFenceNum++;
        if (mFenceNum > 8) {
            setAddFenceViewVisibility(false);
        }
        // When editing, the id goes back at the edited card's index. Otherwise it is appended.
        // This happens before the empty-list check below.
        int addIndex = isCurrEdit ? mCurrEditPosition : mAddedAreaId.size();
        mAddedAreaId.add(addIndex, areaId);
        if (mAddedGpsFenceChildList == null || mAddedGpsFenceChildList.size() <= 0) return;
        GPSFenceChild fenceChild = mAddedGpsFenceChildList.get(isCurrEdit ? mCurrEditPosition : mAddedGpsFenceChildList.size() - 1);
        List<LatLng> addLaterPoint = getAddLaterPoint(fenceChild);
        mAddedOverlay.add(addIndex, drawAddedArea(addLaterPoint));
        // This clears the map and rebuilds mAddedOverlay from every card, so the handle added just
        // above is replaced and the overlay list ends with one entry per card.
        refreshBaiduMap();
        for (int i = 0; i <mAddedGpsFenceChildList.size(); i++) {

            if (mAddedGpsFenceChildList.get(i).isNewAdd()){
                mAddedGpsFenceChildList.get(i).setNewAdd(false);
            }
            if (mAddedGpsFenceChildList.get(i).isEdit()){
                mAddedGpsFenceChildList.get(i).setEdit(false);
            }
        }

        if (gpsPageAdapter != null) {
            initAdPoint(isCurrEdit ? mCurrEditPosition : mAddedGpsFenceChildList.size() - 1);
            gpsPageAdapter.notifyDataSetChanged();
            vpBannner.setCurrentItem(isCurrEdit ? mCurrEditPosition : mAddedGpsFenceChildList.size() - 1);
            // Unlocks paging, which was locked while a draft or an edit was open.
            vpBannner.setNoScroll(false);
        }

        setAddFenceViewVisibility(false);

        isCurrEdit = false;
    }

    /**
     * clear() removes every overlay, and all areas are redrawn from their stored corners. The
     * overlays drawn here replace the entries of mAddedOverlay.
     */
    public void refreshBaiduMap() {
        mBaiduMap.clear();
        mAddedOverlay.clear();
        if (mAddedGpsFenceChildList != null && mAddedGpsFenceChildList.size() > 0) {
            for (int i = 0; i < mAddedGpsFenceChildList.size(); i++) {
                mAddedOverlay.add(drawAddedArea(getAddLaterPoint(mAddedGpsFenceChildList.get(i))));
            }
        }
    }

    /**
     * Removes the last entry of the corner list, and also of the area and card lists when that
     * index is in range. This drops the draft added at the end. For example, with 3 corners, index
     * 2 is removed. If any of the three lists is empty, nothing changes and the timer keeps
     * running.
     */
    public void addAreaFailure() {
        LogUtils.d(TAG, "_fun#addAreaFailure: mFenceNum = " + mFenceNum);
        if (mAddedRightTopLatlngList == null || mAddedRightTopLatlngList.size() <= 0)
            return;
        if (mAddedAreaList == null || mAddedAreaList.size() <= 0) return;
        if (mAddedGpsFenceChildList == null || mAddedGpsFenceChildList.size() <= 0) return;

        int addedAreaListSize = mAddedRightTopLatlngList.size() - 1;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        isCurrEdit = false;

        mAddedRightTopLatlngList.remove(addedAreaListSize);
        if (addedAreaListSize < mAddedAreaList.size()) {
            mAddedAreaList.remove(addedAreaListSize);
            mAddedGpsFenceChildList.remove(addedAreaListSize);
        }
        if (mAddedGpsFenceChildList.size() <= 0) {
            return;
        }
        // Clears the edit flag on the card that is now last, then moves the pager and the dots to
        // it.
        mAddedGpsFenceChildList.get(mAddedGpsFenceChildList.size() - 1).setEdit(false);
        if (gpsPageAdapter != null) {
            gpsPageAdapter.notifyDataSetChanged();
        }
        vpBannner.setNoScroll(false);
        vpBannner.setCurrentItem(mAddedGpsFenceChildList.size() - 1);
        initAdPoint(mAddedGpsFenceChildList.size() - 1);
        setAddFenceViewVisibility(false);
    }

    private Overlay drawAddedArea(List<LatLng> addedAreaList) {
        // One-pixel outline. Rail type 1 picks the first colour of each pair for the outline and
        // the fill, and any other type picks the second.
        PolygonOptions polygonOption = new PolygonOptions()
                .points(addedAreaList)
                .stroke(new Stroke(1, mRailType == 1 ? 0x333FD0CA : 0x33ED7979))
                .fillColor(mRailType == 1 ? 0x3372F3D6 : 0x33F37272);
        // The returned handle is what later code removes to erase this polygon.
        return mBaiduMap.addOverlay(polygonOption);
    }


    private void initViewPageBanner() {
        // The adapter gets the live card list, so every change to mAddedGpsFenceChildList needs
        // notifyDataSetChanged to appear in the pager.
        gpsPageAdapter = new GPSPageAdapter(mAddedGpsFenceChildList, vpBannner);
        vpBannner.setAdapter(gpsPageAdapter);
        vpBannner.setNoScroll(false);
        initAdPoint(0);
        vpBannner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dot 0 and the previously lit dot are turned off before the new dot is lit.
                // getChildAt returns null for a missing dot, so each step is guarded.
                if (adPointLinearLayout.getChildAt(0) != null) {
                    adPointLinearLayout.getChildAt(0).setEnabled(false);
                }
                if (adPointLinearLayout.getChildAt(adCurrntPoint) != null) {
                    adPointLinearLayout.getChildAt(adCurrntPoint).setEnabled(false);
                }
                if (adPointLinearLayout.getChildAt(position) != null) {
                    adPointLinearLayout.getChildAt(position).setEnabled(true);
                }
                adCurrntPoint = position % mAddedGpsFenceChildList.size();
                // The map centres on the selected area: its corner 11 is offset to the centre in
                // screen space, converted to map coordinates, and the map moves there at zoom 15.
                LatLng home = new LatLng(mAddedGpsFenceChildList.get(position).getLat11(), mAddedGpsFenceChildList.get(position).getLon11());
                LatLng fenceCenterLatLng = getFenceCenterLatLng(home, mAddedGpsFenceChildList.get(position).getLen());
                LatLng center = mCc.coord(fenceCenterLatLng).convert();
                animateMapStatusToAnyPosition(center);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        gpsPageAdapter.setOnClickListenner(new GPSPageAdapter.OnClickListener() {
            @Override
            public void onClickEdit(GPSFenceChild child, int position, boolean isEdit) {
                // Recorded for both edit and save, so a later reply or the edit request uses this
                // card's index.
                operationIndex = position;
                // Entering edit flags the card as both edit and draft, locks paging, removes the
                // card's polygon, lowers the count and shows the frame. The new shape will be
                // taken from the frame when the card is saved.
                if (isEdit) {
                    isCurrEdit = true;
                    mCurrEditAreaId = child.getAreaId();
                    mCurrEditPosition = position;
                    vpBannner.setNoScroll(true);
                    MobclickAgent.onEvent(GPSAddFenceActivity.this, "gps_click_fence_area_edit");
                    for (int i = 0; i < mAddedGpsFenceChildList.size(); i++) {
                        if (mAddedGpsFenceChildList.get(i).equals(child)) {
                            mAddedGpsFenceChildList.get(i).setEdit(true);
                            mAddedGpsFenceChildList.get(i).setNewAdd(true);
                        }
                    }
                    if (gpsPageAdapter != null) {
                        gpsPageAdapter.notifyDataSetChanged();
                    }

                    // With no overlays, the method returns before the polygon is removed, the
                    // count is lowered or the frame is shown.
                    if (mAddedOverlay == null || mAddedOverlay.size() <= 0) return;
                    mAddedOverlay.get(position).remove();
                    mFenceNum--;
                    setAddFenceViewVisibility(true);
                } else {
                    MobclickAgent.onEvent(GPSAddFenceActivity.this, "gps_click_fence_area_save");
                    // On save, the card's edit flag is cleared and card, corner and area entries
                    // flagged as drafts are removed as the loop reaches them. A fresh draft is
                    // then built from the frame at the current map centre.
                    for (int i = 0; i < mAddedGpsFenceChildList.size(); i++) {
                        if (mAddedGpsFenceChildList.get(i).equals(child)) {
                            mAddedGpsFenceChildList.get(i).setEdit(false);
                        }
                        if (mAddedGpsFenceChildList.get(i).isNewAdd()){
                            mAddedGpsFenceChildList.remove(i);
                            mAddedRightTopLatlngList.remove(i);
                            mAddedAreaList.remove(i);
                        }
                    }

                    // When editing, the fresh draft takes the edited card's place. Otherwise it is
                    // appended. In both cases the saved shape is whatever sits under the frame
                    // now.
                    calculateFourVertexLatlng(isCurrEdit ? position : mAddedGpsFenceChildList.size());
                    // An empty location stops the save with a toast, and no request is sent. The
                    // draft stays in the lists.
                    if (TextUtils.isEmpty(mAddedGpsFenceChildList.get(position).getAreaLocation())) {
                        ToastUtil.showShort(GPSAddFenceActivity.this, "请设置区域位置");
                        return;
                    }

                    if (isCurrEdit) {
                        // An edit sends the area id at operationIndex together with the draft just
                        // built. A new area sends the card at the clicked position.
                        getP().editFence(mRailId, mAddedAreaId.get(operationIndex), mEditList);
                    } else {
                        getP().addArea(mAddedGpsFenceChildList.get(position), mRailId);
                    }

                }


            }

            @Override
            public void onClickDelete(GPSFenceChild data, int position) {
                // While an edit is open, delete asks whether to leave the screen instead of
                // deleting anything.
                if (isCurrEdit) {
                    editShowDialog();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确认删除该区域？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A draft exists only on this screen, so it is removed from the three
                        // lists directly and no request is sent. The screen closes when no cards
                        // are left.
                        if (data.isNewAdd()) {
                            int draftIndex = mAddedGpsFenceChildList.indexOf(data);
                            if (draftIndex >= 0) {
                                mAddedGpsFenceChildList.remove(draftIndex);
                                mAddedRightTopLatlngList.remove(draftIndex);
                                mAddedAreaList.remove(draftIndex);
                            }
                            setAddFenceViewVisibility(false);
                            if (mAddedGpsFenceChildList.size() <= 0) {
                                finish();
                                return;
                            }
                            if (gpsPageAdapter != null) {
                                gpsPageAdapter.notifyDataSetChanged();
                            }
                            vpBannner.setNoScroll(false);
                            vpBannner.setCurrentItem(mAddedGpsFenceChildList.size() - 1);
                            if (adPointLinearLayout != null) {
                                // One dot is removed and the dot for the last card is lit, to
                                // match the pager being moved to the last card.
                                adPointLinearLayout.removeViewAt(mAddedGpsFenceChildList.size() - 1);
                                if (adPointLinearLayout.getChildAt(mAddedGpsFenceChildList.size() - 1) != null) {
                                    adPointLinearLayout.getChildAt(mAddedGpsFenceChildList.size() - 1).setEnabled(true);
                                }
                            }
                        } else {
                            // A stored area is removed only after the "DES" reply. Here the count
                            // drops, the index is recorded and the request is sent.
                            mFenceNum--;
                            operationIndex = position;
                            getP().deleteArea(mAddedAreaId.get(position));
                        }
                        MobclickAgent.onEvent(GPSAddFenceActivity.this, "gps_click_fence_area_delete");
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示
                if (!builder.create().isShowing()) {
                    builder.create().show();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, GPSFenceChild data) {
                // Slider progress maps to metres in steps of 100. For example, progress 0 gives
                // 100 and progress 24 gives 2500. Every card equal to data takes the new length.
                mFenceWidth = progress * 100 + 100;
                zoomToLength(mFenceWidth);
                for (int i = 0; i <mAddedGpsFenceChildList.size(); i++) {

                    if (mAddedGpsFenceChildList.get(i).equals(data)){
                        mAddedGpsFenceChildList.get(i).setLen(mFenceWidth);
                    }
                }

                // Cards that are not drafts only store the length. Only a draft resizes the on-map
                // frame.
                if (!data.isNewAdd()) return;//非新添加的区域不调整添加框大小
                if (mProjection != null) {
                    float r = mFenceWidth / 2;
                    r = mProjection.metersToEquatorPixels(r);
                    LogDebugUtil.d(TAG,"meter px: "+r);
                    invalidateAddFenceView(r);
                }
            }

            @Override
            public void onClickSearch(GPSFenceChild child, int position) {
                // The chosen point comes back in onActivityResult under request code 666.
                Router.newIntent(context).to(GPSSuggestSearchActivity.class).requestCode(666).putString("city", mCity).launch();
                MobclickAgent.onEvent(GPSAddFenceActivity.this, "gps_click_fence_area_search");
            }
        });
    }

    /**
     * Rebuilds the dots, one 4 dp dot per card, with only the dot at pointIndex lit. An index out
     * of range leaves every dot unlit.
     */
    private void initAdPoint(int pointIndex) {
        LogUtils.d("jack", "--->" + pointIndex);
        if (adPointLinearLayout != null) {
            adPointLinearLayout.removeAllViews();
        }
        //初始化展示点
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 4), DisplayUtil.dip2px(this, 4));
        for (int i = 0; i < mAddedGpsFenceChildList.size(); i++) {
            View pointView = new View(this);
            //使用当时的点的资源配置
            pointView.setBackgroundResource(R.drawable.point_selector);
            pointView.setLayoutParams(params);
            pointView.setEnabled(false);
            pointView.setEnabled(i == pointIndex);
            // The layout params object is shared by all dots, so the 3 dp left margin set here
            // applies to each dot that uses it.
            params.leftMargin = DisplayUtil.dip2px(this, 3);
            adPointLinearLayout.addView(pointView);
        }
    }

    /**
     * Maps a side length in metres to a zoom level: up to 100 gives 20, up to 300 gives 19, up to
     * 600 gives 18, up to 1200 gives 17, and up to 2400 gives 16. From 2401 to 5000 the default of
     * 15 is kept, for example 2500 gives 15, and above 5000 gives 20.
     */
    private void zoomToLength(int length) {
        float v = 15f;
        if (length > 100) {
            if (length <= 300) {
                v = 19.f;
            } else if (length <= 600) {
                v = 18.f;
            } else if (length <= 1200) {
                v = 17.f;
            } else if (length <= 2400) {
                v = 16.f;
            } else if (length > 5000) {
                v = 20.0f;
            }
        } else {
            v = 20.0f;
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(v);
        mBaiduMap.setMapStatus(msu);
    }

    /**
     * Confirm closes the screen and drops the open edit. Cancel only closes the dialog.
     */
    private void editShowDialog() {
        dialog =
                DialogUtil.dialogFlow(context,
                        null,
                        getString(R.string.gps_fence_open_title),
                        getString(R.string.gps_edit_message),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
    }

    /**
     * Leaves edit mode and lets the pager scroll again. It does not touch any card flags.
     */
    public void setCurrEdit() {
        isCurrEdit = false;
        vpBannner.setNoScroll(false);
    }

    public void resetStatus() {//操作超时或失败时重置编辑状态
        if (gpsPageAdapter != null) {

            for (int i = 0; i <mAddedGpsFenceChildList.size(); i++) {
                // Matches each card against the one at mCurrEditPosition using equals.
                // mCurrEditPosition is 0 until an edit starts, so before that the first card's
                // flag is the one set.
                if (mAddedGpsFenceChildList.get(i).equals(mAddedGpsFenceChildList.get(mCurrEditPosition))) {
                    if (isCurrEdit || addNewRegion) {
                        mAddedGpsFenceChildList.get(i).setEdit(true);
                    } else {
                        mAddedGpsFenceChildList.get(i).setEdit(false);
                    }
                }
            }
            gpsPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // With an edit open, back asks for confirmation instead of closing the screen.
        if (isCurrEdit) {
            editShowDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_add_fence_new;
    }
}
