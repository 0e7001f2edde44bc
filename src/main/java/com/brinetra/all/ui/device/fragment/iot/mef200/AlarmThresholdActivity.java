/*
 * Lets the user view and set HCHO and TVOC alarm thresholds for a device as two slider entries.
 * initData parses each gas's min, max and step from a JSON intent extra into integer slider limits
 * in thousandths. It then builds the list entries and places the initial thresholds passed as
 * float extras. A header switch, saved in SharedPref, controls whether entries can be selected and
 * expanded. When the user leaves, onBackPressed sends both current slider numbers to the connected
 * device over Bluetooth. A Bluetooth read answered with instruction 1 can also refill the sliders
 * from the device's reply.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.adapter.AlarmThresholdAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.model.SensorCalibrationModel;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmThresholdActivity extends BaseTitleActivity implements AlarmThresholdAdapter.OnSensorCalibration, BluetoothDataInfoCallBack {
    public static final String TAG = "AlarmThresholdActivity";
    /**
     * Set in onResume and paired with the stop time in onStop to record how long the page was
     * shown.
     */
    private long startClickTime;
    //闹钟

    @BindView(R.id.alarm)
    public ImageView mAlarm;
    //数据
    @BindArray(R.array.mef200_alarm_name)
    public String[] mName;

    /**
     * HCHO limits in thousandths of the JSON values (a max of 2 becomes 2000); the 1000 and 300
     * defaults remain only if parsing throws a JSONException.
     */
    private int mMaxValues = 1000;
    private int mMinValues = 300;

    /**
     * Same scaling as mMaxValues and mMinValues, applied to TVOC.
     */
    private int mMaxValuesTvoc = 1000;
    private int mMinValuesTvoc = 300;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private AlarmThresholdAdapter mAdapter;
    private JSONObject jsonObject;
    /**
     * Value span max minus min in the JSON units, for HCHO and TVOC; setData divides by these to
     * map a reading onto the slider.
     */
    double maxMin;
    double maxMinTvoc;
    /**
     * Slider step in slider units, computed by getStep.
     */
    int step1;
    int step1Tvoc;

    /**
     * Converts a step in value units to slider units using the ratio of slider span to value span;
     * for example, a slider span of 2000 over values 0 to 2 with step 0.01 gives (int)(2000 * 0.01
     * / 2) = 10.
     */
    int getStep(int sliderSpan, double valueSpan, double step) {
        return (int) (sliderSpan * step / valueSpan);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            String push = getIntent().getStringExtra("mef200_manager_alarm");
            // Expects an object holding HCHO and TVOC sub-objects, each with min, max and step; a
            // missing key makes optDouble return NaN, which casts to 0.
            jsonObject = new JSONObject(push);
            JSONObject json = jsonObject.optJSONObject("HCHO");
            double min = json.optDouble("min");
            double max = json.optDouble("max");
            double step = json.optDouble("step");
            maxMin = max * 1.0 - min * 1.0;
            mMaxValues = (int) (max * 1000);
            mMinValues = (int) (min * 1000);
            step1 = getStep(mMaxValues - mMinValues, maxMin, step);
            JSONObject json1 = jsonObject.optJSONObject("TVOC");
            Double min2 = json1.optDouble("min");
            Double max2 = json1.optDouble("max");
            Double step2 = json1.optDouble("step");
            maxMinTvoc = max2 * 1.0 - min2 * 1.0;
            mMaxValuesTvoc = (int) (max2 * 1000);
            mMinValuesTvoc = (int) (min2 * 1000);
            step1Tvoc = getStep(mMaxValuesTvoc - mMinValuesTvoc, maxMinTvoc, step2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsing must finish before getData runs below, because getData reads the limits and
        // steps computed above.
        getTitleTextView().setText(R.string.mef200_manager_alarm_title);
        mAlarm.setOnClickListener(this);
        // Restores the switch state saved by onClick, off by default.
        mAlarm.setSelected(SharedPref.getInstance(this).getBoolean("alarm_threshold_switch", false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlarmThresholdAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());

        // Runs after the adapter is filled because setData writes into entries 0 and 1; missing
        // extras fall back to 0.5.
        setData(getIntent().getFloatExtra("mef200_alarm_hcho", 0.5f), getIntent().getFloatExtra("mef200_alarm_tvoc", 0.5f));
    }

    /**
     * Maps the HCHO and TVOC readings onto the sliders by scaling each by slider span over value
     * span; with limits 0 and 2000 over a value span of 2, a reading of 0.5 gives 500. Needs at
     * least two adapter entries.
     */
    public void setData(float hcho, float tvoc) {
        Log.d("ALARm", hcho + "////" + tvoc);
        SensorCalibrationModel model = mAdapter.getData().get(0);
        model.setNumber((int) (hcho * (mMaxValues - mMinValues) / maxMin));
        SensorCalibrationModel model1 = mAdapter.getData().get(1);
        model1.setNumber((int) (tvoc * (mMaxValuesTvoc - mMinValuesTvoc) / maxMinTvoc));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one list entry per alarm name: the first for HCHO, the rest for TVOC.
     */
    private List<SensorCalibrationModel> getData() {
        List<SensorCalibrationModel> data = new ArrayList<>();
        SensorCalibrationModel model;
        // The name array must hold at least two names, since setData, getDevicesInfo and
        // onBackPressed read entries 0 and 1.
        for (int i = 0; i < mName.length; i++) {
            if (i == 0) {
                model = new SensorCalibrationModel();
                model.setName(mName[i]);
                // Starts at half the upper limit, which setData then overwrites during initData;
                // Max holds the slider span and Mix the lower limit.
                model.setNumber(mMaxValues / 2);
                model.setMax(mMaxValues - mMinValues);
                model.setMix(mMinValues);
                model.setUnit("ppm");
                model.setStep(step1);
                model.setOpen(false);
                // Selection copies the header switch state at the time the list is built.
                model.setSelect(mAlarm.isSelected());
                model.setExpand(true);
                data.add(model);
            } else {
                model = new SensorCalibrationModel();
                model.setName(mName[i]);
                model.setNumber(mMaxValuesTvoc / 2);
                model.setMax(mMaxValuesTvoc - mMinValuesTvoc);
                model.setMix(mMinValuesTvoc);
                model.setUnit("ppm");
                model.setStep(step1Tvoc);
                model.setOpen(false);
                model.setSelect(mAlarm.isSelected());
                model.setExpand(true);
                data.add(model);
            }
        }
        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the visit window from onResume to now under this page name.
        MailPoint.savePageData(1, "Page_Manage_AlarmRange", "", "MEF200", startClickTime, System.currentTimeMillis());
    }

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_alarm_threshold;
    }

    @Override
    public void onClick(View view) {
        // Back arrow: onBackPressed writes both thresholds to the device before the page finishes.
        if (view == getLeftLL()) {
            onBackPressed();
            finish();
        }
        if (view == mAlarm) {
            // Flips and saves the switch, then updates each entry: an expanded entry has its
            // selection flipped, a collapsed one is deselected, and every entry's open flag
            // follows the switch.
            mAlarm.setSelected(!mAlarm.isSelected());
            SharedPref.getInstance(this).putBoolean("alarm_threshold_switch", mAlarm.isSelected());
            for (SensorCalibrationModel model :
                    mAdapter.getData()) {
                model.setSelect(model.isExpand() ? !model.isSelect() : false);
                model.setOpen(mAlarm.isSelected());
            }
            // Passes the same list back to make the adapter redraw.
            mAdapter.setData(mAdapter.getData());
        }
    }

    @Override
    public void onAddListener(int position) {

    }

    @Override
    public void onReduceListener(int position) {

    }

    @Override
    public void onItemListener(int position) {
        // Taps are ignored while the switch is off; otherwise the tapped entry's selection and
        // expansion both toggle.
        if (mAlarm.isSelected()) {
            mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
            mAdapter.getData().get(position).setExpand(!mAdapter.getData().get(position).isExpand());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendData(int code, int instruction) {


    }


    /**
     * Asks the current device for info with instruction 1; the reply arrives in onResponse through
     * this callback.
     */
    private void readDevicesInfo() {
        BluetoothUtil.getInstance().
                deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, this, null);

    }

    @Override
    public void onResponse(int code, int instruction, byte[] data) {
        // Only code 0 is handled: the bytes become a string, which is split into a list that
        // getDevicesInfo reads by index.
        if (code == 0) {
            String sreialNum = ByteUtils.byteToString(data);
            LogUtils.d("devuser", "data:" + sreialNum);
            Log.d("devuser", "data:" + sreialNum);
            // Instruction 1 matches the request sent by readDevicesInfo; an empty string is
            // skipped.
            if (instruction == 1) {
                if (!TextUtils.isEmpty(sreialNum)) {
                    List<String> list = StringUtil.getStrList(sreialNum, 2);
                    LogUtils.d("devuser", "list:" + JSON.toJSONString(list));
                    Log.d("devuser", "list:" + JSON.toJSONString(list));
                    getDevicesInfo(list);
                }
            }
        }
    }


    /**
     * Reads HCHO from list entries 6 and 7 and TVOC from entries 8 and 9, so the list needs at
     * least ten entries.
     */
    private void getDevicesInfo(List<String> list) {
        float hcho;
        float tvoc;
        String hchoStart = list.get(6);
        String hchoEnd = list.get(7);
        String tvocStart = list.get(8);
        String tvocEnd = list.get(9);
        // When end minus start, each parsed by getHexDataInteger, is zero or less, the value is
        // that difference over 1000 (equal values give 0); otherwise ConnectUtil.getHexData
        // combines the two strings.
        if ((ConnectUtil.getHexDataInteger(hchoEnd) - ConnectUtil.getHexDataInteger(hchoStart)) <= 0) {
            hcho = (ConnectUtil.getHexDataInteger(hchoEnd) - ConnectUtil.getHexDataInteger(hchoStart)) * 1.0f / 1000;
        } else {
            hcho = ConnectUtil.getHexData(hchoStart, hchoEnd);
        }
        if ((ConnectUtil.getHexDataInteger(tvocEnd) - ConnectUtil.getHexDataInteger(tvocStart)) <= 0) {
            tvoc = (ConnectUtil.getHexDataInteger(tvocEnd) - ConnectUtil.getHexDataInteger(tvocStart)) * 1.0f / 1000;
        } else {
            tvoc = ConnectUtil.getHexData(tvocStart, tvocEnd);
        }
        LogUtils.d("devuser", "hcho:" + hcho);
        LogUtils.d("devuser", "tvoc:" + tvoc);
        mAdapter.getData().get(0).setNumber((int) (hcho * (mMaxValues)));
        mAdapter.getData().get(1).setNumber((int) (tvoc * mMaxValues));
        // Redraws the list with the new numbers.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "_fun#onBackPressed:" + "getData().get(0) = " + mAdapter.getData().get(0).getNumber() + "getData().get(1) = " + mAdapter.getData().get(1).getNumber());
        // Sends the HCHO and then the TVOC slider number as two writes with instruction 4 before
        // super closes the page, so the values last shown are the ones written.
        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(), ConnectUtil.setAlarmThresholdHcho(mAdapter.getData().get(0).getNumber()), 4, this);
        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(), ConnectUtil.setAlarmThresholdTvoc(mAdapter.getData().get(1).getNumber()), 4, this);
        super.onBackPressed();
    }
}
