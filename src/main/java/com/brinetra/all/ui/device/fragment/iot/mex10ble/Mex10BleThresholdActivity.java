/*
 * Shows three threshold settings as adjustable rows, loads their values from the device over
 * Bluetooth, and writes back the row the user changes. Each redQueue query write is followed 500
 * ms later by run() reading the settings characteristic. onResponse accepts replies whose byte 2
 * is 00, and getDevicesData decodes one value per entry into tempData until the queue ends and the
 * adapter is updated. An edit stores position and sends the command built by getSettingsData under
 * header EE5580; afterwards only a message is shown and nothing is read back.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.adapter.Mex10BleThresholdAdapter;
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
 * Row callbacks, Bluetooth results and the delayed read all land on this instance and share
 * redIndex, tempData and position.
 */
public class Mex10BleThresholdActivity extends BaseTitleActivity
        implements BluetoothDataInfoCallBack, Mex10BleThresholdAdapter.OnSensorCalibration, Runnable {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Row count comes from this array; the other arrays are read at the same index, so each needs
     * at least as many entries.
     */
    @BindArray(R.array.mex10ble_threshold_name)
    public  String[] mArrays;
    @BindArray(R.array.mex10ble_threshold_mix_number)
    public String[] mMixNumber;
    @BindArray(R.array.mex10ble_threshold_max_number)
    public String[] mMaxNumber;
    /**
     * Half of each entry is the row's start value, and entry 2 divided by mMultiple[2] is row 2's
     * offset.
     */
    @BindArray(R.array.mex10ble_threshold_max)
    public int[] mMax;
    @BindArray(R.array.mex10ble_threshold_multiple)
    public int[] mMultiple;
    @BindArray(R.array.mex10ble_threshold_unit)
    public String[] mUnit;

    private Disposable disposable;
    /**
     * Only grows; once it reaches redQueue.length the load is over and sendDataDevices sends
     * nothing.
     */
    private int redIndex;//第几项

    private Mex10BleThresholdAdapter mAdapter;
    private Handler mHandler = new Handler();
    /**
     * Entry i fetches row i; its byte 2 (00) is what onResponse checks, and its bytes 3 and 4 are
     * the selector and length getSettingsData writes for that row.
     */
    private String[] redQueue = {"EE550003010000", "EE550004010000", "EE550005010000"};//指令队列

    @Override
    protected int getContentResId() {
        return R.layout.activity_mex10_ble_threshold;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mex10ble_manage_list_2);
        registerEvent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRecyclerViewData();
        // Rows must exist before the load starts, since the load ends with updateData.
        getDeviceData();
        // Dismissed only by getDevicesData after the last entry is decoded.
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending read so run() does not fire after destruction, then ends the bus
        // subscription.
        mHandler.removeCallbacks(this);
        unSubscribeRxBus(disposable);
    }

    private void registerEvent(){
        disposable = BusProvider.getBus().toFlowable(Mex20BleStateEvent.class).subscribe(new Consumer<Mex20BleStateEvent>() {
            @Override
            public void accept(Mex20BleStateEvent eventA) throws Exception {
                // A true state closes the screen; a false one is ignored.
                if (eventA.isState()) finish();
            }
        });
    }

    /**
     * 初始化当前页面RecyclerView信息
     */
    private void initRecyclerViewData() {
        mAdapter = new Mex10BleThresholdAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());
    }

    private List<SensorCalibrationModel> getData() {
        List<SensorCalibrationModel> mList = new ArrayList<>();
        for (int i = 0; i < mArrays.length; i++) {
            SensorCalibrationModel mSettingNormalModel = new SensorCalibrationModel();
            mSettingNormalModel.setName(mArrays[i]);
            // Each row starts at half its maximum and collapsed until device values arrive.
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
        // Accordion: all rows collapse, then the tapped one flips its earlier state, so at most
        // one row is open.
        boolean wasExpanded = mAdapter.getData().get(position).isExpand();
        for (SensorCalibrationModel mSettingNormalModel: mAdapter.getData()) {
            mSettingNormalModel.setExpand(false);
        }
        mAdapter.getData().get(position).setExpand(!wasExpanded);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAdd(int position) {
        // Uses the passed row.
        this.position = position;
        writeDataToDevices();
    }

    @Override
    public void onItemReduce(int position) {
        this.position = position;
        writeDataToDevices();
    }

    /**
     * Row sent by the next write; -1 before any edit, and getSettingsData appends a field only for
     * 0, 1 or 2.
     */
    private int position = -1;
    @Override
    public void onSeekBarStop(int position) {
        this.position = position;
        writeDataToDevices();
    }

    private void getDeviceData() {
        sendDataDevices();
        // The read is delayed 500 ms to give the device time to answer the query.
        mHandler.postDelayed(this, 500);
    }

    /**
     * 发送指令
     */
    private void sendDataDevices() {
        if (redIndex >= redQueue.length) return;
        // Tag 9999 marks a query; onSendData shows messages only for tag 4.
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE,
                ByteUtils.stringToBytes(redQueue[redIndex]), 9999, Mex10BleThresholdActivity.this);
    }

    /**
     * 获取数据主动读取
     */
    private void readDataDevices() {
        // Tag 0; the result reaches onResponse, which ignores the tag.
        BluetoothUtil.getInstance().registerRead(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_READ_SETTINGS, 0,
                Mex10BleThresholdActivity.this);
    }

    /**
     * 修改值
     */
    private void writeDataToDevices() {
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE,
                getSettingsData(), 4, Mex10BleThresholdActivity.this);
    }

    //按当前调整项拼接设置指令
    private byte[] getSettingsData() {
        // Layout is EE5580, selector, byte count, then value; for example, row 0 with 30 gives
        // EE558003011e.
        StringBuffer mStringBuffer = new StringBuffer();
        int temperatureSensitivity = mAdapter.getData().get(0).getNumber();
        // With number 40 and multiple 5 this gives 40*100/5 = 800 = 0x0320, written as 03 20.
        int humiditySensitivity = mAdapter.getData().get(1).getNumber()*100/mMultiple[1];
        // The offset mMax[2]/mMultiple[2] uses integer division and undoes the shift applied when
        // decoding row 2.
        int vocSensitivity = (mAdapter.getData().get(2).getNumber()+ mMax[2]/mMultiple[2])*mMultiple[2];
        mStringBuffer.append("EE5580");
        if (position==0){
            mStringBuffer.append("0301");
            // Needs a value from 0 to 255 to stay two hex digits.
            mStringBuffer.append(String.format("%02x",temperatureSensitivity));
        }else if (position==1){
            mStringBuffer.append("0402");
            mStringBuffer.append(String.format("%02x",humiditySensitivity>>8));
            mStringBuffer.append(String.format("%02x",humiditySensitivity & 0xff));
        }else if (position==2){
            // High byte first; with max 100 and multiple 5, the value 3 becomes (3+20)*5 = 115,
            // written as 00 73.
            mStringBuffer.append("0502");
            mStringBuffer.append(String.format("%02x",vocSensitivity>>8));
            mStringBuffer.append(String.format("%02x",vocSensitivity & 0xff));
        }
        return ByteUtils.stringToBytes(mStringBuffer.toString());
    }


    /**
     * Per-load values keyed by row index, cleared after the adapter receives them.
     */
    private SparseArray<Integer> tempData = new SparseArray<>();
    private void getDevicesData(List<String> strList){
        // The decoded field is picked by redIndex, so replies must come in queue order; byte 5
        // carries one-byte values, and bytes 5 and 6 carry two-byte ones.
        if (redIndex==0){
            tempData.put(0, ConnectUtil.getHexDataInteger(strList.get(5)));
        }else if(redIndex==1){
            // Multiplies by mMultiple[1], reversing the division done when encoding row 1.
            tempData.put(1, (int) (ConnectUtil.getHexData(strList.get(5),strList.get(6),100)*mMultiple[1]));
        }else if(redIndex==2){
            // Divides by mMultiple[2], then subtracts mMax[2]/mMultiple[2], reversing the shift
            // applied when encoding.
            int temp = (int) (ConnectUtil.getHexData(strList.get(5),strList.get(6),1)/mMultiple[2]);
            tempData.put(2, temp-mMax[2]/mMultiple[2]);
        }

        // After the last entry, the values go to the adapter and the dialog closes.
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
        String mResult = ByteUtils.byteToString(data);
        // A failed or empty read is dropped, and the load does not advance.
        if (status == 0 && !TextUtils.isEmpty(mResult)) {
            List<String> strList = StringUtil.getStrList(mResult, 2);
            // Replies without 00 in byte 2 trigger an immediate re-read with no delay.
            if (strList.get(2).equals("00")) {
                getDevicesData(strList);
            } else {
                readDataDevices();
            }
        }
    }

    @Override
    public void onSendData(int status, int ts) {
        // Only tag 4 writes show a message; the rows keep the value the user set because nothing
        // is re-read.
        if (ts == 4) {
            if (status == 0) {
                showTs(getString(R.string.mex10ble_manage_settings_success));
            } else {
                showTs(getString(R.string.mex10ble_manage_settings_failure));
            }
        }
    }

    @Override
    public void run() {
        // Runs 500 ms after each query write to read the answer.
        readDataDevices();
    }
}
