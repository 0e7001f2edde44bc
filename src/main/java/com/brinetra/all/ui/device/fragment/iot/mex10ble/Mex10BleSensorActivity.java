/*
 * Shows five device settings as adjustable rows, loads their current values from the device over
 * Bluetooth, and writes back whichever row the user changes. Loading walks redQueue one entry at a
 * time. A query write is sent, and run() reads the settings characteristic 500 ms later.
 * onResponse then checks the reply and passes it to getDevicesData, which stores the decoded value
 * in tempData, advances redIndex and starts the next query until the queue is done. An edit sets
 * position and sends one command built by getSettingsData, and a successful edit restarts the
 * whole load so the rows show what the device now holds.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.adapter.Mex10BleSensorAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.Mex20BleStateEvent;
import com.brinetra.all.model.SensorCalibrationModel;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance receives the row callbacks, the Bluetooth results and the delayed read task, so all
 * three share redIndex, tempData and position.
 */
public class Mex10BleSensorActivity extends BaseTitleActivity
        implements Mex10BleSensorAdapter.OnSensorCalibration, BluetoothDataInfoCallBack, Runnable {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.calibration)
    public RelativeLayout mCalibration;
    /**
     * Row names; their count sets how many rows getData builds, and every other array below is
     * read at the same index, so each needs at least as many entries.
     */
    @BindArray(R.array.Mex10BleSensorList)
    public  String[] mArrays;
    @BindArray(R.array.mex10ble_sensor_mix_number)
    public String[] mMixNumber;
    @BindArray(R.array.mex10ble_sensor_max_number)
    public String[] mMaxNumber;
    /**
     * Per-row maximum; getData starts each row at half of it, and row 2 uses mMax[2]/mMultiple[2]
     * as the offset between shown and sent values.
     */
    @BindArray(R.array.mex10ble_sensor_max)
    public int[] mMax;
    /**
     * Per-row scale factor used both when encoding and when decoding rows 1 and 2; a zero in entry
     * 1 or 2 makes the integer divisions in getSettingsData throw.
     */
    @BindArray(R.array.mex10ble_sensor_multiple)
    public int[] mMultiple;
    @BindArray(R.array.mex10ble_sensor_unit)
    public String[] mUnit;

    private Disposable disposable;
    /**
     * It only grows during a load and reaches redQueue.length once every entry is decoded; from
     * then on sendDataDevices sends nothing until onSendData resets it to 0.
     */
    private int redIndex;//第几项

    private Mex10BleSensorAdapter mAdapter;
    private Handler mHandler = new Handler();
    /**
     * Entry i fetches the value of row i; its third byte 01 is what onResponse looks for, and its
     * fourth and fifth bytes (03 01, 04 02, ...) are the selector and length that getSettingsData
     * writes for that row.
     */
    private String[] redQueue = {"EE550103010000", "EE550104020000","EE550105020000","EE550101010000","EE550100010000"};//指令队列

    @Override
    protected int getContentResId() {
        return R.layout.activity_mex10_ble_sensor;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mex10ble_manage_list_1);
        registerEvent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must hold its rows before getDeviceData starts, because the load ends with
        // mAdapter.updateData.
        initRecyclerViewData();
        getDeviceData();
        mCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writeDataCalibrationToDevices();
            }
        });
        // The dialog is dismissed only by getDevicesData, after the last queue entry has been
        // decoded.
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed read so run() cannot start a Bluetooth read after the screen is
        // gone, then ends the bus subscription.
        mHandler.removeCallbacks(this);
        unSubscribeRxBus(disposable);
    }

    private void registerEvent(){
        disposable = BusProvider.getBus().toFlowable(Mex20BleStateEvent.class).subscribe(new Consumer<Mex20BleStateEvent>() {
            @Override
            public void accept(Mex20BleStateEvent eventA) throws Exception {
                // A true state closes this screen; a false one is ignored.
                if (eventA.isState()) finish();
            }
        });
    }

    private void getDeviceData(){
        // Sends the query for the current redIndex; the matching read is scheduled 500 ms later so
        // the device has time to answer.
        sendDataDevices();
        mHandler.postDelayed(this, 500);
    }

    /**
     * 初始化当前页面RecyclerView信息
     */
    private void initRecyclerViewData() {
        mAdapter = new Mex10BleSensorAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());
    }

    private List<SensorCalibrationModel> getData() {
        // Each row starts at half its maximum (max 100 gives 50) and collapsed; these values show
        // until the device values arrive.
        List<SensorCalibrationModel> mList = new ArrayList<>();
        for (int i = 0; i < mArrays.length; i++) {
            SensorCalibrationModel mSettingNormalModel = new SensorCalibrationModel();
            mSettingNormalModel.setName(mArrays[i]);
            mSettingNormalModel.setNumber(mMax[i] / 2);
            mSettingNormalModel.setMixNumber(mMixNumber[i]);
            mSettingNormalModel.setMaxNumber(mMaxNumber[i]);
            mSettingNormalModel.setMax(mMax[i]);
            mSettingNormalModel.setMultiple(mMultiple[i]);
            mSettingNormalModel.setUnit(mUnit[i]);
            mSettingNormalModel.setExpand(false);
            mList.add(mSettingNormalModel);
        }
        return mList;
    }


    @Override
    public void onItemClickListener(int position) {
        // Accordion behaviour: all rows collapse, then the tapped row takes the opposite of its
        // earlier state, so tapping the open row closes it and tapping another opens only that
        // one.
        boolean wasExpanded = mAdapter.getData().get(position).isExpand();
        for (SensorCalibrationModel mSettingNormalModel: mAdapter.getData()) {
            mSettingNormalModel.setExpand(false);
        }
        mAdapter.getData().get(position).setExpand(!wasExpanded);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAdd(int position) {
        // The write targets the tapped row.
        this.position = position;
        writeDataToDevices();
    }

    @Override
    public void onItemReduce(int position) {
        // getSettingsData reads the new value from the row model, so the adapter must update the
        // model before calling this.
        this.position = position;
        writeDataToDevices();
    }

    /**
     * Row whose value the next write sends; -1 until the first edit, and getSettingsData appends a
     * field only for 0 to 4.
     */
    private int position = -1;
    @Override
    public void onSeekBarStop(int position) {
        this.position = position;
        writeDataToDevices();
    }

    /**
     * 发送指令
     */
    private void sendDataDevices() {
        // Prevents indexing past the queue once a load has finished.
        if (redIndex >= redQueue.length) return;
        // Tag 9999 marks a query write; onSendData reacts only to tag 4, so queries show no
        // message.
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE,
                ByteUtils.stringToBytes(redQueue[redIndex]), 9999, Mex10BleSensorActivity.this);
    }

    /**
     * 获取数据主动读取
     */
    private void readDataDevices() {
        // Tag 0; the reply arrives in onResponse, which does not look at the tag.
        BluetoothUtil.getInstance().registerRead(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_READ_SETTINGS, 0,
                Mex10BleSensorActivity.this);
    }

    /**
     * 修改值
     */
    private void writeDataToDevices() {
        // Tag 4 sends the write result to the success or failure message in onSendData.
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE,
                getSettingsData(), 4, Mex10BleSensorActivity.this);
    }

    //按当前调整项拼接设置指令
    private byte[] getSettingsData() {
        // Layout is header EE5581, a selector, a byte count, then the value in hex; for example,
        // row 0 with 25 gives EE5581030119.
        StringBuffer mStringBuffer = new StringBuffer();
        // All five values are computed on each call, but only the one for position is appended.
        int temperatureSensitivity = mAdapter.getData().get(0).getNumber();
        // With number 50 and multiple 10 this gives 50*100/10 = 500, written below as 01 f4 (high
        // byte, then low byte).
        int humiditySensitivity = mAdapter.getData().get(1).getNumber()*100/mMultiple[1];
        // The shown value is shifted by mMax[2]/mMultiple[2] (integer division) so the device gets a
        // non-negative count. For example, with max 200 and multiple 10, the value -5 is sent as
        // (-5+20)*10 = 150 = 0x0096.
        int vocSensitivity = (mAdapter.getData().get(2).getNumber()+ mMax[2]/mMultiple[2])*mMultiple[2];
        int asthmaFrequency = mAdapter.getData().get(3).getNumber();
        int asthmaLevel = mAdapter.getData().get(4).getNumber();
        mStringBuffer.append("EE5581");
        if (position==0){
            mStringBuffer.append("0301");
            // One-byte fields need values from 0 to 255 to encode as exactly two hex digits.
            mStringBuffer.append(String.format("%02x",temperatureSensitivity));
        }else if (position==1){
            mStringBuffer.append("0402");
            // Two-byte fields need values from 0 to 65535 to stay four hex digits.
            mStringBuffer.append(String.format("%02x",humiditySensitivity>>8));
            mStringBuffer.append(String.format("%02x",humiditySensitivity & 0xff));
        }else if (position==2){
            mStringBuffer.append("0502");
            mStringBuffer.append(String.format("%02x",vocSensitivity>>8));
            mStringBuffer.append(String.format("%02x",vocSensitivity & 0xff));
        }else if (position==3){
            mStringBuffer.append("0101");
            mStringBuffer.append(String.format("%02x",asthmaFrequency));
        }else if (position==4){
            mStringBuffer.append("0001");
            mStringBuffer.append(String.format("%02x",asthmaLevel));
        }
        return ByteUtils.stringToBytes(mStringBuffer.toString());
    }

    //标定方法
    private void writeDataCalibrationToDevices(){
        // Tag 3 produces no message in onSendData, and no read is scheduled after this write.
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE,
                ByteUtils.stringToBytes("0200070100"), 3, Mex10BleSensorActivity.this);
    }


    /**
     * Values decoded during one load, keyed by row index; they are passed to the adapter at the
     * end and then cleared.
     */
    private SparseArray<Integer> tempData = new SparseArray<>();
    private void getDevicesData(List<String> strList){
        // The field to decode is chosen by redIndex, not by the reply, so replies must arrive in
        // queue order; byte 5 holds one-byte values, and bytes 5 and 6 hold two-byte ones.
        if (redIndex==0){
            tempData.put(0, ConnectUtil.getHexDataInteger(strList.get(5)));
        }else if(redIndex==1){
            // Inverse of the row 1 scaling in getSettingsData, multiplying back by mMultiple[1].
            tempData.put(1, (int) (ConnectUtil.getHexData(strList.get(5),strList.get(6),100)*mMultiple[1]));
        }else if(redIndex==2){
            // Inverse of the row 2 offset: if the helper yields 150 with max 200 and multiple 10,
            // the row gets 150/10 - 20 = -5.
            int temp = (int) (ConnectUtil.getHexData(strList.get(5),strList.get(6),1)/mMultiple[2]);
            tempData.put(2, temp-mMax[2]/mMultiple[2]);
        }else if(redIndex==3){
            tempData.put(3, ConnectUtil.getHexDataInteger(strList.get(5)));
        }else if(redIndex==4){
            tempData.put(4, ConnectUtil.getHexDataInteger(strList.get(5)));
        }

        // Advancing first makes the next getDeviceData send the following entry; after the last
        // one, the collected values go to the adapter.
        redIndex ++;
        if (redIndex < redQueue.length) {
            getDeviceData();
        }else {
            mAdapter.updateData(tempData);
            tempData.clear();
            dissDialog();
        }
    }

    @Override
    public void onResponse(int code, int status, byte[] data) {
        // The reply is split into two-character pieces, one per byte, so byte 2 sits at index 2
        // and the value bytes at 5 and 6.
        String mResult = ByteUtils.byteToString(data);
        // A failed or empty read is dropped without a retry, and redIndex does not advance.
        if (status == 0 && !TextUtils.isEmpty(mResult)) {
            List<String> strList = StringUtil.getStrList(mResult, 2);
            // A reply whose byte 2 is not 01 is ignored, and the characteristic is read again at
            // once with no delay.
            if (strList.get(2).equals("01")) {
                getDevicesData(strList);
            } else {
                readDataDevices();
            }
        }
    }

    @Override
    public void onSendData(int status, int ts) {
        // Only writes tagged 4 (value changes) report to the user. On success the values are read
        // again from the start of the queue.
        if (ts == 4) {
            if (status == 0) {
                redIndex = 0;
                tempData.clear();
                getDeviceData();
                showTs(getString(R.string.mex10ble_manage_settings_success));
            } else {
                showTs(getString(R.string.mex10ble_manage_settings_failure));
            }
        }
    }

    @Override
    public void run() {
        // Posted 500 ms after each query write to fetch the device's answer.
        readDataDevices();
    }
}
