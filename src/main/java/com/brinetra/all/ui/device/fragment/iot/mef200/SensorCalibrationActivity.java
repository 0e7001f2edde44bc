/*
 * Lets the user set calibration offsets for a list of sensors, then writes them to the connected
 * Bluetooth device on back. Each model's number holds the midpoint mMax[i]/2 plus a signed offset.
 * Start offsets come from intent extras, or from a device read handled in onResponse. Back sends
 * one write per model, and the screen closes only after every write has answered. pendingWrites,
 * writeFailed and isClick carry that state between onBackPressed and onSendData.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.adapter.SensorCalibrationAdapter;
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

import org.litepal.crud.DataSupport;

/**
 * 传感器校准
 */

public class SensorCalibrationActivity extends BaseTitleActivity implements SensorCalibrationAdapter.OnSensorCalibration, BluetoothDataInfoCallBack {
    @BindArray(R.array.mef200_sensor_name)
    public String[] mName;

    @BindArray(R.array.mef200_sensor_mix_number)
    public String[] mMixNumber;

    @BindArray(R.array.mef200_sensor_max_number)
    public String[] mMaxNumber;

    @BindArray(R.array.mef200_sensor_max)
    public int[] mMax;

    @BindArray(R.array.mef200_sensor_max)
    public int[] mMultiple;

    @BindArray(R.array.mef200_sensor_unit)
    public String[] mUnit;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private SensorCalibrationAdapter mAdapter;

    private int currPosition = 0;

