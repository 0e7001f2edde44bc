/*
 * Turns readings of five quantities, keyed 0 to 4, into the detail screen's text and line chart.
 * The file's own comments name these quantities formaldehyde, TVOC, PM2.5, temperature and
 * humidity. setCurrData records one snapshot of all five readings into the view's mList every
 * currGetTime calls, then redraws the chart through initLineChart. showAvg and showMax read that
 * same mList. showOverStandardValue, showDayValue and showOverCityValue each write one computed
 * value into a fixed slot of mTextViewList, and showOverCityValue fills its slot only after
 * initSettings has loaded thresholds.
 */
package com.brinetra.all.present.device.fragment.iot.mex10ble;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.model.Mex10BleSettingsModel;
import com.brinetra.all.model.Mex10BleXValueModel;
import com.brinetra.all.model.Mex10LineChartModel;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleDataDetailActivity;
import com.brinetra.all.util.CalendarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view must expose mUnit, mValue, mTextViewList with at least five entries, mList, mLineChart,
 * currNumberTime and currGetTime. Slots 0 to 4 of mTextViewList receive average, over-limit
 * percentage, city comparison, daily intake and maximum.
 */
public class Mex10BleDataDetailP extends XPresent<Mex10BleDataDetailActivity>{

    /**
     * Per-quantity threshold lists, read only by showOverCityValue.
     */
    private Mex10BleSettingsModel mModel;

    /**
     * Gives one or two decimals: 0.123 becomes "0.12" and 5 becomes "5.0". Used for types 0 to 2
     * and for daily intake.
     */
    private DecimalFormat df = new DecimalFormat("0.0#");

    /**
     * Gives no decimals: 23.6 becomes "24". Used for types 3 and 4 and for percentages.
     */
    private DecimalFormat df1 = new DecimalFormat("#");

    /**
     * The three chart buffers are owned by this presenter and refilled on every initLineChart
     * call: x labels, the two-entry y range, and point data by index.
     */
    private List<Mex10BleXValueModel> xValue = new ArrayList<>();

    private List<Float> yValue = new ArrayList<>();

    private Map<Integer, Mex10LineChartModel> value = new HashMap<>();

    /**
     * 读取阈值配置
     */
    public void initSettings() {
        // Settings are stored as JSON under the class's simple name. If nothing is stored, mModel
        // stays null and showOverCityValue leaves its text unchanged.
        String json = SharedPref.getInstance(getV())
                .getString(Mex10BleSettingsModel.class.getSimpleName(), "");
        if (!TextUtils.isEmpty(json)) {
            mModel = JSON.parseObject(json, Mex10BleSettingsModel.class);
        }
    }

