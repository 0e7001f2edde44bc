/*
 * Turns per-day history records from the device into chart rows and draws them, and builds the
 * request frames for day, week or month history. initList picks a slot width from the view's
 * timeType. assembleData walks each date in the period and decodes one record per slot into five
 * values. getHistoryData stamps those values with a time and appends them to the view's mList.
 * initLineChart then reads one of the five values from every row, labels the x axis by timeType,
 * sizes the y axis and passes it all to the view's chart.
 */
package com.brinetra.all.present.device.fragment.iot.mex10ble;

import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.model.Mex10Bean;
import com.brinetra.all.model.Mex10BleXValueModel;
import com.brinetra.all.model.Mex10LineChartModel;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleHistoryActivity;
import com.brinetra.all.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mex10BleHistoryP extends XPresent<Mex10BleHistoryActivity> {
    public int DAY_WRITE_NUMBER = 4;
    public int DAY_READ_NUMBER = 17;
    public int DAY_READ_NUMBER_AGAIN = 9;

    public int WEEK_WRITE_NUMBER = 7;
    public int WEEK_READ_NUMBER = 13;

    public int MONTH_WRITE_NUMBER = 30;
    public int MONTH_READ_NUMBER = 4;

    /**
     * Chart buffers shared by every call of initLineChart(int, List); that method clears all three
     * first, so they hold only the latest drawing's data.
     */
    private List<Mex10BleXValueModel> xValue = new ArrayList<>();
    private List<Float> yValue = new ArrayList<>();
    private Map<Integer, Mex10LineChartModel> value = new HashMap<>();

    public void resetTimeType(int timeType) {
        // The time is reset to now before the label is formatted, so switching period always
        // returns to the current day, week or month; a timeType other than 0 to 2 leaves icon and
        // label unchanged but still refetches.
        getV().currDayTime = new Date().getTime();
        if (timeType == 0) {
            getV().mTimeType.setImageBitmap(getV().btDay);
            getV().mTime.setText(Kits.Date.getMd1(getV().currDayTime));
        } else if (timeType == 1) {
            getV().mTimeType.setImageBitmap(getV().btWeek);
            getV().mTime.setText(Kits.Date.getWeekFirstAndLastDay(getV().currDayTime));
        } else if (timeType == 2) {
            getV().mTimeType.setImageBitmap(getV().btMonth);
            getV().mTime.setText(Kits.Date.getYm(getV().currDayTime));
        }
        getV().getDeviceData();
    }

    public void resetType(int type) {
        // Exactly one tab ends up selected: all are cleared, then the one at index type is set.
        // type must be a valid index into both mTextViews and mChartUnit.
        for (TextView textView : getV().mTextViews) {
            textView.setSelected(false);
        }
        getV().mTextViews.get(type).setSelected(true);
        getV().mTvUnit.setText(getV().mChartUnit[type]);
        // Redraws from the rows already in mList; no new data is read.
        initLineChart(type, getV().mList);
    }

    /**
     * Only logs each map in every list as JSON; nothing is drawn.
     */
    public void initLineChart(Map<String, List<Map<String, Object>>> nHashMap) {
        for (String key : nHashMap.keySet()) {
            List<Map<String, Object>> nValue = nHashMap.get(key);
            for (int i = 0; i < nValue.size(); i++) {
                LogUtils.e("initLineChart = " + new Gson().toJson(nValue.get(i)));
            }
        }
    }

    public void initList(Map<String, Map<Integer, Mex10Bean>> nMap) {
        // Slot widths are 5 for a day, 30 for a week and 120 for a month; assembleData turns these
        // into 144, 24 and 6 slots per date.
        if (getV().timeType == 0) {
            assembleData(5, nMap);
        } else if (getV().timeType == 1) {
            assembleData(30, nMap);
        } else if (getV().timeType == 2) {
            assembleData(120, nMap);
        }
        // assembleData only appends to mList, so any rows already there are drawn along with the
        // new ones.
        initLineChart(getV().type, getV().mList);
    }

    private void assembleData(int types, Map<String, Map<Integer, Mex10Bean>> nMap) {
        // nums is the number of slots read per date; any width other than 5, 30 or 120 gives 0
        // slots and no rows.
        int nums = 0;
        if (types == 5) {
            nums = 12 * 12;
        } else if (types == 30) {
            nums = 24;
        } else if (types == 120) {
            nums = 6;
        }
        List<String> listDate = null;
        // The period's dates come from the view's currTime: one date for a day, seven for a week,
        // the month's day count for a month. timeType must be 0 to 2, since listDate stays null
        // otherwise.
        if (getV().timeType == 0) {
            listDate = Kits.Date.getDateList(getV().currTime, 1);
        } else if (getV().timeType == 1) {
            listDate = Kits.Date.getDateList(getV().currTime, 7);
        } else if (getV().timeType == 2) {
            listDate = Kits.Date.getDateList(getV().currTime, Kits.Date.getMonthDayCount(getV().currTime));
        }
        // mNumber counts slots across all dates, not per date, so getHistoryData can place each
        // row in the whole period; for a week, the second date's first slot is mNumber 24.
        int mNumber = 0;
        for (int i = 0; i < listDate.size(); i++) {
            //期间天数的数据集合
            Map<Integer, Mex10Bean> nMap0 = nMap.get(listDate.get(i));
            for (int j = 0; j < nums; j++) {
                float mDt1 = 0.0f;
                float mDt2 = 0.0f;
                float mDt3 = 0.0f;
                float mDt4 = 0.0f;
                float mDt5 = 0.0f;
                //当天期间有数据
                if (!(nMap0 == null || nMap0.isEmpty())) {
                    // Slot j looks up the record keyed j * types - 240; for width 5, slot 48 reads
                    // key 0 and slot 50 reads key 10, and for width 30, slot 8 reads key 0. A
                    // missing date or key leaves all five values at zero.
                    Mex10Bean mex10Bean = nMap0.get(j * types - 60 * 4);
                    if (mex10Bean != null) {
                        // Fields 5 to 12 are read, so data must hold at least 13 entries; fields 7
                        // to 12 are decoded in pairs with a third argument of 100, 100 and 1, and
                        // fields 6 and 5 singly.
                        List<String> item = mex10Bean.data;
                        String dt1 = item.get(7);
                        String dt2 = item.get(8);
                        String dt3 = item.get(9);
                        String dt4 = item.get(10);
                        String dt5 = item.get(11);
                        String dt6 = item.get(12);
                        String dt9 = item.get(6);
                        String dt10 = item.get(5);

                        mDt1 = ConnectUtil.getHexData(dt1, dt2, 100);
                        mDt2 = ConnectUtil.getHexData(dt3, dt4, 100);
                        // When field 9 is "FF", the second value is forced to 0 whatever
                        // getHexData returned.
                        mDt2 = "FF".equalsIgnoreCase(dt3) ? 0 : mDt2;
                        mDt3 = ConnectUtil.getHexData(dt5, dt6, 1);
                        mDt4 = ConnectUtil.getHexData(dt9);
                        mDt5 = ConnectUtil.getHexData(dt10);
                    }
                }
                // A row is appended for every slot, even when the date or record is missing, so
                // the chart always gets nums rows per date.
                getHistoryData(getV().timeType, mDt1, mDt2, mDt3, mDt4, mDt5, mNumber);
                mNumber++;
            }
        }
    }

    public void initLineChart(int type, List<Map<Integer, TypeModel>> mList) {
        // Clearing first keeps repeated calls, such as those from resetType, from stacking old
        // points on new ones.
        xValue.clear();
        yValue.clear();
        value.clear();
        float max = 0.0f;
        if (mList.size() > 0) {
            // max starts from the first row so the scan below finds the largest value of this
            // type; an empty list leaves max at 0. Every row must contain the key type.
            max = mList.get(0).get(type).getValues();
        }
        for (int i = 0; i < mList.size(); i++) {
            Map<Integer, TypeModel> item = mList.get(i);
            TypeModel nItem = item.get(type);
            // Day labels show the row's hour and minute, week labels the weekday name, month
            // labels a 1-based group number.
            String xValuesStr = Kits.Date.getHm(nItem.getTime());
            if (getV().timeType == 0) {
                xValuesStr = Kits.Date.getHm(nItem.getTime());
            } else if (getV().timeType == 1) {
                xValuesStr = getWeekName(nItem.getTime());
            } else if (getV().timeType == 2) {
                // Month labels advance every six rows: rows 0 to 5 read "1", rows 6 to 11 read
                // "2".
                xValuesStr = String.valueOf(i / 6 + 1);
            }
            Mex10BleXValueModel mex10BleXValueModel = new Mex10BleXValueModel(i, xValuesStr, false);
            xValue.add(mex10BleXValueModel);

            if (max < nItem.getValues()) {
                max = nItem.getValues();
            }
            Mex10LineChartModel mex10LineChartModel = new Mex10LineChartModel();
            mex10LineChartModel.setType(0);
            mex10LineChartModel.setDataType(type);
            mex10LineChartModel.setValue(nItem.getValues());
            // Points are keyed by row index, matching the index stored in each x value.
            value.put(i, mex10LineChartModel);
        }
        // The y axis always runs from 0 to the larger of max and a floor per type: 0.08, 1.5, 200,
        // 32 and 80 for types 0 to 4. For example, type 3 with max 36.5 gives 0 to 36.5, with max
        // 20 gives 0 to 32; a type outside 0 to 4 leaves yValue empty.
        if (max == 0.0f) {
            if (type == 0) {
                yValue.add(0.00f);
                yValue.add(0.08f);
            } else if (type == 1) {
                yValue.add(0.00f);
                yValue.add(1.50f);
            } else if (type == 2) {
                yValue.add(0.00f);
                yValue.add(200.00f);
            } else if (type == 3) {
                yValue.add(0.00f);
                yValue.add(32.00f);
            } else if (type == 4) {
                yValue.add(0.00f);
                yValue.add(80.00f);
            }
        } else {
            if (type == 0) {
                yValue.add(0.00f);
                yValue.add(max > 0.08f ? max : 0.08f);
            } else if (type == 1) {
                yValue.add(0.00f);
                yValue.add(max > 1.50f ? max : 1.50f);
            } else if (type == 2) {
                yValue.add(0.00f);
                yValue.add(max > 200.00f ? max : 200.00f);
            } else if (type == 3) {
                yValue.add(0.00f);
                yValue.add(max > 32.00f ? max : 32.00f);
            } else if (type == 4) {
                yValue.add(0.00f);
                yValue.add(max > 80.00f ? max : 80.00f);
            }
        }
        getV().mChart.setValue(type, value, xValue, yValue, true, getV().timeType);
    }

    private String getWeekName(long dt) {
        // Maps weekday numbers 1 to 6 to Monday to Saturday labels and 0 to Sunday; any other
        // number gives an empty label.
        if (Kits.Date.getWeek(dt) == 1) {
            return "周一";
        } else if (Kits.Date.getWeek(dt) == 2) {
            return "周二";
        } else if (Kits.Date.getWeek(dt) == 3) {
            return "周三";
        } else if (Kits.Date.getWeek(dt) == 4) {
            return "周四";
        } else if (Kits.Date.getWeek(dt) == 5) {
            return "周五";
        } else if (Kits.Date.getWeek(dt) == 6) {
            return "周六";
        } else if (Kits.Date.getWeek(dt) == 0) {
            return "周日";
        }
        return "";
    }

    public byte[] getDayByte(int index) {
        // The frame is a hex string of four fixed bytes, then year, month and day of currDayTime,
        // the index and a closing 00. Each %02x field stays one byte only for values 0 to 255;
        // month 12 is written as 0c.
        int year = Integer.parseInt(Kits.Date.getYy(getV().currDayTime));
        int month = Integer.parseInt(Kits.Date.getM(getV().currDayTime));
        int day = Integer.parseInt(Kits.Date.getD(getV().currDayTime));
        StringBuffer nBuffer = new StringBuffer();
        nBuffer.append("02");
        nBuffer.append("00");
        nBuffer.append("01");
        nBuffer.append("05");
        nBuffer.append(String.format("%02x", year));
        nBuffer.append(String.format("%02x", month));
        nBuffer.append(String.format("%02x", day));
        nBuffer.append(String.format("%02x", index));
        nBuffer.append("00");
        return ByteUtils.stringToBytes(nBuffer.toString());
    }

    public byte[] getWeekByte(int index) {
        // The date sent comes from getOldDate on the week's first day and index, not from
        // currDayTime; the index itself is not written, and the frame ends 00 01.
        long lastWeekMillis = Kits.Date.getOldDate(Kits.Date.getCurrTimeWeekFirst(getV().currDayTime), index);
        int year = Integer.parseInt(Kits.Date.getYy(lastWeekMillis));
        int month = Integer.parseInt(Kits.Date.getM(lastWeekMillis));
        int day = Integer.parseInt(Kits.Date.getD(lastWeekMillis));

        StringBuffer nBuffer = new StringBuffer();
        nBuffer.append("02");
        nBuffer.append("00");
        nBuffer.append("01");
        nBuffer.append("05");
        nBuffer.append(String.format("%02x", year));
        nBuffer.append(String.format("%02x", month));
        nBuffer.append(String.format("%02x", day));
        nBuffer.append("00");
        nBuffer.append("01");
        return ByteUtils.stringToBytes(nBuffer.toString());
    }

    public byte[] getMonthByte(int index) {
        // Year and month come from currDayTime, while only the day comes from getOldDate on the
        // first of the month and index; the frame ends 00 02.
        int year = Integer.parseInt(Kits.Date.getYy(getV().currDayTime));
        int month = Integer.parseInt(Kits.Date.getM(getV().currDayTime));
        long lastMonthMillis = Kits.Date.getOldDate(Kits.Date.getFirstOfMonth(getV().currDayTime), index);
        int day = Integer.parseInt(Kits.Date.getD(lastMonthMillis));

        StringBuffer nBuffer = new StringBuffer();
        nBuffer.append("02");
        nBuffer.append("00");
        nBuffer.append("01");
        nBuffer.append("05");
        nBuffer.append(String.format("%02x", year));
        nBuffer.append(String.format("%02x", month));
        nBuffer.append(String.format("%02x", day));
        nBuffer.append("00");
        nBuffer.append("02");
        return ByteUtils.stringToBytes(nBuffer.toString());
    }

    public void getHistoryData(int timeType, float mDt1, float mDt2, float mDt3, float mDt4, float mDt5, int mNumber) {
        // Builds one row of five TypeModels sharing one timestamp, keyed 0 to 4 in the order the
        // values are passed; initLineChart reads rows by these same keys.
        Map<Integer, TypeModel> timeMap = new HashMap<>();
        long times = 0;
        if (timeType == 0) {
            //当天开始时间戳+小时数的毫秒值（每6条数据为一小时）
            int num = mNumber / 6;
            // mNumber runs 0 to 143 here, so num tops out at 23. For example, mNumber 7 gives hour
            // 1.
            if (num > 24) {
                return;
            } else {
                times = getDayFirstLong(getV().currDayTime) + (num) * 60 * 60 * 1000;
            }
        } else if (timeType == 1) {
            //本周第一天时间戳+天数的毫秒值（每24条数据为一天）
            int num = mNumber / 24;
            // num is at most 6 (mNumber 167), and 6 × 86,400,000 = 518,400,000 fits in int. A num
            // of 25 or more would overflow int before the addition to the long.
            times = Kits.Date.getCurrTimeWeekFirst(getV().currDayTime) + num * 24 * 60 * 60 * 1000;
        } else if (timeType == 2) {
            //本月第一天按下标偏移
            if (mNumber / 6 > 31) {
                return;
            } else {
                // Every six rows share one offset, mNumber / 6, from the first of the month; rows
                // 6 to 11 use offset 1.
                times = Kits.Date.getOldDate(Kits.Date.getFirstOfMonth(getV().currDayTime), mNumber / 6);
            }
        }

        TypeModel itemStep = new TypeModel();
        itemStep.setValues(mDt1);
        itemStep.setTime(times);
        timeMap.put(0, itemStep);

        TypeModel itemBloodSugar = new TypeModel();
        itemBloodSugar.setValues(mDt2);
        itemBloodSugar.setTime(times);
        timeMap.put(1, itemBloodSugar);

        TypeModel itemBloodPressure = new TypeModel();
        itemBloodPressure.setValues(mDt3);
        itemBloodPressure.setTime(times);
        timeMap.put(2, itemBloodPressure);

        TypeModel itemTemperature = new TypeModel();
        itemTemperature.setValues(mDt4);
        itemTemperature.setTime(times);
        timeMap.put(3, itemTemperature);

        TypeModel itemHearRate = new TypeModel();
        itemHearRate.setValues(mDt5);
        itemHearRate.setTime(times);
        timeMap.put(4, itemHearRate);
        // Nothing here removes older rows from the view's list.
        getV().mList.add(timeMap);
    }

    //获取当天开始的时间
    public long getDayFirstLong(long mTime) {
        // Calendar uses the default time zone, so the result is local midnight of mTime's date.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(mTime));
        // 将时分秒,毫秒域清零
        c.set(c.HOUR_OF_DAY, 0);
        c.set(c.SECOND, 0);
        c.set(c.MINUTE, 0);
        c.set(c.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    //获取当天开始的时间
    public long getDayFirstLong() {
        // 获取当前时间
        Calendar c = Calendar.getInstance();
        // 将时分秒,毫秒域清零
        c.set(c.HOUR_OF_DAY, 0);
        c.set(c.SECOND, 0);
        c.set(c.MINUTE, 0);
        c.set(c.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
