/*
 * Presenter for GPS trail playback. getTripDetail pages through a trip's points from the server,
 * and the last page triggers parsing that converts raw positions to decimal degrees and then
 * through a Baidu CoordinateConverter from GPS coordinates, tags each point with a status and a
 * stay flag, and hands the result to the view's drawTrail. Geometry helpers give slope, heading
 * and per-step x movement over the activity's static polylines, scaled by the shared static
 * DISTANCE. The speed dialog changes speed and DISTANCE together and sets speedHasChange. mDetails
 * accumulates across pages and is not cleared in this class, so a second getTripDetail on one
 * presenter appends to the earlier points.
 */
package com.brinetra.all.present.device.fragment.iot.gps;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.model.SampleLocModel;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSTrailActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSettings;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailDetailResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSTrailP extends XPresent<GPSTrailActivity> {
    private static final String TAG = GPSTrailP.class.getSimpleName();

    /**
     * Collects the points of every page received so far; parsing runs over the whole list once the
     * last page arrives.
     */
    private List<GPSTrailDetailResult.TrailDetail.Detail> mDetails = new ArrayList<>();
    public static final int TIME_INTERVAL = 100;
    public static final int TIME_INTERVAL_NEXT = 2000;
    /**
     * Static, so a change made through the speed dialog applies to every instance and to
     * getXMoveDistance; each dialog option keeps DISTANCE equal to speed times 0.00001.
     */
    public static double DISTANCE = 0.00015; //回放速度控制，数值越大回放速度越快，可自行调节
    private CoordinateConverter mCc;

    /**
     * Derived once from DISTANCE at construction: 0.00015 / 0.00001 rounds to 15, which the dialog
     * uses to highlight the current option.
     */
    int speed = (int) Math.round(DISTANCE / 0.00001);  //回放倍速取自当前 DISTANCE，默认15倍速
    /**
     * Held so detachV can dismiss an open dialog; each dialogShow call replaces it.
     */
    Dialog dialog;
    /**
     * Maps a detail's overSpeedType index to a status: 0 gives 0, 1 gives 2, 2 gives 3; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] SPEED_STATUS = {0, 2, 3};
    /**
     * Set on any option click and not reset in this class, so the reader has to clear it after
     * reacting.
     */
    public boolean speedHasChange = false;

    /**
     * Always returns a new, empty list.
     */
    public ArrayList<SampleLocModel> getData() {

        ArrayList<SampleLocModel> models = new ArrayList<>();

        return models;
    }

    /**
     * 计算上一个点到现在这个点的角度
     *
     * @param angle 起点在集合中的位置
     */
    public double getAngle(int angle) {
        // Needs a following point, so asking for the heading from the last polyline index throws
        // instead of reading past the end.
        if (angle + 1 < GPSTrailActivity.polylines.size()) {
            // 根据经纬度坐标换算下一个角度
            return getAngle(GPSTrailActivity.polylines.get(angle), GPSTrailActivity.polylines.get(angle + 1));
        } else {
            throw new RuntimeException("index out of bonds");
        }
    }

    /**
     * Heading in degrees from start to end. Same longitude gives 0 when moving north, else 180,
     * which includes identical points. Otherwise atan of the slope is turned into degrees and 90
     * is subtracted, adding 180 when the longitude decreases, since latitude change times slope
     * then has the sign of the longitude change. Example: from (0,0) to lat 1, lon 1, slope 1
     * gives 45 - 90 = -45; to lat 1, lon -1, slope -1 gives -45 + 180 - 90 = 45.
     */
    public double getAngle(LatLng start, LatLng end) {
        double slope = getSlope(start, end);
        if (slope == Double.MAX_VALUE) {
            if (end.latitude > start.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((end.latitude - start.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * Intercept of the line y = slope * x + b through the point, with latitude as y and longitude
     * as x.
     */
    public double getInterception(double slope, LatLng point) {

        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * Latitude change over longitude change; equal longitudes return Double.MAX_VALUE as a marker
     * that getAngle and getXMoveDistance test for instead of dividing by zero.
     */
    public double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    /**
     * 根据斜率计算每次移动在x方向上的距离
     */
    public double getXMoveDistance(double slope) {
        // A vertical segment moves the whole DISTANCE per step.
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // Scales DISTANCE by |slope| / sqrt(1 + slope²); with slope 1 and DISTANCE 0.00015 the
        // step is about 0.000106, and a slope of 0 gives 0.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    @Override
    public void detachV() {
        // Dismissed before detaching so the dialog does not outlive the view that created it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.detachV();
    }

    public Dialog dialogShow() {
        // A new dialog is built on every call and the field is overwritten.
        dialog = new Dialog(getV(), R.style.myDialog);
        dialog.setContentView(R.layout.dialog_choose_speed);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets speed, the matching DISTANCE and the view's label together, so
                // the three stay in step; all six ids are handled.
                if (v.getId() == R.id.tv_1) {
                    speed = 1;
                    DISTANCE = 0.00001;
                    getV().setPlaybackSpeedUp(getV().getString(R.string.playback_speed_1));//1倍
                } else if (v.getId() == R.id.tv_6) {
                    speed = 6;
                    DISTANCE = 0.00006;
                    getV().setPlaybackSpeedUp(getV().getString(R.string.playback_speed_6)); //6倍
                } else if (v.getId() == R.id.tv_10) {
                    speed = 10;
                    DISTANCE = 0.0001;
                    getV().setPlaybackSpeedUp(getV().getString(R.string.playback_speed_10));//10倍
                } else if (v.getId() == R.id.tv_15) {
                    speed = 15;
                    DISTANCE = 0.00015;
                    getV().setPlaybackSpeedUp(getV().getString(R.string.playback_speed_15)); //15倍
                } else if (v.getId() == R.id.tv_36) {
                    speed = 36;
                    DISTANCE = 0.00036;
                    getV().setPlaybackSpeedUp(getV().getString(R.string.playback_speed_36)); //36倍
                } else if (v.getId() == R.id.tv_60) {
                    speed = 60;
                    DISTANCE = 0.0006;
                    getV().setPlaybackSpeedUp(getV().getString(R.string.playback_speed_60)); //60倍
                }
                speedHasChange = true;
                dialog.dismiss();
            }
        };
        TextView tv1 = dialog.findViewById(R.id.tv_1);
        TextView tv6 = dialog.findViewById(R.id.tv_6);
        TextView tv10 = dialog.findViewById(R.id.tv_10);
        TextView tv15 = dialog.findViewById(R.id.tv_15);
        TextView tv36 = dialog.findViewById(R.id.tv_36);
        TextView tv60 = dialog.findViewById(R.id.tv_60);
        tv1.setOnClickListener(listener);
        tv6.setOnClickListener(listener);
        tv10.setOnClickListener(listener);
        tv15.setOnClickListener(listener);
        tv36.setOnClickListener(listener);
        tv60.setOnClickListener(listener);

        //初始化显示，获取当前倍速
        if (speed == 1) {
            tv1.setBackgroundResource(R.drawable.tv_shape_round_corne_checked);
        } else if (speed == 6) {
            tv6.setBackgroundResource(R.drawable.tv_shape_round_corne_checked);
        } else if (speed == 10) {
            tv10.setBackgroundResource(R.drawable.tv_shape_round_corne_checked);
        } else if (speed == 15) {
            tv15.setBackgroundResource(R.drawable.tv_shape_round_corne_checked);
        } else if (speed == 36) {
            tv36.setBackgroundResource(R.drawable.tv_shape_round_corne_checked);
        } else if (speed == 60) {
            tv60.setBackgroundResource(R.drawable.tv_shape_round_corne_checked);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the dialog to the right edge, centred vertically.
            window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        dialog.setCanceledOnTouchOutside(true);  //设置是否点击dialog外部关闭弹窗
        dialog.setCancelable(true);   //按返回键是否退出dialog
        dialog.show();
        return dialog;
    }

    /**
     * 获取轨迹详情
     *
     * @param pageNum 当前页数
     * @param id      轨迹id
     */
    public void getTripDetail(int pageNum, final int id) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("os", "Android");
        data.put("token", ConfigUtil.SERVER_TOKEN);
        data.put("pageNum", pageNum);
        // Pages are fixed at 500 points.
        data.put("pageSize", 500);
        data.put("id", id);
        // Shown before the request and hidden on failure, on a non-200 code and after each
        // intermediate page.
        getV().showDialog();
        Api.getApiService().getTripDetail(data)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<GPSTrailDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                    }

                    @Override
                    public void onNext(GPSTrailDetailResult gpsTrailDetailResult) {
                        super.onNext(gpsTrailDetailResult);
                        if (gpsTrailDetailResult.getCode() == 200) {
                            // getPages is the total page count, despite the local name pageSize.
                            final int pageNum = gpsTrailDetailResult.getData().getPageNum();
                            final int pageSize = gpsTrailDetailResult.getData().getPages();
                            LogDebugUtil.d(TAG, "pageNum: " + pageNum + ", pageSize: " + pageSize);
                            // While the page just received is not the last one, its points are
                            // appended and the next page is requested, one request per page in
                            // order; page 1 of 3 leads to requests for 2 and then 3.
                            if (pageNum != pageSize) {   //当前页不等于总页数，说明没拿完
                                mDetails.addAll(gpsTrailDetailResult.getData().getList());
                                getTripDetail(pageNum + 1, id);
                                getV().dissDialog();
                            } else {
                                mDetails.addAll(gpsTrailDetailResult.getData().getList());
                                // Only the last page triggers parsing, over every accumulated
                                // point.
                                parseDetailsOptimize(mDetails);
                            }
                        } else {
                            getV().dissDialog();
                        }
                    }
                });
    }

    /**
     * 解析详情数据
     */
    private void parseDetails(List<GPSTrailDetailResult.TrailDetail.Detail> details) {
        List<SampleLocModel> sampleLocModelList = new ArrayList<>();
        // The converter is created lazily, once per presenter, with GPS as the source type.
        if (mCc == null) {
            mCc = new CoordinateConverter();
            mCc.from(CoordinateConverter.CoordType.GPS);
        }
        //从最后一个点开始倒序解析，计算状态和停留
        if (details.size() >= 2) {
            for (int i = details.size() - 1; i >= 0; i--) {
                // 解析lon和lat
                final GPSTrailDetailResult.TrailDetail.Detail detail = details.get(i);
                final double lon = calculateLonOrLat(detail.getLon());
                final double lat = calculateLonOrLat(detail.getLat());
                LatLng sourceLatLng = new LatLng(lat, lon);
                mCc.coord(sourceLatLng);
                final LatLng convert = mCc.convert();
                details.get(i).setLat(convert.latitude);
                details.get(i).setLon(convert.longitude);
                final SampleLocModel sampleLocModel;
                if (i == details.size() - 1) {
                    sampleLocModel = new SampleLocModel(convert.longitude, convert.latitude, detail.getBusiStamp(), 0, false);
                } else {
                    final GPSTrailDetailResult.TrailDetail.Detail previousDetail = details.get(i + 1);
                    final int deltaTime = calculateDeltaTime(previousDetail, detail);
                    sampleLocModel = new SampleLocModel(convert.longitude, convert.latitude, detail.getBusiStamp(), calculateStatus(deltaTime, previousDetail, detail), calculateStay(deltaTime));
                }
                sampleLocModelList.add(sampleLocModel);
            }
            getV().drawTrail(details, sampleLocModelList);
        }
    }

    /**
     * 解析详情数据优化
     */
    private void parseDetailsOptimize(List<GPSTrailDetailResult.TrailDetail.Detail> details) {
        List<SampleLocModel> sampleLocModelList = new ArrayList<>();
        if (mCc == null) {
            mCc = new CoordinateConverter();
            mCc.from(CoordinateConverter.CoordType.GPS);
        }
        //从最后一个点开始倒序解析，停留条件: 3 分钟 < 停留时间 ≤ 2 小时
        if (details.size() >= 1) {
            int num = details.size() - 1;
            boolean hasParse = false;
            for (int i = num; i >= 0; i--) {
                // 解析lon和lat
                final GPSTrailDetailResult.TrailDetail.Detail detail = details.get(i);
                // Skipped trailing points keep their raw coordinates in details, which is still
                // passed whole to drawTrail.
                if (hasParse || detail.getLocType() != 0) {   //跳过开头 locType == 0 的位置
                    if (!hasParse) {
                        num = i;
                    }
                    final double lon = calculateLonOrLat(detail.getLon());
                    final double lat = calculateLonOrLat(detail.getLat());
                    LatLng sourceLatLng = new LatLng(lat, lon);
                    mCc.coord(sourceLatLng);
                    final LatLng convert = mCc.convert();
                    details.get(i).setLat(convert.latitude);
                    details.get(i).setLon(convert.longitude);
                    final SampleLocModel sampleLocModel;
                    // The first parsed point has no predecessor, so it gets status 0 and no stay.
                    if (i == num) {
                        sampleLocModel = new SampleLocModel(convert.longitude, convert.latitude, detail.getBusiStamp(), 0, false);
                    } else {
                        final GPSTrailDetailResult.TrailDetail.Detail previousDetail = details.get(num);
                        // Both points already hold converted coordinates, because detail is the
                        // same object updated just above; this distance is only logged.
                        int distance = calculateDistance(previousDetail.getLat(), previousDetail.getLon(), detail.getLat(), detail.getLon());
                        final int deltaTime = calculateDeltaTime(previousDetail, detail);
                        LogDebugUtil.d(TAG, "i : " + i + ", distance: " + distance);
                        sampleLocModel = new SampleLocModel(convert.longitude, convert.latitude, detail.getBusiStamp(), calculateStatus(deltaTime, previousDetail, detail), calculateStay(deltaTime));
                    }
                    LogDebugUtil.d(TAG, "node: " + i);
                    sampleLocModelList.add(sampleLocModel);
                    num = i;  //记录上一个解析的点
                    hasParse = true;
                }
            }
            LogDebugUtil.d(TAG, "result size: " + sampleLocModelList.size());
            // Called even when every point was skipped, with an empty model list.
            getV().drawTrail(details, sampleLocModelList);
        }
    }

    /**
     * 经纬度转换
     *
     * @param raw 原始经纬度
     * @return 浮点数的经纬度
     */
    private double calculateLonOrLat(double raw) {
        // Treats raw as degrees and minutes packed as dddmm.mmmm: 3112.5 becomes 31.125, then 31 +
        // 0.125 / 0.6 ≈ 31.2083 degrees. The int cast truncates toward zero, so a negative value
        // keeps its sign.
        final double originValue = raw / 100;
        return (int) originValue + (originValue - (int) originValue) / 0.6;
    }

    private int calculateDeltaTime(GPSTrailDetailResult.TrailDetail.Detail previousDetail, GPSTrailDetailResult.TrailDetail.Detail detail) {
        // Stamps are milliseconds, truncated to whole seconds before subtracting: 1,000,000 and
        // 1,180,000 give 180.
        final int previousSecond = (int) (previousDetail.getBusiStamp() / 1000);
        final int currentSecond = (int) (detail.getBusiStamp() / 1000);
        return currentSecond - previousSecond;
    }

    /**
     * Status 1 when the time gap exceeds the point's dateStep and the points are more than 200 m
     * apart; otherwise the overspeed status.
     */
    private int calculateStatus(int deltaTime, GPSTrailDetailResult.TrailDetail.Detail previousDetail, GPSTrailDetailResult.TrailDetail.Detail detail) {
        if (deltaTime > detail.getDateStep()
                && calculateDistance(previousDetail.getLat(), previousDetail.getLon(), detail.getLat(), detail.getLon()) > 200) {
            return 1;
        }
        return SPEED_STATUS[detail.getOverSpeedType()];
    }

    private int calculateDistance(double previousLat, double previousLon, double detailLat, double detailLon) {
        // Distance in metres from DistanceUtil, truncated to an int.
        return (int) DistanceUtil.getDistance(new LatLng(previousLat, previousLon), new LatLng(detailLat, detailLon));
    }

    public void readGpsSettingsFromDiskLruCache() {
        // Same key that GPSUploadModeP updates; nothing happens when no settings are cached for
        // this device.
        String json = DiskCache.getInstance(getV()).get("gps_settings" + ConfigUtil.CURRENT_DEVICE_ID);
        if (!Kits.Empty.check(json)) {
            GPSSettings gpsSettings = new Gson().fromJson(json, GPSSettings.class);
            getV().setDeviceName(gpsSettings.getDeviceName());
        }
    }

    /**
     * 停留时间大于 3 分钟且不超过 2 小时视为停留
     */
    private boolean calculateStay(int deltaTime) {
        // A gap counts as a stay only above 180 seconds and up to 7200: 180 gives false, 181 true,
        // 7200 true, 7201 false, and a negative gap false.
        return deltaTime > 180 && deltaTime <= 2 * 60 * 60;
    }
}
