/*
 * Shows and edits the HCHO and TVOC alarm thresholds of an MEF200 device as two slider rows in a
 * RecyclerView. initData reads each gas's min, max and step from the JSON in the intent and scales
 * ppm by 1000 into integer slider units. It then builds the rows with getData and positions them
 * from the float thresholds passed in the intent. The alarm image toggles and persists a master
 * switch and updates each row's select and open flags. On back, both row values are written to the
 * device over Bluetooth, and a code-1 Bluetooth read reply can overwrite them. Time on screen is
 * recorded from onResume to onStop.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200DT;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.SensorCalibrationModel;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * mef200的报警阈值设置
 */
public class AlarmThresholdDTActivity extends BaseTitleActivity implements AlarmThresholdAdapter.OnSensorCalibration, BluetoothDataInfoCallBack {


    public static final String TAG = "AlarmThresholdDTActivity";
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.alarm)
    public ImageView mAlarm;

    /**
     * Row labels; getData builds one row per name, the first for HCHO and every later one for
     * TVOC. setData, getDevicesInfo and onBackPressed need at least two.
     */
    @BindArray(R.array.mef200_alarm_name)
    public String[] mName;

    private AlarmThresholdAdapter mAdapter;

    /**
     * Parsed intent JSON; it must hold HCHO and TVOC objects, each with min, max and step keys.
     */
    private JSONObject jsonObject;
    @Override
    protected int getContentResId() {
        return R.layout.activity_alarm_threshold_dt;
    }

    /**
     * The range and step fields must be filled before getData runs, because getData copies them
     * into the rows it builds.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        try {
            String json = getIntent().getStringExtra("mef200_manager_alarm");
            jsonObject = new JSONObject(json);


            JSONObject hcho = jsonObject.optJSONObject("HCHO");
            double hchoMin = hcho.optDouble("min");
            double hchoMax = hcho.optDouble("max");
            double hchoStep = hcho.optDouble("step");
            // HCHO range in ppm; setData divides by it to turn a ppm value into slider units.
            maxMin = hchoMax - hchoMin;

            // Slider units are thousandths of a ppm, truncated to int: a max of 1.0 ppm gives
            // 1000, and a min of 0.25 gives 250.
            mMaxValues = (int) (hchoMax * 1000);
            mMinValues = (int) (hchoMin * 1000);

            // Example: with min 0, max 1 and step 0.01, the call is getStep(1000, 1.0, 0.01),
            // which gives 10 slider units per step.
            step1 = getStep(mMaxValues - mMinValues, maxMin, hchoStep);
            JSONObject tvoc = jsonObject.optJSONObject("TVOC");
            Double tvocMin = tvoc.optDouble("min");
            Double tvocMax = tvoc.optDouble("max");
            Double tvocStep = tvoc.optDouble("step");
            maxMinTvoc = tvocMax - tvocMin;
            mMaxValuesTvoc = (int) (tvocMax * 1000);
            mMinValuesTvoc = (int) (tvocMin * 1000);

            // The TVOC step follows the same rule as HCHO, using the TVOC span and range.
            step1Tvoc = getStep(mMaxValuesTvoc - mMinValuesTvoc, tvocMax - tvocMin, tvocStep);

            LogUtils.d(TAG, "_fun#initData:jsonObject = " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getTitleTextView().setText(R.string.mef200_manager_alarm_title);
        mAlarm.setOnClickListener(this);

        // The switch state is kept across launches under alarm_threshold_switch. It must be set
        // before getData, which copies it into each row's select flag.
        mAlarm.setSelected(SharedPref.getInstance(this).getBoolean("alarm_threshold_switch",false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlarmThresholdAdapter(AlarmThresholdDTActivity.this, this);
        mRecyclerView.setAdapter(mAdapter);
        // setData has to follow this, because it edits rows 0 and 1 of the adapter's list.
        mAdapter.setData(getData());
        // If an extra is missing, that gas starts at 0.5 ppm.
        setData(getIntent().getFloatExtra("mef200_alarm_hcho",0.5f),getIntent().getFloatExtra("mef200_alarm_tvoc",0.5f));

        // Counts visits in the first stored MyData row and creates that row on the first visit.
        MyData myData = DataSupport.findFirst(MyData.class);
        if(myData ==null){
            myData = new MyData();
            myData.pageNum += 1;
            myData.save();
        }else{
            myData.pageNum += 1;
            myData.save();
        }

    }

       /**
        * Set in onResume and passed with the stop time to MailPoint.savePageData in onStop, so
        * each visible stretch is reported.
        */
       private long startClickTime;
    @Override
    protected void onResume() {
        super.onResume();
        startClickTime=System.currentTimeMillis();

    }
    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Manage_AlarmRange", "", "MEF200DT", startClickTime, System.currentTimeMillis());
    }

    /**
     * Converts a step in ppm into slider units as sliderSpan (the scaled range) times step divided by
     * valueSpan (the range in ppm). A result below one unit truncates to 0.
     */
    int getStep(int sliderSpan, double valueSpan, double step) {
        return (int) ((double) sliderSpan * step / valueSpan);
    }

    /**
     * mef200的报警
     *
     * @param hcho 甲醛
     * @param tvoc  总挥发性有机化合物
     */
    public void setData(float hcho, float tvoc) {
        LogUtils.d(TAG, "_fun#setData:hcho = " + hcho + "tvoc = " + tvoc);

        SensorCalibrationModel sensorCalibrationModel = mAdapter.getData().get(0);
        // Maps ppm to slider units with the same ratio as initData: 0.5 ppm on a 1000-unit span
        // over a 1.0 ppm range gives 500.
        sensorCalibrationModel.setNumber((int) (hcho * (mMaxValues - mMinValues) / maxMin));

        SensorCalibrationModel sensorCalibrationModel1 = mAdapter.getData().get(1);
        sensorCalibrationModel1.setNumber((int) (tvoc * (mMaxValuesTvoc - mMinValuesTvoc) / maxMinTvoc));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Slider step and ppm range for each gas, filled by initData. The ranges are divisors in
     * setData.
     */
    int step1;
    int step1Tvoc ;
    double maxMin ;
    double maxMinTvoc ;
    /**
     * Index 0 gets the HCHO limits and every other index the TVOC ones. Each row starts at half
     * the scaled max, stores the span as max and the scaled minimum as mix, and begins closed and
     * expanded.
     */
    private List<SensorCalibrationModel> getData() {
        List<SensorCalibrationModel> list = new ArrayList<>();
        for (int i = 0; i < mName.length; i++) {
            if (i == 0) {
                SensorCalibrationModel sensorCalibrationModel = new SensorCalibrationModel();
                sensorCalibrationModel.setName(mName[i]);
                sensorCalibrationModel.setNumber((mMaxValues ) / 2 );
                sensorCalibrationModel.setMax((mMaxValues - mMinValues));
                sensorCalibrationModel.setMix((mMinValues));
                sensorCalibrationModel.setUnit("ppm");
                sensorCalibrationModel.setStep(step1 );
                sensorCalibrationModel.setOpen(false);
                sensorCalibrationModel.setSelect(mAlarm.isSelected());
                sensorCalibrationModel.setExpand(true);
                list.add(sensorCalibrationModel);
            } else {
                SensorCalibrationModel sensorCalibrationModel = new SensorCalibrationModel();
                sensorCalibrationModel.setName(mName[i]);
                sensorCalibrationModel.setNumber((mMaxValuesTvoc ) / 2 );
                sensorCalibrationModel.setMax((mMaxValuesTvoc - mMinValuesTvoc));
                sensorCalibrationModel.setMix((mMinValuesTvoc));
                sensorCalibrationModel.setUnit("ppm");
                sensorCalibrationModel.setStep(step1Tvoc );
                sensorCalibrationModel.setOpen(false);
                sensorCalibrationModel.setSelect(mAlarm.isSelected());
                sensorCalibrationModel.setExpand(true);
                list.add(sensorCalibrationModel);
            }
        }
        return list;
    }

    /**
     * Asks the current MAC address for device info with code 1. The reply reaches onResponse,
     * which parses only that code.
     */
    private void readDevicesInfo() {
        BluetoothUtil.getInstance().deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, this, null);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // The back control sends the thresholds through onBackPressed, then finishes.
        if (view == getLeftLL()) {
            onBackPressed();
            finish();
        }
        if (view == mAlarm) {
            mAlarm.setSelected(!(mAlarm.isSelected()));

            SharedPref.getInstance(this).putBoolean("alarm_threshold_switch",mAlarm.isSelected());

            // An expanded row flips its select flag and a collapsed row becomes unselected, while
            // open follows the switch. For example, an expanded, unselected row becomes selected.
            for (SensorCalibrationModel item : mAdapter.getData()) {
                item.setSelect(item.isExpand() && !(item.isSelect()));
                item.setOpen(mAlarm.isSelected());
            }
            // Passing back the same list makes the adapter redraw with the changed flags.
            mAdapter.setData(mAdapter.getData());
        }
    }

    /**
     * HCHO slider bounds in thousandths of a ppm. These defaults hold only until initData replaces
     * them.
     */
    private int mMaxValues = 1000;
    private int mMinValues = 300;

       private int mMaxValuesTvoc = 1000;
    private int mMinValuesTvoc = 300;

    @Override
    public void onAddListener(int position) {

    }

    @Override
    public void onReduceListener(int position) {

    }

    /**
     * Rows respond only while the switch is on; a tap flips both the select and expand flags of
     * that row.
     */
    @Override
    public void onItemListener(int position) {
        if (mAlarm.isSelected()) {
            mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
            mAdapter.getData().get(position).setExpand(!mAdapter.getData().get(position).isExpand());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendData(int pos, int val) {
    }

    @Override
    public void onResponse(int code, int i, byte[] bytes) {
        // Only code 0 is handled; other codes are ignored.
        if (code == 0) {
            String data = ByteUtils.byteToString(bytes);
            LogUtils.d("chenmeng", "data:" + data);
            // Only non-empty replies to the code-1 read are parsed.
            if (i == 1 && !TextUtils.isEmpty(data)) {
                List<String> list = StringUtil.getStrList(data, 2);
                LogUtils.d("chenmeng", "list:" + JSON.toJSONString(list));
                getDevicesInfo(list);
            }
        }
    }

    /**
     * Reads HCHO from items 6 and 7 and TVOC from items 8 and 9, so the list needs at least ten
     * items.
     */
    private void getDevicesInfo(List<String> list) {
        float hcho;
        float tvoc;

        String hchoStart = list.get(6);
        String hchoEnd = list.get(7);
        String tvocStart = list.get(8);
        String tvocEnd = list.get(9);
        // If the second integer is not greater than the first, the value is their difference
        // divided by 1000. Otherwise ConnectUtil.getHexData combines the pair.
        if (ConnectUtil.getHexDataInteger(hchoEnd) - ConnectUtil.getHexDataInteger(hchoStart) <= 0) {
            hcho = ((ConnectUtil.getHexDataInteger(hchoEnd) - ConnectUtil.getHexDataInteger(hchoStart)) * 1.0f / 1000);
        } else {
            hcho = ConnectUtil.getHexData(hchoStart, hchoEnd);
        }
        if (ConnectUtil.getHexDataInteger(tvocEnd) - ConnectUtil.getHexDataInteger(tvocStart) <= 0) {
            tvoc = ((ConnectUtil.getHexDataInteger(tvocEnd) - ConnectUtil.getHexDataInteger(tvocStart)) * 1.0f / 1000);
        } else {
            tvoc = ConnectUtil.getHexData(tvocStart, tvocEnd);
        }
        LogUtils.d("chenmeng", "hcho:" + hcho);
        LogUtils.d("chenmeng", "tvoc:" + tvoc);
        // Scales the values by mMaxValues into slider units before the rows redraw.
        mAdapter.getData().get(0).setNumber((int) (hcho * mMaxValues));
        mAdapter.getData().get(1).setNumber((int) (tvoc * mMaxValues));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Writes both rows' slider values with code 4 before the screen closes. The numbers sent are
     * slider units, not ppm.
     */
    @Override
    public void onBackPressed() {
        LogUtils.d(TAG,"_fun#onBackPressed:getData().get(0) = "+mAdapter.getData().get(0).getNumber() +
                "getData().get(1) = "+mAdapter.getData().get(1).getNumber());
        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(),
                ConnectUtil.setAlarmThresholdHcho(mAdapter.getData().get(0).getNumber() ), 4, this);
        BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(),
                ConnectUtil.setAlarmThresholdTvoc(mAdapter.getData().get(1).getNumber()), 4, this);

        super.onBackPressed();
    }

}