    /**
     * 设置值
     * @param type
     * @param value
     */
    public void setData(int type, float value) {
        // Types 0 to 2 show up to two decimals; any higher type is rounded to an integer.
        String number = (type <= 2) ? df.format(value) : df1.format(value);
        // For type 4, "%" is passed ahead of mUnit[4] as a literal argument, so the displayed unit
        // text starts with "%".
        String values = String.format(getV().getString(R.string.mex10ble_control_values),
                number, (type == 4) ? "%" + getV().mUnit[type] : getV().mUnit[type]);
        Spannable spannableString = new SpannableString(values);
        if (type == 0 || type == 1 || type == 2) {
            // The span stops mUnit[type].length() characters before the end. When the template
            // ends with the unit, only the text before it is drawn at 30dip.
            spannableString.setSpan(new AbsoluteSizeSpan(30, true),
                    0 , values.length() - getV().mUnit[type].length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else if(type == 3 || type == 4) {
            // For temperature and humidity the whole string, unit included, is drawn at 30dip.
            spannableString.setSpan(new AbsoluteSizeSpan(30, true),
                    0 , values.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        getV().mValue.setText(spannableString);
    }

    /**
     * 超标率
     */
    public void showOverStandardValue(int type, float value) {
        // 超标率
        float overStandardValue = 0;
        // The result is the percentage above the limit, rounded to an integer. For example, type 0
        // at 0.12 gives (0.12 - 0.08) / 0.08 * 100 = 50, shown as "50%" in slot 1. Types 3 and 4
        // keep 0 and show "0%".
        if (type == 0) {
            if (value <= 0.08f) {
                overStandardValue = 0;
            } else {
                // (实时浓度-国标限值）/国标限值*100%
                overStandardValue = ((value - 0.08f) / 0.08f) * 100;
            }
        } else if (type == 1) {
            if (value <= 1.5f) {
                overStandardValue = 0;
            } else {
                // (实时浓度-国标限值）/国标限值*100%
                overStandardValue = ((value - 1.5f) / 1.5f) * 100;
            }
        } else if (type == 2) {
            if (value <= 200f) {
                overStandardValue = 0;
            } else {
                // (实时浓度-国标限值）/国标限值*100%
                overStandardValue = ((value - 200f) / 200f) * 100;
            }
        }
        // 只保留整数
        getV().mTextViewList.get(1).setText(String.format("%s%%", df1.format(overStandardValue)));
    }

    /**
     * 获取日吸入量
     * @param value
     */
    public void showDayValue(int type, float value) {
        double dayValue = 0;

        if (type == 0) {
            // 甲醛
            /**
             * E日=30.24*（甲醛实时测量值-0.05）^1.1mg
             * 甲醛实时测量值低于0.05视为0值
             */
            if (value >= 0.05) {
                // A reading of 0.15 gives 30.24 * 0.1^1.1 ≈ 30.24 * 0.0794 ≈ 2.40, shown as
                // "2.4mg".
                dayValue = 30.24 * Math.pow((value - 0.05), 1.1);
            } else {
                dayValue = 0;
            }
        } else if (type == 1) {
            // TVOC(甲苯当量)
            /**
             * E日=30.24*（TVOC实时测量值-0.05）^1.1mg
             * TVOC实时测量值低于0.05视为0值
             */
            if (value >= 0.05) {
                dayValue = 30.24 * Math.pow((value - 0.05), 1.1);
            } else {
                dayValue = 0;
            }
        } else if (type == 2) {
            // PM2.5（μg/立方米）
            /**
             * E日=30.24 * （PM2.5实时测量值）^1.05μg
             */
            dayValue = 30.24 * Math.pow(value, 1.05);
        }
        // Types 3 and 4 keep 0 and show "0.0mg". Only PM2.5 is labelled "ug".
        getV().mTextViewList.get(3).setText(String.format("%s%s", df.format(dayValue), (type == 2) ? "ug" : "mg"));
    }

    /**
     * 室外超过该城市
     */
    public void showOverCityValue(int type, float value) {
        if (mModel == null) {
            return;
        }
        // 超过城市
        String overCityValue = "99%";
        // Each settings list is read as ascending thresholds. A value at or below the first gives
        // the first locate; a value above entry i and at or below entry i+1 gives locate i+1; a
        // value at or above the last gives the last. A value equal to an inner threshold gives
        // that threshold's locate. An empty list keeps "99%", and so does a parse error, since
        // the catch below handles it.
        try {
            if (type == 0) {
                // With thresholds 0.05, 0.1, 0.2 and locates A, B, C, a reading of 0.03 gives A,
                // 0.08 gives B, 0.15 gives C and 0.25 gives C.
                for (int i = 0; i < mModel.getCh2o().size(); i++) {
                    if (i == 0 && value <= Float.parseFloat(mModel.getCh2o().get(i).getValue())) {
                        overCityValue = mModel.getCh2o().get(i).getLocate();
                        break;
                    } else if (i < mModel.getCh2o().size() - 1
                            && value > Float.parseFloat(mModel.getCh2o().get(i).getValue())
                            && value <= Float.parseFloat(mModel.getCh2o().get(i + 1).getValue())) {
                        overCityValue = mModel.getCh2o().get(i + 1).getLocate();
                        break;
                    } else if (i == mModel.getCh2o().size() - 1
                            && value >= Float.parseFloat(mModel.getCh2o().get(i).getValue())) {
                        overCityValue = mModel.getCh2o().get(i).getLocate();
                        break;
                    }
                }
            } else if (type == 1) {
                for (int i = 0; i < mModel.getTvoc().size(); i++) {
                    if (i == 0 && value <= Float.parseFloat(mModel.getTvoc().get(i).getValue())) {
                        overCityValue = mModel.getTvoc().get(i).getLocate();
                        break;
                    } else if (i < mModel.getTvoc().size() - 1
                            && value > Float.parseFloat(mModel.getTvoc().get(i).getValue())
                            && value <= Float.parseFloat(mModel.getTvoc().get(i + 1).getValue())) {
                        overCityValue = mModel.getTvoc().get(i + 1).getLocate();
                        break;
                    } else if (i == mModel.getTvoc().size() - 1
                            && value >= Float.parseFloat(mModel.getTvoc().get(i).getValue())) {
                        overCityValue = mModel.getTvoc().get(i).getLocate();
                        break;
                    }
                }
            } else if (type == 2) {
                for (int i = 0; i < mModel.getPm().size(); i++) {
                    if (i == 0 && value <= Float.parseFloat(mModel.getPm().get(i).getValue())) {
                        overCityValue = mModel.getPm().get(i).getLocate();
                        break;
                    } else if (i < mModel.getPm().size() - 1
                            && value > Float.parseFloat(mModel.getPm().get(i).getValue())
                            && value <= Float.parseFloat(mModel.getPm().get(i + 1).getValue())) {
                        overCityValue = mModel.getPm().get(i + 1).getLocate();
                        break;
                    } else if (i == mModel.getPm().size() - 1
                            && value >= Float.parseFloat(mModel.getPm().get(i).getValue())) {
                        overCityValue = mModel.getPm().get(i).getLocate();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A null threshold list fails on size() and also ends here, leaving "99%".
            e.printStackTrace();
        }

        // The city comparison goes to slot 2.
        getV().mTextViewList.get(2).setText(String.format("%s", overCityValue));
    }

    /**
     * 隐藏所有布局
     */
    public void hideLayouts(List<RelativeLayout> list) {
        // An empty list hides nothing.
        for (RelativeLayout layout: list) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Averages the stored readings of the chosen type from mList and writes the result to slot 0.
     * The current value is used only as a fallback.
     */
    public void showAvg(int type, float value) {
        // 平均值
        float avg = 0;
        for (int i = 0; i < getV().mList.size(); i++) {
            avg = avg + getV().mList.get(i).get(type).getValues();
        }
        // A zero sum covers an empty mList, all-zero readings, or positive and negative
        // temperatures that cancel; each of these shows the current value instead. For example,
        // stored readings 0.06 and 0.10 sum to 0.16 and average to "0.08ug/L".
        if (avg != 0) {
            avg = avg / getV().mList.size();
        } else {
            avg = value;
        }
        // Types 0 to 2 share the "ug/L" label.
        if (type <= 2) {
            getV().mTextViewList.get(0).setText(String.format("%sug/L", df.format(avg)));
        } else if (type == 3) {
            getV().mTextViewList.get(0).setText(String.format("%s℃", df1.format(avg)));
        } else if (type == 4) {
            getV().mTextViewList.get(0).setText(String.format("%s%s", df1.format(avg), "%RH"));
        }
    }

    /**
     * Finds the largest stored reading of the chosen type and writes it to slot 4.
     */
    public void showMax(int type, float value) {
        // 最大值
        float max = 0;
        // Starting from the first stored reading lets all-negative temperatures give a correct
        // maximum. The current value counts only when nothing is stored.
        if (getV().mList.size() > 0) {
            max = getV().mList.get(0).get(type).getValues();
        } else {
            max = value;
        }
        for (int i = 0; i < getV().mList.size(); i++) {
            TypeModel typeModel = getV().mList.get(i).get(type);
            if (max < typeModel.getValues()) {
                max = typeModel.getValues();
            }
        }
        if (type <= 2) {
            getV().mTextViewList.get(4).setText(String.format("%sug/L", max == 0 ? "0.0" : df.format(max)));
        } else if (type == 3) {
            getV().mTextViewList.get(4).setText(String.format("%s℃", max == 0 ? "0" : df1.format(max)));
        } else if (type == 4) {
            getV().mTextViewList.get(4).setText(String.format("%s%s", max == 0 ? "0" : df1.format(max), "%RH"));
        }
    }

    /**
     * Records all five readings together, but only once every currGetTime calls. The type argument
     * chooses which quantity the chart shows.
     */
    public void setCurrData(int type, float ch2o, float tvoc, float pm25, float temp, float humidity) {
        // The counter must be positive before the call: a sample is taken only when the decrement
        // reaches exactly zero. With currGetTime = 5, every fifth call records a sample.
        getV().currNumberTime--;
        if (getV().currNumberTime != 0) {
            return;
        }
        // All five entries share this millisecond timestamp, so chart labels match across types.
        long time = new Date().getTime();
        // Keys 0 to 4 are the type codes that showAvg, showMax and initLineChart look up. A type
        // outside that range would make get(type) return null.
        Map<Integer, TypeModel> map = new HashMap();

        TypeModel ch2oModel = new TypeModel();
        ch2oModel.setValues(ch2o);
        ch2oModel.setTime(time);
        map.put(0, ch2oModel);

        TypeModel tvocModel = new TypeModel();
        tvocModel.setValues(tvoc);
        tvocModel.setTime(time);
        map.put(1, tvocModel);

        TypeModel pm25Model = new TypeModel();
        pm25Model.setValues(pm25);
        pm25Model.setTime(time);
        map.put(2, pm25Model);

        TypeModel tempModel = new TypeModel();
        tempModel.setValues(temp);
        tempModel.setTime(time);
        map.put(3, tempModel);

        TypeModel humidityModel = new TypeModel();
        humidityModel.setValues(humidity);
        humidityModel.setTime(time);
        map.put(4, humidityModel);

        // mList grows by one map per sample; nothing here removes entries.
        getV().mList.add(map);

        // 加载数据
        initLineChart(type, getV().mList);
        // Restarting the countdown here means the next sample comes after another currGetTime
        // calls.
        getV().currNumberTime = getV().currGetTime;
    }

    /**
     * 加载折线图数据
     */
    public void initLineChart(int type, List<Map<Integer, TypeModel>> list) {
        // The buffers are fields reused across calls, so clearing them first stops points from an
        // earlier type or sample set from mixing in.
        xValue.clear();
        yValue.clear();
        value.clear();

        float maxValue = 0;
        // The highest reading starts from the first entry rather than zero, so negative values are
        // compared correctly.
        if (list.size() > 0) {
            maxValue = list.get(0).get(type).getValues();
        }
        for(int i = 0; i < list.size(); i++) {
            TypeModel model = list.get(i).get(type);

            // Each x entry carries index i and the timestamp in whole seconds, as the int
            // CalendarUtil receives.
            xValue.add(new Mex10BleXValueModel(i, CalendarUtil.parseLongToString(getV(),
                    (int)(model.getTime() / 1000L)), true));
            if (maxValue < model.getValues()) {
                maxValue = model.getValues();
            }
            Mex10LineChartModel chartModel = new Mex10LineChartModel();
            // Each point is graded 1 to 3 by the matching helper below. A type outside 0 to 4
            // leaves the grade unset.
            if (type == 0) {
                // 甲醛
                chartModel.setType(getHchoState(model.getValues()));
            } else if (type == 1) {
                // TVOC
                chartModel.setType(getTvocState(model.getValues()));
            } else if (type == 2){
                // PM2.5（μg/立方米）
                chartModel.setType(getPmState(model.getValues()));
            } else if (type == 3) {
                // 温度
                chartModel.setType(getTempState(model.getValues()));
            } else if (type == 4) {
                // 湿度
                chartModel.setType(getHumidityState(model.getValues()));
            }
            chartModel.setDataType(type);
            chartModel.setValue(model.getValues());
            // Keys run 0 to size - 1, matching each point's position in xValue.
            value.put(i, chartModel);
        }

        // The y axis always starts at 0 and tops out at the larger of the highest reading and the
        // type's default (0.08, 1.5, 200, 32, 80). For example, PM2.5 peaking at 150 gives 0 to
        // 200, and peaking at 260 gives 0 to 260.
        if (maxValue == 0) {
            if (type == 0) {
                yValue.add(0f);
                yValue.add(0.08f);
            } else if (type == 1) {
                yValue.add(0f);
                yValue.add(1.5f);
            } else if (type == 2) {
                yValue.add(0f);
                yValue.add(200f);
            } else if (type == 3) {
                yValue.add(0f);
                yValue.add(32f);
            } else if (type == 4) {
                yValue.add(0f);
                yValue.add(80f);
            }
        } else {
            if (type == 0) {
                yValue.add(0f);
                yValue.add((maxValue > 0.08f) ? maxValue : 0.08f);
            } else if (type == 1) {
                yValue.add(0f);
                yValue.add((maxValue > 1.5f) ? maxValue : 1.5f);
            } else if (type == 2) {
                yValue.add(0f);
                yValue.add((maxValue > 200f) ? maxValue : 200f);
            } else if (type == 3) {
                yValue.add(0f);
                yValue.add((maxValue > 32f) ? maxValue : 32f);
            } else if (type == 4) {
                yValue.add(0f);
                yValue.add((maxValue > 80f) ? maxValue : 80f);
            }
        }

        // The chart receives this presenter's own buffer instances, which the next call clears and
        // refills.
        getV().mLineChart.setValue(type, value, xValue, yValue, false, 0);
    }

    /**
     * 甲醛
     * <= 0.08       正常
     * <= 0.084      轻度超标
     * > 0.084       超标
     * @param mHchoValue 甲醛实时浓度值
     */
    private int getHchoState(float mHchoValue) {
        // Grades 1 to 3, where 1 is best; the chart colours points by this grade.
        if (mHchoValue <= 0.08f) {
            // 甲醛正常
            return 1;
        }
        // A reading of 0.083 is 3.75% over the limit, so it gets 2. A reading of 0.09 is 12.5%
        // over, so it gets 3.
        if (mHchoValue > 0 && ((mHchoValue - 0.08f) / 0.08f) * 100 < 5) {
            // 轻度超标
            return 2;
        }
        return 3;
    }

    /**
     * 湿度
     * < 20%         干燥
     * >= 20%，< 30% 适宜
     * >= 30%       潮湿
     * @param mHumidityValue 湿度实时浓度
     */
    private int getHumidityState(float mHumidityValue) {
        // Humidity grades run the other way: the driest readings get 3 and readings of 30 or above
        // get 1.
        if (mHumidityValue < 20f) {
            // 干燥；最差
            return 3;
        } else if(mHumidityValue >= 20f && mHumidityValue < 30f) {
            // 适宜
            return 2;
        } else if(mHumidityValue >= 30f) {
            // 潮湿；
            return 1;
        }
        // Only NaN, which fails every comparison above, reaches this return.
        return 1;
    }

    /**
     * PM2.5
     * <= 200        正常
     * <= 210        轻度超标
     * > 210         超标
     * @param mPmValue PM2.5实时测量值
     */
    private int getPmState(float mPmValue) {
        // A reading of 205 is 2.5% over the limit, so it gets 2. A reading of 215 is 7.5% over, so
        // it gets 3.
        if (mPmValue <= 200) {
            // 正常
            return 1;
        }
        if (mPmValue > 0 && ((mPmValue - 200) / 200) * 100 < 5) {
            // 轻度超标
            return 2;
        } else {
            // 超标；最差
            return 3;
        }
    }

    /**
     * 温度
     * >= 18, < 28   舒适
     * >= 28, < 32   暖
     * >= 32         热
     * @param mTempValue 温度
     */
    private int getTempState(float mTempValue) {
        // Readings below 18 match none of the branches and fall through to the final return, so
        // they grade 1, the same as comfortable.
        if(mTempValue >= 18f && mTempValue < 28f) {
            // 舒适；最好
            return 1;
        } else if(mTempValue >= 28f && mTempValue < 32f) {
            // 暖；
            return 2;
        } else if(mTempValue >= 32f) {
            // 热；最差
            return 3;
        }
        return 1;
    }

    /**
     * TVOC
     *
     * 这里只选用甲苯当量。
     *
     * <= 1.5        正常
     * <= 1.575      轻度超标
     * > 1.575       超标
     * @param mTvocValue TVOC实时测量值
     */
    private int getTvocState(float mTvocValue) {
        // A reading of 1.55 is about 3.3% over the limit, so it gets 2. A reading of 1.6 is about
        // 6.7% over, so it gets 3.
        if (mTvocValue <= 1.5f) {
            // 正常
            return 1;
        }
        if (mTvocValue > 0 && ((mTvocValue - 1.5f) / 1.5f) * 100 < 5) {
            // 轻度超标
            return 2;
        } else {
            // 超标；最差
            return 3;
        }
    }
}
