/*
 * Shows a paged list of past GPS trips for a date range, with each trip's start and end address
 * filled in by reverse geocoding. initData loads page 1 for the last 24 hours. The filter dialog,
 * pull-to-refresh and load-more each call the presenter's getTrail with mCurrentPage, mStartTime
 * and mEndTime, and pages come back through setPages and setData. setData merges a page into
 * mGpsTrailItemList, converts every start and end point, and sends two reverse-geocode requests
 * per item. mGeoSize counts results still due; when it reaches zero, updateTrailList copies
 * addresses out of mGeoMap and hands the list to the adapter. Lookups match because points are
 * keyed by the same three-decimal "lat-lon" string that threeFormatGeo produces.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.present.device.fragment.iot.gps.GPSHistoryTrail;
import com.brinetra.all.ui.device.fragment.iot.gps.adapter.GPSTrailAdapter;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailItem;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSHistoryTrailActivity extends BaseTitleActivity<GPSHistoryTrail> implements OnRefreshListener, OnLoadmoreListener {
    private static final String TAG = GPSHistoryTrailActivity.class.getSimpleName();
    /**
     * Query window in milliseconds passed to getTrail; after a dialog selection the end is pushed
     * to one second before the end day is over.
     */
    private long mEndTime;
    private long mStartTime;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.trail_list)
    RecyclerView mTrailList;
    @BindView(R.id.no_history_trail)
    View mNoHistoryTrail;

    /**
     * Pages start at 1; page 1 replaces the list in setData and later pages append to it.
     */
    private int mCurrentPage = 1;

    private GPSTrailAdapter mGpsTrailAdapter;
    /**
     * Total page count from setPages; it stays 0 until that call, so load-more is refused before
     * the first page arrives.
     */
    private int mPages;
    private List<GPSTrailItem> mGpsTrailItemList;

    private GeoCoder mGeoCoder;
    /**
     * Reverse-geocode results still expected for the current list; updateTrailList runs when it
     * counts down to zero.
     */
    private int mGeoSize;
    /**
     * Address text keyed by the threeFormatGeo string of the result location; it is never cleared,
     * so points that round to the same key share one entry across pages and ranges.
     */
    private Map<String, String> mGeoMap;
    /**
     * Seeds the dates shown when the dialog opens (seven days back); the first query itself uses
     * only the last 24 hours.
     */
    private Long mDialogStartTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L;
    private Long mDialogEndTime = System.currentTimeMillis();
    /**
     * Shared converter from GPS coordinates into the map SDK's coordinate system; each use must
     * set coord before convert.
     */
    private CoordinateConverter mCc;
    /**
     * Rounding both the request point and the result location to three decimals lets them meet
     * under one map key.
     */
    private DecimalFormat mThreeFormat = new DecimalFormat("0.000");
    /**
     * Set in onResume and reported in onStop as the span of this visit.
     */
    private long startClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.history_trail);

        // The filter icon is added to the title bar's right area in code; clicks on that whole
        // area open the date dialog.
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.gps_screening);

        getmRightLayout().setVisibility(View.VISIBLE);
        getmRightLayout().addView(imageView);
        getmRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectedDate();
            }
        });

        mRefreshView.setRefreshHeader(new ClassicsHeader(this));
        mRefreshView.setRefreshFooter(new ClassicsFooter(this));
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setOnLoadmoreListener(this);
        // With auto load-more on, reaching the list bottom calls onLoadmore without a pull.
        mRefreshView.setEnableAutoLoadmore(true);
        mGeoMap = new HashMap<>();

        mGpsTrailAdapter = new GPSTrailAdapter(context);
        setGpsTrailAdapterListener();
        mTrailList.setLayoutManager(new LinearLayoutManager(context));
        mTrailList.setAdapter(mGpsTrailAdapter);

        mGeoCoder = GeoCoder.newInstance();
        mCc = new CoordinateConverter();
        // The source type is set once here; geoStartAndEndLatlng only feeds points and converts.
        mCc.from(CoordinateConverter.CoordType.GPS);

        // The listener must be in place before any request; setData attaches it again on each new
        // GeoCoder.
        initOnGetGeoCodeResultListener();

        // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so this is exactly one day back.
        mStartTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        mEndTime = System.currentTimeMillis();
        getP().getTrail(mCurrentPage, mStartTime, mEndTime);
    }

    private void showSelectedDate() {
        // The dialog hands back two day strings joined by "|", parsed by
        // CalendarUtil.ymdToTimeStamp.
        DialogUtil.dialogStartAndEndTime(context, Kits.Date.getYmd(Long.valueOf(mDialogStartTime)), Kits.Date.getYmd(Long.valueOf(mDialogEndTime)), new OnInputDialogClickListener() {
            @Override
            public void onCustomerListener(String content, int position) {
                LogDebugUtil.d("base---kc--->", content);
                if (!Kits.Empty.check(content)) {
                    // The pipe is escaped because split takes a regular expression.
                    String[] selectedDate = content.split("\\|");
                    // Anything but exactly two parts shows a toast and sends no query.
                    if (selectedDate.length != 2) {
                        showTs(getString(R.string.toast_select_right_time));
                        return;
                    }
                    try {
                        mStartTime = CalendarUtil.ymdToTimeStamp(selectedDate[0]); //将对应的时间转换为毫秒值去进行交给服务器去查找对应的数据
                        mEndTime = CalendarUtil.ymdToTimeStamp(selectedDate[1]);
                        // The dialog fields keep the chosen days without the end-of-day extension,
                        // so the dialog reopens on the same dates.
                        mDialogStartTime = CalendarUtil.ymdToTimeStamp(selectedDate[0]);
                        mDialogEndTime = CalendarUtil.ymdToTimeStamp(selectedDate[1]);

                        // Equal days pass, giving a single-day window once the end is extended.
                        if (mDialogStartTime <= mDialogEndTime) {
                            // Adds 86,400,000 − 1,000 = 86,399,000 ms, so the end day is included
                            // up to its last second.
                            mEndTime += 24 * 60 * 60 * 1000 - 1000;
                            // A new range restarts paging so setData replaces the list.
                            mCurrentPage = 1;
                            getP().getTrail(mCurrentPage, mStartTime, mEndTime);
                        } else {
                            // mStartTime and mEndTime already hold the reversed dates here, so a
                            // later pull-to-refresh queries with them.
                            showTs("截止时间不应小于起始时间");
                        }

                    } catch (ParseException e) {
                        // A parse failure is only logged; fields assigned before the failing parse
                        // keep their new values.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the visit from the onResume timestamp to now under the "Page_Controll_Trip" page
        // name.
        MailPoint.savePageData(1, "Page_Controll_Trip", "", Global.productModel, startClickTime, System.currentTimeMillis());
    }

    private void setGpsTrailAdapterListener() {
        mGpsTrailAdapter.setRecItemClick(new RecyclerItemCallback<GPSTrailItem, GPSTrailAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GPSTrailItem model, int tag, GPSTrailAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Opens GPSTrailActivity with the tapped trip passed as the serializable extra
                // "gps_trial_item".
                Router.newIntent(context).to(GPSTrailActivity.class).putSerializable("gps_trial_item", model).launch();
            }
        });
    }

    /*********************************************
     * 设置反地理编码逆编码的监听函数
     *********************************************/
    private void initOnGetGeoCodeResultListener() {
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // The pending count drops for every result, including those without address details.
                ReverseGeoCodeResult.AddressComponent component = reverseGeoCodeResult.getAddressDetail();
                // With no address detail nothing is stored, and updateTrailList later reads null
                // for that point.
                if (component != null) {
                    String address = "" + component.province + component.city
                            + component.district + component.street + component.streetNumber;
                    LogDebugUtil.d(TAG, "reverse: " + threeFormatGeo(reverseGeoCodeResult.getLocation()));
                    LogDebugUtil.d(TAG, "address: " + address);

                    // The key comes from the result's location, so it must round to the same
                    // string the item got in geoStartAndEndLatlng.
                    mGeoMap.put(threeFormatGeo(reverseGeoCodeResult.getLocation()), address);
                }

                mGeoSize--;
                // The list updates only when the count lands exactly on zero; if a result never
                // arrives, the adapter keeps its previous data.
                if (mGeoSize == 0) {
                    updateTrailList();
                }
            }
        });
    }

    @Override
    public GPSHistoryTrail newP() {
        return new GPSHistoryTrail();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner stops at once; the data arrives later through setData.
        refreshLayout.finishRefresh();
        mCurrentPage = 1;
        getP().getTrail(mCurrentPage, mStartTime, mEndTime);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised first and rolled back if it overshoots: with mPages 3 and page 3
        // shown, 4 > 3 returns to 3 and just stops the footer.
        mCurrentPage++;
        if (mCurrentPage > mPages) {
            mCurrentPage--;
            refreshLayout.finishLoadmore();
        } else {
            // On this branch the footer is stopped later, in setData.
            getP().getTrail(mCurrentPage, mStartTime, mEndTime);
        }
    }

    public void setPages(int pages) {
        mPages = pages;
    }

    public void setData(List<GPSTrailItem> trailItemList) {
        if (mGpsTrailItemList == null) {
            mGpsTrailItemList = new ArrayList<>();
        }

        // An empty first page shows the empty view and returns before geocoding, so mGeoSize and
        // the footer are left as they were.
        if (mCurrentPage == 1) {
            if (Kits.Empty.check(trailItemList)) {
                setTrailListVisibility(false);
                return;
            }
            setTrailListVisibility(true);
            mGpsTrailItemList.clear();
            mGpsTrailItemList.addAll(trailItemList);
        } else {
            // Later pages append without an empty check; even an empty page geocodes the whole
            // list again.
            mGpsTrailItemList.addAll(trailItemList);
        }

        // Two requests per item over the whole accumulated list, not just the new page: two pages
        // of 10 trips give 40.
        mGeoSize = mGpsTrailItemList.size() * 2;
        // A fresh geocoder drops results still pending for the previous list.
        mGeoCoder.destroy();
        mGeoCoder = GeoCoder.newInstance();
        // A new GeoCoder has no listener, so it must be attached before geoStartAndEndLatlng sends
        // requests.
        initOnGetGeoCodeResultListener();
        geoStartAndEndLatlng();
        // Stops the load-more footer now; addresses reach the adapter only after all geocode
        // results are in.
        mRefreshView.finishLoadmore();
    }

    private void setTrailListVisibility(boolean trailExist) {
        // Exactly one of the empty view and the list is shown.
        mNoHistoryTrail.setVisibility(trailExist ? View.GONE : View.VISIBLE);
        mRefreshView.setVisibility(trailExist ? View.VISIBLE : View.GONE);
    }

    /**
     * Keys are stored on each item before its requests go out, so updateTrailList can look them up
     * once results are in.
     */
    private void geoStartAndEndLatlng() {
        int size = mGpsTrailItemList.size();
        for (int i = 0; i < size; i++) {
            GPSTrailItem item = mGpsTrailItemList.get(i);

            // LatLng takes latitude first; both values are turned from degrees-and-minutes into
            // decimal degrees.
            LatLng startLatlng = new LatLng(calculateLonOrLat(item.getStartLat()), calculateLonOrLat(item.getStartLon()));
            // coord and convert must stay paired because the converter holds the last point set.
            mCc.coord(startLatlng);
            LatLng start = mCc.convert();
            String startPointString = threeFormatGeo(start);
            LogDebugUtil.d(TAG, "start: " + startPointString);
            mGpsTrailItemList.get(i).setStartLatAndLon(startPointString);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(start)
                    .newVersion(1));

            LatLng endLatlng = new LatLng(calculateLonOrLat(item.getEndLat()), calculateLonOrLat(item.getEndLon()));
            mCc.coord(endLatlng);
            LatLng end = mCc.convert();
            String endPointString = threeFormatGeo(end);
            mGpsTrailItemList.get(i).setEndLatAndLon(endPointString);
            LogDebugUtil.d(TAG, "end: " + endPointString);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(end)
                    .newVersion(1));
        }
    }

    private double calculateLonOrLat(double data) {
        // Reads the value as whole degrees times 100 plus minutes: 3114.5 gives 31.145, whole part
        // 31, and 0.145 / 0.6 = 0.24167, so 31.24167 degrees.
        double defaultValue = (int) (data / 100);
        return defaultValue + (data / 100 - defaultValue) / 0.6;
    }

    private String threeFormatGeo(LatLng latLng) {
        // 31.24167 and 121.5 give "31.242-121.500"; the same formatter builds request and result
        // keys, so they agree.
        return mThreeFormat.format(latLng.latitude) + "-" + mThreeFormat.format(latLng.longitude);
    }

    private void updateTrailList() {
        // Points with no stored address get null as their start or end address.
        int size = mGpsTrailItemList.size();
        for (int i = 0; i < size; i++) {
            GPSTrailItem item = mGpsTrailItemList.get(i);

            LogDebugUtil.d(TAG, "start address: " + mGeoMap.get(item.getStartLatAndLon()));
            LogDebugUtil.d(TAG, "end address: " + mGeoMap.get(item.getEndLatAndLon()));
            mGpsTrailItemList.get(i).setStartAddress(mGeoMap.get(item.getStartLatAndLon()));
            mGpsTrailItemList.get(i).setEndAddress(mGeoMap.get(item.getEndLatAndLon()));
        }
        // The adapter always receives the full accumulated list.
        mGpsTrailAdapter.setData(mGpsTrailItemList);
    }

    @Override
    protected void onDestroy() {
        // Releases the current GeoCoder; results for it are no longer expected once the screen is
        // gone.
        mGeoCoder.destroy();
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_history_trail;
    }
}
