/*
 * Shows a sensor device's stored history (five selectable readings, by day, week or month) by
 * pulling records over Bluetooth LE and handing them to the presenter for charting. A query frame
 * for the chosen range is written, and each write completion triggers a read. Every notified frame
 * is parsed on a pool thread into a flagged bean, and the flag decides the next step: list the
 * files, queue their summaries, request each file in turn, then collect its records. The queue
 * sycDataArr and the per-day map allDataDic are shared between pool threads and the main-thread
 * Handler, guarded by the activity's monitor. When the queue empties, the Handler passes the map
 * to the presenter, clears it and closes the progress dialog.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.Mex20BleStateEvent;
import com.brinetra.all.model.Mex10Bean;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.present.device.fragment.iot.mex10ble.Mex10BleHistoryP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.Mex10LineChart;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Mex10BleHistoryActivity extends BaseTitleActivity<Mex10BleHistoryP>
        implements BluetoothDataInfoCallBack, Runnable {

    @BindView(R.id.timeType)
    public ImageView mTimeType;
    @BindView(R.id.lineChartView)
    public Mex10LineChart mChart;
    @BindView(R.id.unit)
    public TextView mTvUnit;
    @BindView(R.id.left)
    public LinearLayout mLeft;
    @BindView(R.id.right)
    public LinearLayout mRight;
    @BindView(R.id.time)
    public TextView mTime;
    @BindViews({R.id.hcho, R.id.tvoc, R.id.pm, R.id.temp, R.id.humidity})
    public List<TextView> mTextViews;

    /**
     * Day, week and month images, decoded once in initData and recycled in onDestroy.
     */
    public Bitmap btDay, btWeek, btMonth;

    public long currTime;//当前天
    public int timeType = 0;//0天，1周，2月
    public int type = 0;//0甲醛，1TVOC，2PM2.5，3温度，4湿度

    private String startTime, endTime;

    @BindArray(R.array.mex10ble_type_chart_unit)
    public String[] mChartUnit;
    /**
     * Cleared at the start of every fetch in getDeviceData.
     */
    public List<Map<Integer, TypeModel>> mList = new ArrayList<>();


    /**
     * Runs on the main thread. Message 0 ends a sync: it takes the same lock as getDevicesData, so
     * it waits for any frame still being parsed, hands the collected per-day records to the
     * presenter, clears all buffers for the next range, then queues message 1. Message 1 only
     * closes the progress dialog, and is also sent directly when the device reports zero files.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    synchronized (Mex10BleHistoryActivity.this) {
                        getP().initList(allDataDic);
                        sycDataArr.clear();
                        allDataAry.clear();
                        allDataDic.clear();
                    }
                    mHandler.sendEmptyMessage(1);
                    break;
                }
                case 1: {
                    dissDialog();
                    break;
                }
            }
        }
    };

    private Disposable disposable;
    public int count = 0;
    private int fileNum;
    private int nowFileNum;
    /**
     * Expected record count of the current file, which is its byte size divided by 14.
     */
    private int seleSize;
    /**
     * Creation time of the file being read, taken from the flag 3 reply; while it is zero, a
     * record frame restarts the read instead of being stored.
     */
    private long seleTime;
    private boolean isStart;
    private int currWriteNumber = 0;
    private int currReadNumber = 0;
    private int currReadNumberAgain = 0;
    /**
     * Counts consecutive frames that matched no known reply; every record frame resets it.
     */
    private int errorNum;
    private byte[] sendDataByte;
    public long currDayTime = 0;
    /**
     * Queue of file summaries from flag 2 replies. The head is the file being requested, and it is
     * removed once that file is finished or reported empty.
     */
    private List<Mex10Bean> sycDataArr = new ArrayList<>();
    private List<Mex10Bean> allDataAry = new ArrayList<>();
    /**
     * Records grouped by day key "yyyyMMdd", then by the record's dataTime, so a repeated dataTime
     * on the same day replaces the earlier record. The comparator keeps keys in plain string
     * order, which for this fixed-width format is date order.
     */
    private Map<String, Map<Integer, Mex10Bean>> allDataDic = new TreeMap<>(new MyComparator());
    private Gson gson = new Gson();
    /**
     * A cached pool, so each response frame may get its own thread; the lock on getDevicesData is
     * what serializes the parsing.
     */
    private final ExecutorService fixedThreadPool = Executors.newCachedThreadPool();

    @Override
    protected int getContentResId() {
        return R.layout.activity_mex10_ble_history;
    }

    @Override
    public Mex10BleHistoryP newP() {
        return new Mex10BleHistoryP();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.mex10ble_history_name));
        registerEvent();
        mTimeType.setOnClickListener(this);
        mTextViews.get(0).setOnClickListener(this);
        mTextViews.get(1).setOnClickListener(this);
        mTextViews.get(2).setOnClickListener(this);
        mTextViews.get(3).setOnClickListener(this);
        mTextViews.get(4).setOnClickListener(this);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);

        btDay = BitmapFactory.decodeResource(getResources(), R.drawable.mex10_history_day);
        btWeek = BitmapFactory.decodeResource(getResources(), R.drawable.mex10_history_week);
        btMonth = BitmapFactory.decodeResource(getResources(), R.drawable.mex10_history_month);

        mTimeType.setImageBitmap(btDay);
        getP().resetType(type);

        // On finger-up, splits the image into three equal touch zones by x. For example, width 300
        // gives day for x below 100, week for 100 up to 199, and month from 200 to 300. Tapping
        // the zone already selected does nothing, and returning false lets the click listener
        // still run.
        mTimeType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int width = mTimeType.getWidth();
                    String[] split = null;
                    long time = currDayTime;
                    if (event.getX() >= 0 && event.getX() < (width / 3) && timeType != 0) {
                        timeType = 0;
                        split = Kits.Date.getDayFirstLast(time).split(",");
                    } else if (event.getX() >= (width / 3) && event.getX() < (width / 3 * 2) && timeType != 1) {
                        timeType = 1;
                        split = Kits.Date.getWeekFirstLast(time).split(",");
                    } else if (event.getX() >= (width / 3 * 2) && event.getX() <= width && timeType != 2) {
                        timeType = 2;
                        split = Kits.Date.getMonthFirstLast(time).split(",");
                    }

                    // The new range is built around currDayTime, the day shown in the label, and
                    // only the stored range and the presenter change here.
                    if (split != null) {
                        currTime = time;
                        startTime = split[0];
                        endTime = split[1];
                        getP().resetTimeType(timeType);
                    }
                }
                return false;
            }
        });

        // Starts on today: sets the label, gives the presenter the month's day count, and queries
        // today's full range.
        currDayTime = new Date().getTime();
        mTime.setText(Kits.Date.getMd1(currDayTime));
        getP().MONTH_WRITE_NUMBER = Kits.Date.getDaysInMonth(currDayTime);
        currTime = System.currentTimeMillis();
        String[] split = Kits.Date.getDayFirstLast(currTime).split(",");
        startTime = split[0];
        endTime = split[1];
        getDeviceData();
    }

    /**
     * Moves currTime one day, week or month back (last true) or forward, rebuilds startTime and
     * endTime from that period's first and last moment, then refetches.
     */
    private void reStartEndTime(boolean last) {
        String[] split = null;
        if (timeType == 0) {
            currTime = Kits.Date.getDay(currTime, last);
            split = Kits.Date.getDayFirstLast(currTime).split(",");
        } else if (timeType == 1) {
            currTime = Kits.Date.getWeek(currTime, last);
            split = Kits.Date.getWeekFirstLast(currTime).split(",");
        } else if (timeType == 2) {
            currTime = Kits.Date.getMonth(currTime, last);
            split = Kits.Date.getMonthFirstLast(currTime).split(",");
        }
        startTime = split[0];
        endTime = split[1];
        getDeviceData();
    }

    /**
     * Builds the range query frame: a fixed prefix, then startTime and endTime as epoch seconds in
     * 8 lowercase hex digits each, then "00"; for example, 255 seconds becomes "000000ff". Both
     * strings must match "yyyy-MM-dd HH:mm:ss", and if either fails to parse, null is returned.
     */
    private byte[] dataToByte() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long startTime = sdf.parse(this.startTime).getTime();
            long endTime = sdf.parse(this.endTime).getTime();
            startTime = startTime / 1000;
            endTime = endTime / 1000;
            return ByteUtils.stringToBytes("EE55" + "10" + "0008" + String.format("%08x", startTime) + String.format("%08x", endTime) + "00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stops listening for device state events and frees the three bitmaps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribeRxBus(disposable);
        if (btDay != null) {
            btDay.recycle();
        }
        if (btWeek != null) {
            btWeek.recycle();
        }
        if (btMonth != null) {
            btMonth.recycle();
        }
    }

    /**
     * Closes the screen whenever a device state event arrives with isState() true.
     */
    private void registerEvent() {
        disposable = BusProvider.getBus().toFlowable(Mex20BleStateEvent.class)
                .subscribe(new Consumer<Mex20BleStateEvent>() {
                    @Override
                    public void accept(Mex20BleStateEvent event) throws Exception {
                        if (event.isState()) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Each check is independent, so a view that matches none of them is ignored. The five reading
     * tabs tell the presenter only when the selection changes.
     */
    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            finish();
        }
        if (v == mTextViews.get(0)) {
            if (type != 0) {
                type = 0;
                getP().resetType(type);
            }
        }
        if (v == mTextViews.get(1)) {
            if (type != 1) {
                type = 1;
                getP().resetType(type);
            }
        }
        if (v == mTextViews.get(2)) {
            if (type != 2) {
                type = 2;
                getP().resetType(type);
            }
        }
        if (v == mTextViews.get(3)) {
            if (type != 3) {
                type = 3;
                getP().resetType(type);
            }
        }
        if (v == mTextViews.get(4)) {
            if (type != 4) {
                type = 4;
                getP().resetType(type);
            }
        }
        // Left steps the label date back one day, seven days or one month, then reStartEndTime
        // moves the query range by the same unit and refetches. The month day count is capped to
        // 30 if it ever exceeds 31.
        if (v == mLeft) {
            if (timeType == 0) {
                currDayTime = Kits.Date.getOldDate(currDayTime, -1);
                mTime.setText(Kits.Date.getMd1(currDayTime));
            } else if (timeType == 1) {//周
                currDayTime = Kits.Date.getOldDate(currDayTime, -7);
                mTime.setText(Kits.Date.getWeekFirstAndLastDay(currDayTime));
            } else if (timeType == 2) {//月
                currDayTime = Kits.Date.getOldMonth(currDayTime, -1);
                mTime.setText(Kits.Date.getYm(currDayTime));
                getP().MONTH_WRITE_NUMBER = Kits.Date.getDaysInMonth(currDayTime);
                if (getP().MONTH_WRITE_NUMBER > 31) {
                    getP().MONTH_WRITE_NUMBER = 30;
                }
            }
            reStartEndTime(true);
        }
        // Right steps forward the same way, but only while currDayTime is below the presenter's
        // getDayFirstLong() value; otherwise a toast says there is no more.
        if (v == mRight) {
            if (timeType == 0) {
                if (currDayTime < getP().getDayFirstLong()) {
                    currDayTime = Kits.Date.getOldDate(currDayTime, 1);
                    mTime.setText(Kits.Date.getMd1(currDayTime));
                    reStartEndTime(false);
                } else {
                    showTs(getString(R.string.mex10ble_history_no_more));
                }
            } else if (timeType == 1) {
                if (currDayTime < getP().getDayFirstLong()) {
                    currDayTime = Kits.Date.getOldDate(currDayTime, 7);
                    mTime.setText(Kits.Date.getWeekFirstAndLastDay(currDayTime));
                    reStartEndTime(false);
                } else {
                    showTs(getString(R.string.mex10ble_history_no_more));
                }
            } else if (timeType == 2) {
                if (currDayTime < getP().getDayFirstLong()) {
                    currDayTime = Kits.Date.getOldMonth(currDayTime, 1);
                    mTime.setText(Kits.Date.getYm(currDayTime));
                    getP().MONTH_WRITE_NUMBER = Kits.Date.getDaysInMonth(currDayTime);
                    if (getP().MONTH_WRITE_NUMBER > 31) {
                        getP().MONTH_WRITE_NUMBER = 30;
                    }
                    reStartEndTime(false);
                } else {
                    showTs(getString(R.string.mex10ble_history_no_more));
                }
            }
        }
    }

    /**
     * Starts a fresh sync for startTime to endTime: builds the query, clears the chart list, shows
     * the dialog and writes the frame, then resets the counters. The rest of the sync continues in
     * onSendData and onResponse.
     */
    public void getDeviceData() {
        sendDataByte = dataToByte();
        mList.clear();
        showDialog(false);
        sendDataDevices();
        count = 0;
        isStart = true;
        currWriteNumber = 0;
        currReadNumber = 0;
        currReadNumberAgain = 0;
    }

    /**
     * Writes sendDataByte with request code 9999; completion comes back through onSendData.
     */
    private void sendDataDevices() {
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE, sendDataByte, 9999, this);
    }

    private void sendDataDevicesClear() {
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE, ByteUtils.stringToBytes("0200110100"), 8888, this);
    }

    /**
     * Reads the FFF1 characteristic; the reply reaches onResponse.
     */
    private void readDataDevices() {
        BluetoothUtil.getInstance().registerRead(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_READ_FFF1, 0, this);
    }

    /**
     * Locked on the activity, so frames parsed on different pool threads update the shared
     * counters and buffers one at a time.
     */
    private synchronized void getDevicesData(final List<String> data) {
        Mex10Bean map = dicWithCharacteristicsSYCData(data);
        readValueWithCharacteristics(map);
    }

    /**
     * Classifies a frame given as two-digit hex strings. Byte 2 equal to 16 with byte 4 not 20 is
     * a listing reply: byte 3 of 1 gives the file count (bytes 5-6) and size (7-10) as flag 1, and
     * byte 3 of 2 gives one file's creation time (5-8) and size (9-12) as flag 2. Byte 2 equal to
     * 32 with byte 4 not 14 answers a start-read: flag 3, or flag 4 when the time is -1 or the
     * size is 0. A frame starting EE 55 with byte 4 equal to 14 is a record (flag 5). Any other
     * frame leaves flag unset.
     */
    private Mex10Bean dicWithCharacteristicsSYCData(List<String> dataArray) {
        Mex10Bean map = new Mex10Bean();
        if (ConnectUtil.getHexDataInteger(dataArray.get(2)) == 16 && ConnectUtil.getHexDataInteger(dataArray.get(4)) != 20) {//可以同步的数据
            int currIndex = ConnectUtil.getHexDataInteger(dataArray.get(3));
            if (currIndex == 1) {
                int fileNum = ConnectUtil.getHexDataInteger(dataArray.get(5), dataArray.get(6));
                int fileSize = ConnectUtil.getHexDataInteger(dataArray.get(7), dataArray.get(8), dataArray.get(9), dataArray.get(10));
                map.flag = 1;
                map.fileNum = fileNum;
                map.fileSize = fileSize;
            } else if (currIndex == 2) {
                long createTime = ConnectUtil.getHexDataLong(dataArray.get(5), dataArray.get(6), dataArray.get(7), dataArray.get(8));
                int fileSize = ConnectUtil.getHexDataInteger(dataArray.get(9), dataArray.get(10), dataArray.get(11), dataArray.get(12));
                map.flag = 2;
                map.createTime = createTime;
                map.fileSize = fileSize;
            }
        } else if (ConnectUtil.getHexDataInteger(dataArray.get(2)) == 32 && ConnectUtil.getHexDataInteger(dataArray.get(4)) != 14) {//开始读取数据
            long createTime = ConnectUtil.getHexDataLong(dataArray.get(5), dataArray.get(6), dataArray.get(7), dataArray.get(8));
            int fileSize = ConnectUtil.getHexDataInteger(dataArray.get(9), dataArray.get(10), dataArray.get(11), dataArray.get(12));
            if (createTime != -1 && fileSize != 0) {
                //读取数据
                map.flag = 3;
            } else {
                //错误
                map.flag = 4;
            }
            map.createTime = createTime;
            map.fileSize = fileSize;
        } else if (ConnectUtil.getHexDataInteger(dataArray.get(0)) == 0xee && ConnectUtil.getHexDataInteger(dataArray.get(1)) == 0x55 && ConnectUtil.getHexDataInteger(dataArray.get(4)) == 14) {
            int dataTime = ConnectUtil.getHexDataInteger(dataArray.get(17), dataArray.get(18));
            int fileNum = ConnectUtil.getHexDataInteger(dataArray.get(2), dataArray.get(3));
            map.flag = 5;
            map.dataTime = dataTime;
            map.fileNum = fileNum;
            map.data = dataArray;
        }
        return map;
    }

    /**
     * Advances the sync according to the frame's flag.
     */
    private void readValueWithCharacteristics(Mex10Bean map) {
        int flag = map.flag;
        LogUtils.e("(" + Thread.currentThread().getName() + ")*********************" + flag + "*********************");
        LogUtils.e("map = " + new Gson().toJson(map));
        switch (flag) {
            // Unrecognised frame: read again, but after 20 in a row, re-send the start-read for
            // the file at the head of the queue.
            case 0: {
                errorNum++;
                if (errorNum >= 20) {
                    startReadDayData();
                } else {
                    readDataDevices();
                }
                break;
            }
            // Issues one read per reported file so that each flag 2 summary can arrive; zero files
            // ends the sync at once by closing the dialog.
            case 1: {
                fileNum = map.fileNum;
                int fileSize = map.fileSize;
                LogUtils.e("readValueWithCharacteristics", "fileNum = " + fileNum + "  fileSize = " + fileSize);
                if (fileNum != 0) {
                    for (int i = 0; i < fileNum; i++) {
                        readDataDevices();
                    }
                } else {
                    mHandler.sendEmptyMessage(1);
                }
                break;
            }
            // Once the last summary arrives (for example, the third of three), reading of the
            // first queued file begins.
            case 2: {
                fileNum--;
                sycDataArr.add(map);
                if (fileNum == 0) {
                    startReadDayData();
                }
                break;
            }
            // Records are 14 bytes each, so a file size of 280 means records 0 to 19 are expected.
            case 3: {
                seleSize = map.fileSize / 14;
                seleTime = map.createTime;
                readDataDevices();
                break;
            }
            // The start-read reply reported no data for this file, so it is dropped and the next
            // one is requested, or the sync ends if none remain.
            case 4: {
                if (!sycDataArr.isEmpty()) {
                    for (Mex10Bean mex20Bean : sycDataArr) {
                        sycDataArr.remove(mex20Bean);
                        break;
                    }
                }
                startReadDayData();
                break;
            }
            // A record is stored under the current file's creation time. An index (bytes 2-3)
            // equal to seleSize - 1 marks the last record, for example 19 of 20: this drops the
            // finished file from a non-empty queue and starts the next one. Any other index reads
            // the next record.
            case 5: {
                errorNum = 0;
                if (seleTime == 0) {
                    startReadDayData();
                    return;
                }
                addDataWithDic(map, seleTime);
                nowFileNum++;
                if (map.fileNum == seleSize - 1) {
                    if (!sycDataArr.isEmpty()) {
                        for (Mex10Bean mex20Bean : sycDataArr) {
                            sycDataArr.remove(mex20Bean);
                            break;
                        }
                        startReadDayData();
                    }
                } else {
                    readDataDevices();
                }
                break;
            }
        }
    }

    /**
     * Stamps the record with its file's creation time, then files it under that time's local
     * "yyyyMMdd" day (seconds times 1000 for milliseconds) and under its dataTime.
     */
    private void addDataWithDic(Mex10Bean map, long createDate) {
        map.createDate = createDate;
        allDataAry.add(map);
        String key = DateUtils.getFormatTimeFromTimestamp(createDate * 1000, "yyyyMMdd");
        if (allDataDic.containsKey(key)) {
            Map<Integer, Mex10Bean> integerMap = allDataDic.get(key);
            integerMap.put(map.dataTime, map);
            allDataDic.put(key, integerMap);
        } else {
            Map<Integer, Mex10Bean> integerMap = new HashMap<>();
            integerMap.put(map.dataTime, map);
            allDataDic.put(key, integerMap);
        }
        LogUtils.e("allDataDic = " + new Gson().toJson(allDataDic));
    }


    /**
     * Builds the start-read frame: a fixed prefix, the creation time in seconds as 8 hex digits,
     * then "00".
     */
    private byte[] dataOfStartReadWithTime(long createDate) {
        long crc = createDate % 256;
        return ByteUtils.stringToBytes("EE55" + "20" + "0004" + String.format("%08x", createDate) + "00");
    }

    /**
     * Requests the file at the head of the queue; with the queue empty, it tells the Handler the
     * sync is complete.
     */
    private void startReadDayData() {
        if (!sycDataArr.isEmpty()) {
            sendDataByte = dataOfStartReadWithTime(sycDataArr.get(0).createTime);
            LogUtils.e("MEX10 DATA", "sendDataByte = " + new Gson().toJson(sendDataByte));
            sendDataDevices();
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void run() {
    }

    /**
     * Natural string order, used for the day keys of allDataDic.
     */
    class MyComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }

    /**
     * Only successful, non-empty replies longer than 19 bytes are treated as protocol frames;
     * shorter ones are dropped without a retry. Each frame is split into two-character hex bytes
     * and parsed off the main thread.
     */
    @Override
    public void onResponse(int request, int code, byte[] data) {
        final String hex = ByteUtils.byteToString(data);
        if (code == 0 && !TextUtils.isEmpty(hex)) {
            final List<String> strs = StringUtil.getStrList(hex, 2);
            if (strs.size() > 19) {//过滤非本协议语句
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        getDevicesData(strs);
                    }
                });
            }
        }
    }

    /**
     * Every completed write, whether the range query or a start-read, is followed by one read of
     * the reply.
     */
    @Override
    public void onSendData(int request, int code) {
        readDataDevices();
    }
}
