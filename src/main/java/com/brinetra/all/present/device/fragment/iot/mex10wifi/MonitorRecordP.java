/*
 * Presenter for the monitor record screen: fetches a device's history by hour and by day, reshapes
 * it into chart series and hands them to MonitorRecordActivity. Each sample carries six values
 * (comprehensive, ch2o, tvoc, pm25, temp, hum). Hourly replies come in half-hour buckets that
 * parseRecordHourData spreads over six five-minute slots each, padding gaps with INVALID_VALUE and
 * keeping a per-bucket average; these lists and mPointIndex live on the presenter and keep growing
 * across calls. Daily replies are turned by initData into fresh per-call lists with date labels
 * and min/max values. Every request uses the 20p endpoint when deviceMax20IfMax20pType is 1.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.MonitorRecordActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RecordDayDataResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.RecordHourDataResult;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorRecordP extends XPresent<MonitorRecordActivity> {

    private static final String TAG = "MonitorRecordP";
    /**
     * Next slot index for setArgs; it advances once per slot added, so it stays equal to the size
     * of the per-slot lists, which setArgs relies on when it inserts at this position.
     */
    private int mPointIndex = 0;//历史数据按小时获取，显示的点索引
    /**
     * Marker for a slot or average with no reading; setArgs and the chart data use it to tell real
     * values from gaps.
     */
    public final static int INVALID_VALUE = -6666;
    public final static float INVALID_VALUE_FLOAT = -6666f;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which still fits in int before widening to long; initData
     * steps back one day per entry with it.
     */
    public final static long DAY_MILLISECOND = 24 * 60 * 60 * 1000;

    //按小时查询的数据
    private List<Integer> mComprehensiveHourList = new ArrayList<>();
    /**
     * Like the comprehensive list above, each of these gets one entry per five-minute slot from
     * setArgs, padded slots included, so all six stay the same length; nothing in this class
     * clears them.
     */
    private List<Integer> mCh2oHourList = new ArrayList<>();
    private List<Integer> mTvocHourList = new ArrayList<>();
    private List<Integer> mPm25HourList = new ArrayList<>();
    private List<Integer> mTempHourList = new ArrayList<>();
    private List<Integer> mHumHourList = new ArrayList<>();

    //按小时查询获得当前所有数据中得到最大值、最小最的范围
    private List<Integer> mComprehensiveHourValidPoint = new ArrayList<>();
    /**
     * These grow only for slots whose comprehensive value is not INVALID_VALUE, and all six grow
     * together, so getMaxMinBean takes max and min over real readings only.
     */
    private List<Integer> mCh2oHourValidPoint = new ArrayList<>();
    private List<Integer> mTvocHourValidPoint = new ArrayList<>();
    private List<Integer> mPm25HourValidPoint = new ArrayList<>();
    private List<Integer> mTempHourValidPoint = new ArrayList<>();
    private List<Integer> mHumHourValidPoint = new ArrayList<>();
    //半小时平均数
    private List<Integer> mHalfHourAverageComprehensive = new ArrayList<>();
    /**
     * One entry per half-hour bucket, added by setAverage, whether or not the bucket had readings.
     */
    private List<Integer> mHalfHourAverageCh2o = new ArrayList<>();
    private List<Integer> mHalfHourAverageTvoc = new ArrayList<>();
    private List<Integer> mHalfHourAveragePm25 = new ArrayList<>();
    private List<Integer> mHalfHourAverageTemp = new ArrayList<>();
    private List<Integer> mHalfHourAverageHum = new ArrayList<>();
    //最大最小值
    private RecordHourDataResult.DataBean.MaxMinBean mMaxMinBean = null;

    /**
     * 获取某个小时的监测数据
     *
     * @param hour
     */
    public void getHistoryDataByHour(int hour, long curr_time, int which_day) {
        // curr_time is in milliseconds and is sent unchanged as the timestamp; which_day is only
        // passed on to parseRecordHourData.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // The para value is a JSON object built by string concatenation from the current device
        // id, the hour and the timestamp.
        String para = "{\"did\":" + ConfigUtil.CURRENT_DEVICE_ID + "," +
                "\"hour\":" + hour + "," +
                "\"timestamp\":" + curr_time + "}";
        LogDebugUtil.d(TAG, "para: " + para);
        Map<String, Object> map = new HashMap<>();
        map.put("para", para);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "android");

        // Both branches handle the reply the same way and differ only in the service method
        // called.
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().getHistoryDataByHour20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<RecordHourDataResult>() {
                        @Override
                        public void onNext(RecordHourDataResult recordHourDataResult) {
                            int code = recordHourDataResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            // Only code 200 is parsed; other codes, and failures reaching the
                            // empty onFail, leave the lists and the view unchanged.
                            if (code == 200) {
                                RecordHourDataResult.DataBean data = recordHourDataResult.getData();
                                parseRecordHourData(data, curr_time, which_day);
                            }
                            super.onNext(recordHourDataResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        } else {
            Api.getApiService().getHistoryDataByHour(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<RecordHourDataResult>() {
                        @Override
                        public void onNext(RecordHourDataResult recordHourDataResult) {
                            int code = recordHourDataResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            if (code == 200) {
                                RecordHourDataResult.DataBean data = recordHourDataResult.getData();
                                parseRecordHourData(data, curr_time, which_day);
                            }
                            super.onNext(recordHourDataResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        }
    }

    /**
     * 解析数据
     *
     * @param data
     * @param curr_time
     * @param which_day
     */
    private void parseRecordHourData(RecordHourDataResult.DataBean data, long curr_time, int which_day) {
        // The network is checked again here, after the reply has arrived; if it is now down the
        // data is dropped and the view shows the error.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // The server's max/min is kept only for which_day 2, and it is replaced by the locally
        // computed getMaxMinBean value whenever the view update below runs.
        RecordHourDataResult.DataBean.MaxMinBean maxMinBean = data.getMaxMin();
        if (which_day == 2) {
            mMaxMinBean = maxMinBean;
        }
        List<List<RecordHourDataResult.DataBean.ChartDataBean>> chartData = data.getChartData();
        // Each entry of chartData is one half-hour bucket, and bucket i covers the half hour that
        // starts i * 30 minutes before curr_time.
        int length = chartData.size();//每半小时一组数据
        for (int i = 0; i < length; i++) {
            //该半小时内的监测值
            List<RecordHourDataResult.DataBean.ChartDataBean> chartDataBeans = chartData.get(i);
            int childTimeLength = chartDataBeans.size();
            // An empty bucket still takes up six slots and one average, so the slot and average
            // lists stay aligned with the buckets.
            if (childTimeLength == 0) {
                //当这个时间段内没有监测值的时候，它没有具体每一次监测的时间值，也没有平均值，直接是未知点
                setAverage(INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
                for (int n = 0; n < 6; n++) {
                    setArgs(mPointIndex, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
                    mPointIndex++;
                }
            } else {
                // Reference point in seconds for this bucket; for i = 2 it is curr_time / 1000 -
                // 3600, so slots run backwards in time from curr_time.
                long current_time_value = (curr_time / 1000) - i * 30 * 60;
                int interval = 0;
                boolean isValidData = false;
                int index = 0;//当前半小时内已分配的点数
                int validCount = 0;
                int sumComprehensive = 0;
                int sumCh2o = 0;
                int sumTvoc = 0;
                int sumPm25 = 0;
                int sumTemp = 0;
                int sumHum = 0;
                for (int j = 0; j < chartDataBeans.size(); j++) {
                    RecordHourDataResult.DataBean.ChartDataBean chartDataBean = chartDataBeans.get(j);
                    // The reading's timestamp is cut down to whole minutes, in seconds, before the
                    // difference is taken, so a reading at 12:04:59 counts as 12:04:00.
                    int timeDiff = (int) (current_time_value - chartDataBean.getTimestamp() / 1000 / 60 * 60);//离@current_time_value的时间间隔秒
                    // interval is where the next free slot starts; a reading whose timeDiff falls
                    // before it lands in a slot already taken and is skipped, so it counts in
                    // neither the chart nor the sum.
                    if (timeDiff >= interval) {
                        //每5分钟一个点，半小时共6个点；监测值之前缺少的点设置为无效值
                        int theRightIndex = (timeDiff / 300) - (index);//应该是下标正确的索引
                        for (int k = 0; k < theRightIndex; k++) {
                            setArgs(mPointIndex, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
                            mPointIndex++;
                            index++;
                        }
                        sumComprehensive += chartDataBean.getComprehensive();
                        sumCh2o += chartDataBean.getCh2o();
                        sumTvoc += chartDataBean.getTvoc();
                        sumPm25 += chartDataBean.getPm2();
                        sumTemp += chartDataBean.getTemp();
                        sumHum += chartDataBean.getHum();
                        setArgs(mPointIndex, chartDataBean.getComprehensive(), chartDataBean.getCh2o(), chartDataBean.getTvoc(), chartDataBean.getPm2(), chartDataBean.getTemp(), chartDataBean.getHum());
                        mPointIndex++;
                        index++;
                        isValidData = true;
                        validCount++;
                        // After the example above index is 3, so interval becomes 900 seconds and
                        // the next reading needs a timeDiff of at least 900.
                        interval = (index) * 5 * 60;
                    }
                    // Runs on the last reading even if it was skipped. Continuing the example with
                    // one more reading at 1000 seconds, index reaches 4 and two invalid slots
                    // finish the bucket at six; if index already exceeds six, nothing is added.
                    if (j == chartDataBeans.size() - 1) {//最后一个，补充点
                        //补齐剩余的点，共6个点
                        int theRightIndex = 6 - index;
                        for (int k = 0; k <= theRightIndex - 1; k++) {
                            setArgs(mPointIndex, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
                            mPointIndex++;
                        }
                    }
                }
                // The divisor is the number of readings plotted, not the bucket's reading count. The
                // division is integer, so a sum of 7 over 2 readings gives 3.
                int dataLength = validCount;
                setAverage(isValidData ? sumComprehensive / dataLength : INVALID_VALUE,
                        isValidData ? sumCh2o / dataLength : INVALID_VALUE,
                        isValidData ? sumTvoc / dataLength : INVALID_VALUE,
                        isValidData ? sumPm25 / dataLength : INVALID_VALUE,
                        isValidData ? sumTemp / dataLength : INVALID_VALUE,
                        isValidData ? sumHum / dataLength : INVALID_VALUE);
            }
        }
        LogDebugUtil.d(TAG, "size: " + mComprehensiveHourList.size());
        // The view is updated only when the running number of half-hour averages is exactly 24 or
        // 48; since the lists persist, calls adding 20 and then 10 buckets skip past 24 and never
        // trigger it.
        if (mHalfHourAverageComprehensive.size() == 24 || mHalfHourAverageComprehensive.size() == 48) {
            mMaxMinBean = getMaxMinBean();
            getV().initHourData(mMaxMinBean,
                    mComprehensiveHourList,
                    mCh2oHourList,
                    mTvocHourList,
                    mPm25HourList,
                    mTempHourList,
                    mHumHourList,
                    mHalfHourAverageComprehensive,
                    mHalfHourAverageCh2o,
                    mHalfHourAverageTvoc,
                    mHalfHourAveragePm25,
                    mHalfHourAverageTemp,
                    mHalfHourAverageHum);
        }
    }

    /**
     * Adds one slot to all six chart lists; only comprehensive decides whether the slot also
     * counts as a valid point. position must equal the current list size, which mPointIndex keeps
     * true, or List.add throws.
     */
    private void setArgs(int position, int comprehensive, int ch2o, int tvoc, int pm25, int temp, int hum) {
        if (comprehensive != INVALID_VALUE) {
            mComprehensiveHourValidPoint.add(comprehensive);
            mCh2oHourValidPoint.add(ch2o);
            mTvocHourValidPoint.add(tvoc);
            mPm25HourValidPoint.add(pm25);
            mTempHourValidPoint.add(temp);
            mHumHourValidPoint.add(hum);
        }
        mComprehensiveHourList.add(position, comprehensive);
        mCh2oHourList.add(position, ch2o);
        mTvocHourList.add(position, tvoc);
        mPm25HourList.add(position, pm25);
        mTempHourList.add(position, temp);
        mHumHourList.add(position, hum);
    }

    /**
     * 查找最值
     *
     * @return
     */
    private RecordHourDataResult.DataBean.MaxMinBean getMaxMinBean() {
        // Returns null when no valid point has been recorded yet, so the view can receive a null
        // max/min.
        RecordHourDataResult.DataBean.MaxMinBean maxMinBean = null;
        if (mComprehensiveHourValidPoint.size() > 0) {
            maxMinBean = new RecordHourDataResult.DataBean.MaxMinBean();
            maxMinBean.setComprehensiveMax(Collections.max(mComprehensiveHourValidPoint));
            maxMinBean.setComprehensiveMin(Collections.min(mComprehensiveHourValidPoint));
            maxMinBean.setCh2oMax(Collections.max(mCh2oHourValidPoint));
            maxMinBean.setCh2oMin(Collections.min(mCh2oHourValidPoint));
            maxMinBean.setTvocMax(Collections.max(mTvocHourValidPoint));
            maxMinBean.setTvocMin(Collections.min(mTvocHourValidPoint));
            maxMinBean.setPm2Max(Collections.max(mPm25HourValidPoint));
            maxMinBean.setPm2Min(Collections.min(mPm25HourValidPoint));
            maxMinBean.setTempMax(Collections.max(mTempHourValidPoint));
            maxMinBean.setTempMin(Collections.min(mTempHourValidPoint));
            maxMinBean.setHumMax(Collections.max(mHumHourValidPoint));
            maxMinBean.setHumMin(Collections.min(mHumHourValidPoint));
        }
        return maxMinBean;
    }

    /**
     * Takes one value per series in the same order as setArgs and appends a single entry to each
     * average list.
     */
    private void setAverage(int comprehensive, int ch2o, int tvoc, int pm25, int temp, int hum) {
        mHalfHourAverageComprehensive.add(comprehensive);
        mHalfHourAverageCh2o.add(ch2o);
        mHalfHourAverageTvoc.add(tvoc);
        mHalfHourAveragePm25.add(pm25);
        mHalfHourAverageTemp.add(temp);
        mHalfHourAverageHum.add(hum);
    }

    /**
     * 获取历史数据按天
     *
     * @param day
     */
    public void getHistoryDataByDay(int day, long currentTime) {
        // Unlike the hourly request, currentTime is not sent to the server; it only dates the
        // entries in initData.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        String para = "{\"did\":" + ConfigUtil.CURRENT_DEVICE_ID + "," +
                "\"day\":" + day + "}";
        Map<String, Object> map = new HashMap<>();
        map.put("para", para);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "android");
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().getHistoryDataByDay20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<RecordDayDataResult>() {
                        @Override
                        public void onNext(RecordDayDataResult recordDayDataResult) {
                            int code = recordDayDataResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            // The whole reply is serialized with Gson and printed to standard
                            // output on every response.
                            String gsonString_base = new Gson().toJson(recordDayDataResult).toString();
                            System.out.println("base---gsonString-0-->" + gsonString_base);
                            // Called whatever the code is; initData itself does nothing unless
                            // code is 200.
                            initData(recordDayDataResult, day, code, currentTime);
                            super.onNext(recordDayDataResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        } else {
            Api.getApiService().getHistoryDataByDay(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<RecordDayDataResult>() {
                        @Override
                        public void onNext(RecordDayDataResult recordDayDataResult) {
                            int code = recordDayDataResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            String gsonString_base = new Gson().toJson(recordDayDataResult).toString();
                            System.out.println("base---gsonString-1->" + gsonString_base);
                            initData(recordDayDataResult, day, code, currentTime);
                            super.onNext(recordDayDataResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        }
    }

    /**
     * 删除历史数据
     */
    public void deleteHistoryData() {
        // Deletes the current device's history; only code 200 makes the view reset, other codes
        // show the failure message, and a failed request does nothing.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        String para = "{\"did\":" + ConfigUtil.CURRENT_DEVICE_ID + "}";
        Map<String, Object> map = new HashMap<>();
        map.put("para", para);
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "android");
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            Api.getApiService().deleteHistoryData20p(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            int code = baseResult.getCode();
                            if (code == 200) {
                                getV().resetData();
                            } else {
                                getV().showDeleteMonitorDataFailure();
                            }
                            super.onNext(baseResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        } else {
            Api.getApiService().deleteHistoryData(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            int code = baseResult.getCode();
                            if (code == 200) {
                                getV().resetData();
                            } else {
                                getV().showDeleteMonitorDataFailure();
                            }
                            super.onNext(baseResult);
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
        }
    }

    /**
     * Rebuilds every list on each call, unlike the hourly path. Entry i of the reply is dated i
     * days before currentTime, a null entry is plotted as INVALID_VALUE_FLOAT, and min/max come
     * only from the non-null entries. With code other than 200 the view is not called.
     */
    private void initData(RecordDayDataResult recordDayDataResult, int whichDay, int code, long currentTime) {
        List<String> timeList = new ArrayList<>();
        List<Float> comprehensiveList = new ArrayList<>();
        List<Float> ch2oList = new ArrayList<>();
        List<Float> tvocList = new ArrayList<>();
        List<Float> pm25List = new ArrayList<>();
        List<Float> tempList = new ArrayList<>();
        List<Float> humList = new ArrayList<>();
        List<Float> comprehensiveList_tmp = new ArrayList<>();
        List<Float> ch2oList_tmp = new ArrayList<>();
        List<Float> tvocList_tmp = new ArrayList<>();
        List<Float> pm25List_tmp = new ArrayList<>();
        List<Float> tempList_tmp = new ArrayList<>();
        List<Float> humList_tmp = new ArrayList<>();
        int year = Kits.Date.getYear(System.currentTimeMillis());
        int dividePosition = -1;
        if (code == 200) {
            List<RecordDayDataResult.DataBean> dataBeans = recordDayDataResult.getData();
            int size = dataBeans.size();
            for (int i = 0; i < size; i++) {
                float comprehensive;
                float ch2o;
                float tvoc;
                float pm25;
                float temp;
                float hum;
                // The product is long because DAY_MILLISECOND is long, so large i cannot overflow
                // int here.
                long millisecond = (currentTime - i * DAY_MILLISECOND);
                String md = Kits.Date.getMd(millisecond);
                int millisecondYear = Kits.Date.getYear(millisecond);
                // This is set at the first entry outside the current year, so it is one before
                // the first such index. Example: if entries 3 and 4 fall in the previous
                // year, the value is 2. It stays -1 when every entry is in the current year.
                if (year != millisecondYear && dividePosition == -1) {
                    dividePosition = i - 1;
                }
                timeList.add(md);
                RecordDayDataResult.DataBean dataBean = dataBeans.get(i);
                // Only non-null entries reach the _tmp lists, so a missing day shows as a gap in
                // the chart and is left out of max and min.
                if (dataBean != null) {
                    comprehensive = dataBean.getComprehensive();
                    ch2o = dataBean.getCh2o();
                    tvoc = dataBean.getTvoc();
                    pm25 = dataBean.getPm2();
                    temp = dataBean.getTemp();
                    hum = dataBean.getHum();
                    comprehensiveList.add(comprehensive);
                    ch2oList.add(ch2o);
                    tvocList.add(tvoc);
                    pm25List.add(pm25);
                    tempList.add(temp);
                    humList.add(hum);
                    comprehensiveList_tmp.add(comprehensive);
                    ch2oList_tmp.add(ch2o);
                    tvocList_tmp.add(tvoc);
                    pm25List_tmp.add(pm25);
                    tempList_tmp.add(temp);
                    humList_tmp.add(hum);
                } else {
                    comprehensiveList.add(INVALID_VALUE_FLOAT);
                    ch2oList.add(INVALID_VALUE_FLOAT);
                    tvocList.add(INVALID_VALUE_FLOAT);
                    pm25List.add(INVALID_VALUE_FLOAT);
                    tempList.add(INVALID_VALUE_FLOAT);
                    humList.add(INVALID_VALUE_FLOAT);
                }
            }
            float comprehensiveDayMax;
            float comprehensiveDayMin;
            float ch2oDayMax = 0;
            float ch2oDayMin = 0;
            float tvocDayMax = 0;
            float tvocDayMin = 0;
            float pm25DayMax = 0;
            float pm25DayMin = 0;
            float tempDayMax = 0;
            float tempDayMin = 0;
            float humDayMax = 0;
            float humDayMin = 0;
            int comprehensiveSize = comprehensiveList_tmp.size();
            // If every day was null the _tmp lists are empty and Collections.max would throw
            // NoSuchElementException, so this size check guards those calls.
            if (comprehensiveSize > 0) {
                comprehensiveDayMax = Collections.max(comprehensiveList_tmp);
                comprehensiveDayMin = Collections.min(comprehensiveList_tmp);
                ch2oDayMax = Collections.max(ch2oList_tmp);
                ch2oDayMin = Collections.min(ch2oList_tmp);
                tvocDayMax = Collections.max(tvocList_tmp);
                tvocDayMin = Collections.min(tvocList_tmp);
                pm25DayMax = Collections.max(pm25List_tmp);
                pm25DayMin = Collections.min(pm25List_tmp);
                tempDayMax = Collections.max(tempList_tmp);
                tempDayMin = Collections.min(tempList_tmp);
                humDayMax = Collections.max(humList_tmp);
                humDayMin = Collections.min(humList_tmp);
            } else {
                comprehensiveDayMax = 0;
                comprehensiveDayMin = 0;
                ch2oDayMin = 0;
                tvocDayMax = 0;
                tvocDayMin = 0;
                pm25DayMax = 0;
                pm25DayMin = 0;
                tempDayMax = 0;
                tempDayMin = 0;
                humDayMax = 0;
                humDayMin = 0;
            }
            // The view gets whichDay, the year boundary index, one date label per entry, and the
            // six series, each the same length as the reply's data list.
            getV().initDayData(whichDay,
                    dividePosition,
                    timeList,
                    comprehensiveList,
                    ch2oList,
                    tvocList,
                    pm25List,
                    tempList,
                    humList,
                    comprehensiveDayMax,
                    comprehensiveDayMin,
                    ch2oDayMax,
                    ch2oDayMin,
                    tvocDayMax,
                    tvocDayMin,
                    pm25DayMax,
                    pm25DayMin,
                    tempDayMax,
                    tempDayMin,
                    humDayMax,
                    humDayMin);
        }
    }
}