    /**
     * Becomes true only after a round of writes has a failure. After that, back leaves without
     * writing.
     */
    private boolean isClick;
    /**
     * Number of write callbacks still outstanding in the current round.
     */
    private int pendingWrites;
    private boolean writeFailed;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mef200_sensor_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SensorCalibrationAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());
        setData(getIntent().getIntExtra("mef200_manager_sensor_hcho", 0),
                getIntent().getIntExtra("mef200_manager_sensor_hcho_tvoc", 0),
                getIntent().getIntExtra("mef200_manager_sensor_hcho_temp", 0),
                getIntent().getIntExtra("mef200_manager_sensor_hcho_humi", 0));

        // Counts visits in the first stored MyData row. On first use it creates the row with
        // pageNum one above its default.
        MyData data = DataSupport.findFirst(MyData.class);
        if (null == data) {
            MyData myData = new MyData();
            myData.pageNum = myData.pageNum + 1;
            myData.save();
        } else {
            data.pageNum = data.pageNum + 1;
            data.save();
        }
    }

    /**
     * Fills models 0 to 3 in argument order with mMax[i]/2 + offset, so at least four models are
     * needed. Example: mMax[i] 200 and offset -5 give number 95.
     */
    public void setData(int hcho, int tvoc, int temp, int humi) {
        List<Integer> list = new ArrayList<>();
        list.add(hcho);
        list.add(tvoc);
        list.add(temp);
        list.add(humi);
        for (int i = 0; i < list.size(); i++) {
            mAdapter.getData().get(i).setNumber(mMax[i] / 2 + list.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void readDevicesInfo() {
        BluetoothUtil.getInstance().deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, this, null);
    }

    /**
     * Reset on every resume, so onStop reports to MailPoint only the latest visible span under
     * Page_Manage_Correct.
     */
    private long startClickTime;

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Manage_Correct", "",
                "MEF200", startClickTime, System.currentTimeMillis());
    }

    /**
     * Builds one model per mName entry, indexed in parallel with the other arrays, so each array
     * needs at least mName.length entries. Every row starts at zero offset, and only row 0 is
     * expanded.
     */
    private List<SensorCalibrationModel> getData() {
        List<SensorCalibrationModel> list = new ArrayList<>();
        for (int i = 0; i < mName.length; i++) {
            SensorCalibrationModel model = new SensorCalibrationModel();
            model.setName(mName[i]);
            model.setNumber(mMax[i] / 2);
            model.setMixNumber(mMixNumber[i]);
            model.setMaxNumber(mMaxNumber[i]);
            model.setMax(mMax[i]);
            model.setMultiple(mMultiple[i]);
            model.setUnit(mUnit[i]);
            model.setTypePosition(2);
            model.setExpand(i == 0);
            list.add(model);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            onBackPressed();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_sensor_calibration;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Only successful responses to request code 1 with non-empty text are used. getDevicesInfo
     * needs the list from getStrList to hold at least 13 elements.
     */
    @Override
    public void onResponse(int code, int requestCode, byte[] data) {
        if (code == 0) {
            String str = ByteUtils.byteToString(data);
            LogUtils.d("devlog", "data:" + str);
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(str)) {
                        List<String> list = StringUtil.getStrList(str, 2);
                        LogUtils.d("devlog", "list:" + JSON.toJSONString(list));
                        getDevicesInfo(list);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSendData(int code, int requestCode) {
        // Once every write has answered, all succeeding closes the screen. On failure isClick is
        // set, so the next back press leaves without writing again.
        if (code != 0) writeFailed = true;
        // Every callback counts one write whatever its requestCode. Nothing further happens until
        // the last one arrives.
        if (--pendingWrites > 0) return;
        dissDialog();
        //发送指令返回结果数据
        if (!writeFailed) {
            finish();
        } else {
            isClick = true;
            showTs(getString(R.string.mef200_manager_error));
        }
    }

    /**
     * Parses elements 12, 2, 3, 4 and 5 with getHexDataInteger and stores them as offsets in
     * models 0 to 4 in that order, so five models are needed. Example: if element 2 parses to 10,
     * model 1 becomes mMax[1]/2 + 10.
     */
    private void getDevicesInfo(List<String> list) {
        List<Integer> lists = new ArrayList<>();
        String sHCHO = list.get(2);
        String sTvoc = list.get(3);
        String sTemp = list.get(4);
        String sHumi = list.get(5);
        String sHchoN = list.get(12);
        int hchoN = ConnectUtil.getHexDataInteger(sHchoN);
        int hcho = ConnectUtil.getHexDataInteger(sHCHO);
        int tvoc = ConnectUtil.getHexDataInteger(sTvoc);
        int temp = ConnectUtil.getHexDataInteger(sTemp);
        int humi = ConnectUtil.getHexDataInteger(sHumi);
        lists.add(hchoN);
        lists.add(hcho);
        lists.add(tvoc);
        lists.add(temp);
        lists.add(humi);
        LogUtils.d("devlog", "hchoN:" + hchoN);
        LogUtils.d("devlog", "hcho:" + hcho);
        LogUtils.d("devlog", "tvoc:" + tvoc);
        LogUtils.d("devlog", "temp:" + temp);
        LogUtils.d("devlog", "humi:" + humi);
        for (int i = 0; i < lists.size(); i++) {
            mAdapter.getData().get(i).setNumber(mMax[i] / 2 + lists.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Back is held until the writes answer. Each write sends number - max/2, which undoes the
     * midpoint: 95 with max 200 sends -5, for sensor index i+3. pendingWrites is set before the
     * first write so that every callback is counted.
     */
    @Override
    public void onBackPressed() {
        if (!isClick) {
            showDialog(false);
            pendingWrites = mAdapter.getData().size();
            writeFailed = false;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(),
                        ConnectUtil.setSensorCalibration(i + 3, mAdapter.getData().get(i).getNumber() - mAdapter.getData().get(i).getMax() / 2),
                        4, this);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps exactly one row expanded and records it in currPosition.
     */
    @Override
    public void onItemClickListener(int position) {
        currPosition = position;
        for (SensorCalibrationModel model : mAdapter.getData()) {
            model.setExpand(false);
        }
        mAdapter.getData().get(position).setExpand(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onContentListener(int position) {
    }
}
