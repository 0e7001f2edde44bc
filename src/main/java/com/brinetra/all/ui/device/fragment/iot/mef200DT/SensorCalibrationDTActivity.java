/*
 * Shows one calibration row per sensor and writes each row's offset back to the device when the
 * user leaves. Rows are built from resource arrays, with each value centred at half its maximum.
 * initData then shifts the first five rows by offsets passed in the intent, and getDevicesInfo
 * applies the same shift to offsets read from a device reply. A back press sends one write per
 * row, and onSendData counts the replies so the screen closes only after every write has answered
 * without failure. Each visit also raises a stored page counter and records the time between
 * onResume and onStop.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200DT;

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

public class SensorCalibrationDTActivity extends BaseTitleActivity
        implements SensorCalibrationAdapter.OnSensorCalibration,BluetoothDataInfoCallBack {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindArray(R.array.mef200DT_sensor_name)
    public String[] mName;
    @BindArray(R.array.mef200DT_sensor_mix_number)
    public String[] mMixNumber;
    @BindArray(R.array.mef200DT_sensor_max_number)
    public String[] mMaxNumber;
    @BindArray(R.array.mef200DT_sensor_max)
    public int[] mMax;
    @BindArray(R.array.mef200DT_sensor_max)
    public int[] mMultiple;
    @BindArray(R.array.mef200DT_sensor_unit)
    public String[] mUnit;

    private SensorCalibrationAdapter mAdapter;
    private int currPosition = 0;

    /**
     * When true, a back press exits directly instead of writing; it is set only after a write
     * batch reports a failure.
     */
    private boolean isClick;
    private long startClickTime;
    /**
     * Writes in the current batch still waiting for onSendData; set to the row count when the
     * batch starts.
     */
    private int pendingWrites;
    /**
     * Whether any write in the current batch answered with a non-zero code.
     */
    private boolean writeFailed;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mef200_sensor_title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SensorCalibrationAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Rows must exist before setData runs, since it edits the first five in place.
        mAdapter.setData(getData());
        // A missing extra defaults to 0, which leaves that row at its centre value.
        setData(getIntent().getIntExtra("mef200_manager_sensor_hcho_number", 0)
                , getIntent().getIntExtra("mef200_manager_sensor_hcho", 0)
                , getIntent().getIntExtra("mef200_manager_sensor_hcho_tvoc", 0)
                , getIntent().getIntExtra("mef200_manager_sensor_hcho_temp", 0)
                , getIntent().getIntExtra("mef200_manager_sensor_hcho_humi", 0));


        // Counts visits in the first stored MyData row, creating one when none exists, so both
        // branches end with the counter raised and saved.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    public void setData(int ordinaryHchoData, int hchoData, int tvocData, int tempData, int humiData) {
        List<Integer> list = new ArrayList<>();
        list.add(ordinaryHchoData);
        list.add(hchoData);
        list.add(tvocData);
        list.add(tempData);
        list.add(humiData);
        // The shown value is half the row maximum plus the raw offset, so a maximum of 100 and an
        // offset of -5 gives 45; the loop needs at least five rows.
        for (int i = 0; i < list.size(); i++)
            mAdapter.getData().get(i)
                    .setNumber((mMax[i] / 2) + (list.get(i)));
        mAdapter.notifyDataSetChanged();
    }


    private void readDevicesInfo() {
        // Uses request type 1, which onResponse routes to getDevicesInfo.
        BluetoothUtil.getInstance().deviceReadInfo(
                BluetoothUtil.getInstance().getCurrMacAddress(),
                1,
                this,
                null
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports how long the page was visible, from the onResume timestamp to now.
        MailPoint.savePageData(1, "Page_Manage_Correct",
                "", "MEF200DT", startClickTime, System.currentTimeMillis());
    }

    private List<SensorCalibrationModel> getData() {
        List<SensorCalibrationModel> mList = new ArrayList<>();
        for (int i = 0; i < mName.length; i++) {
            SensorCalibrationModel model = new SensorCalibrationModel();
            model.setName(mName[i]);
            // The starting number is the midpoint, which becomes a zero offset when written back.
            model.setNumber(mMax[i] / 2);
            model.setMixNumber(mMixNumber[i]);
            model.setMaxNumber(mMaxNumber[i]);
            model.setMax(mMax[i]);
            model.setMultiple(mMultiple[i]);
            model.setUnit(mUnit[i]);
            model.setTypePosition(3);
            // Only the first row starts expanded.
            model.setExpand(i == 0);
            mList.add(model);
        }
        return mList;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_sensor_calibration;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            onBackPressed();
        }
    }

    @Override
    public void onContentListener(int pos) {

    }

    @Override
    public void onResponse(int code, int reqType, byte[] data) {
        // Replies with a non-zero code leave the rows untouched.
        if (code == 0){
            String s = ByteUtils.byteToString(data);
            LogUtils.d("calib","data:"+s);
            // Only non-empty replies to request type 1 are parsed.
            if (reqType == 1 && !TextUtils.isEmpty(s)){
                List<String> list = StringUtil.getStrList(s,2);
                LogUtils.d("calib","list:"+ JSON.toJSONString(list));
                getDevicesInfo(list);
            }
        }
    }

    /**
     * Called once per row write. Once every write has answered, all succeeding closes the screen. A failure sets isClick, so
     * the next back press exits without writing again.
     */
    @Override
    public void onSendData(int code, int reCode) {
        // A failure is recorded but counting continues, so the dialog stays up until the last
        // reply.
        if (code != 0) writeFailed = true;
        // Because the count is decremented first, the reply that brings it to zero is the one that
        // handles the outcome.
        if (--pendingWrites > 0) return;
        dissDialog();
        if (!writeFailed){
            finish();
        }else {
            isClick = true;
            showTs(getString(R.string.mef200_manager_error));
        }
    }

    private void getDevicesInfo(List<String> list){
        List<Integer> mList = new ArrayList<>();
        // Reads entries 2 to 5 and entry 12, so the split reply needs at least 13 entries; entry
        // 12 fills row 0 and entries 2 to 5 fill rows 1 to 4.
        String hcho = list.get(2);
        String tvoc = list.get(3);
        String temp = list.get(4);
        String humi = list.get(5);
        int ordinaryHchoData = ConnectUtil.getHexDataInteger(list.get(12));
        int hchoData = ConnectUtil.getHexDataInteger(hcho);
        int tvocData = ConnectUtil.getHexDataInteger(tvoc);
        int tempData = ConnectUtil.getHexDataInteger(temp);
        int humiData = ConnectUtil.getHexDataInteger(humi);
        mList.add(ordinaryHchoData);
        mList.add(hchoData);
        mList.add(tvocData);
        mList.add(tempData);
        mList.add(humiData);

        LogUtils.d("calib","hchoN:"+ordinaryHchoData);
        LogUtils.d("calib","hcho:"+hchoData);
        LogUtils.d("calib","tvoc:"+tvocData);
        LogUtils.d("calib","temp:"+tempData);
        LogUtils.d("calib","humi:"+humiData);

        // Uses the same midpoint-plus-offset rule as setData.
        for (int i = 0; i < mList.size(); i++)
            mAdapter.getData().get(i)
                    .setNumber((mMax[i] / 2) + (mList.get(i)));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (!isClick) {
            showDialog(false);
            // The counter and failure flag are reset before any write is issued, so this batch's
            // replies start from a clean state.
            pendingWrites = mAdapter.getData().size();
            writeFailed = false;
            for (int i = 0;i < mAdapter.getData().size();i++){
                // Sends each row's distance from its midpoint: row 0 goes with 13 and its offset
                // times 10, and rows 1 to 4 go with i + 2 and the plain offset. A row at 45 with a
                // maximum of 100 gives -5, or -50 for row 0.
                BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance().getCurrMacAddress(),
                        ConnectUtil.setSensorCalibration(i == 0 ? 13 : i + 2, ((mAdapter.getData().get(i).getNumber()) - (mAdapter.getData().get(i).getMax() / 2)) * (i == 0 ? 10 : 1)),
                        4,this
                );
            }
        } else {
            // Normal back navigation, reached once a failed batch has set isClick.
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClickListener(int pos) {
        currPosition = pos;
        // Collapses every row and then expands the tapped one, so at most one row is open.
        for (SensorCalibrationModel sensorCalibration : mAdapter.getData()) {
            sensorCalibration.setExpand(false);
        }
        mAdapter.getData().get(pos).setExpand(true);
        mAdapter.notifyDataSetChanged();
    }
}
