/*
 * Lets the user pick one danger light mode from a list built from two parallel string arrays, then
 * writes that choice to the connected Bluetooth device on leaving. The incoming intent extra
 * preselects a row, with device values 0 and 2 swapped to list rows 2 and 0. A tap only marks the
 * screen dirty through isClick; the write happens in onBackPressed, and onSendData either closes
 * the screen or reports the error. Visits are counted in a stored MyData row, and the time from
 * onResume to onStop is passed to MailPoint.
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
import com.brinetra.all.adapter.DangerLightAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 危险指示灯设置
 */

public class DangerLightActivity extends BaseTitleActivity implements DangerLightAdapter.onDangerLightCallBack, BluetoothDataInfoCallBack {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindArray(R.array.mef200_danger_light_name)
    public String[] mName;
    @BindArray(R.array.mef200_danger_light_detail)
    public String[] mDetail;
    /**
     * Owns the row models; every selection change edits their type (1 means selected) and then
     * calls notifyDataSetChanged.
     */
    private DangerLightAdapter mAdapter;
    /**
     * Set on each onResume, so the span reported in onStop covers only the latest foreground
     * period.
     */
    private long startClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mef200_manager_danger_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DangerLightAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The rows must exist before setData runs, because setData indexes into
        // mAdapter.getData().
        mAdapter.setData(getData());
        // With no extra the default is 0, which setData maps to row 2.
        setData(getIntent().getIntExtra("mef200_manager_danger", 0));
        // Increments pageNum on the first stored MyData row, or creates and saves a new row if
        // none exists yet.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData data = new MyData();
            data.pageNum += 1;
            data.save();
        } else {
            myData.pageNum += 1;
            myData.save();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Manage_Sensitivity", "", Global.MEF200_SELECT, startClickTime,
                System.currentTimeMillis());
    }

    /**
     * Maps a device value to a row and selects only that row. Values 0 and 2 swap and 1 stays, so
     * 0 selects row 2. Values of 3 or more change nothing and leave row 0 selected from getData.
     */
    private void setData(int position) {
        if (position < 3) {
            if (position == 2) {
                position = 0;
            } else if (position == 0) {
                position = 2;
            }
            for (TypeModel model : mAdapter.getData()) {
                model.setType(0);
            }
            mAdapter.getData().get(position).setType(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void readDevicesInfo() {
        BluetoothUtil.getInstance().deviceReadInfo(BluetoothUtil.getInstance().getCurrMacAddress(), 1, this, null);
    }

    /**
     * Reads mDetail by the same index as mName, so mDetail needs at least as many entries as
     * mName. Row 0 starts selected.
     */
    private List<TypeModel> getData() {
        List<TypeModel> list = new ArrayList<>();
        for (int i = 0; i < mName.length; i++) {
            TypeModel model = new TypeModel();
            model.setName(mName[i]);
            model.setDetail(mDetail[i]);
            model.setType(i == 0 ? 1 : 0);
            list.add(model);
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        if (view == getLeftLL()) {
            onBackPressed();
        }
    }

    /**
     * Becomes true on the first tap and stays true until a failed write resets it. While it is
     * true, the back action sends the choice instead of closing.
     */
    private boolean isClick;

    /**
     * Every type is cleared to 0 before the ternary reads the tapped row, so the ternary always
     * yields 1 and the tapped row becomes the only selection.
     */
    @Override
    public void onClickListener(int position) {
        isClick = true;
        for (TypeModel model : mAdapter.getData()) {
            model.setType(0);
        }
        mAdapter.getData().get(position).setType(mAdapter.getData().get(position).getType() != 0 ? 0 : 1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only successful replies with what == 1 are parsed. Empty payloads are ignored so
     * getDevicesInfo never gets an empty list.
     */
    @Override
    public void onResponse(int code, int what, byte[] data) {
        if (code == 0) {
            String string = ByteUtils.byteToString(data);
            LogUtils.d("jdoe", "data:" + string);
            if (what == 1) {
                if (!TextUtils.isEmpty(string)) {
                    List<String> list = StringUtil.getStrList(string, 2);
                    LogUtils.d("jdoe", "list:" + JSON.toJSONString(list));
                    getDevicesInfo(list);
                }
            }
        }
    }

    /**
     * Called after the write started in onBackPressed. Code 0 closes the screen. Any other code
     * keeps the screen open and clears isClick, so the next back press leaves without writing
     * again.
     */
    @Override
    public void onSendData(int code, int what) {
        dissDialog();
        if (code == 0) {
            finish();
        } else {
            showTs(getString(R.string.mef200_manager_error));
            isClick = false;
        }
    }

    /**
     * Reads the second entry as hex and needs the list to hold at least two entries.
     * Integer.parseInt throws if that entry is not hex. For example, "00" parses to 0, which maps
     * to row 2, and "01" stays at row 1.
     */
    private void getDevicesInfo(List<String> list) {

        int parseInt = Integer.parseInt(list.get(1), 16);
        LogUtils.e("jdoe", "d:" + parseInt);
        if (parseInt < 3) {

            if (parseInt == 2) {
                parseInt = 0;
            } else if (parseInt == 0) {
                parseInt = 2;
            }

            for (TypeModel model : mAdapter.getData()) {
                model.setType(0);
            }
            mAdapter.getData().get(parseInt).setType(1);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        if (isClick) {
            // Shows the progress dialog that onSendData later dismisses. The screen stays open
            // until the device replies.
            showDialog(false);
            BluetoothUtil.getInstance().deviceWriteInfo(BluetoothUtil.getInstance()
                    .getCurrMacAddress(), ConnectUtil.setDangerLight(getSelectPosition()), 4, this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the list index of the first selected row, or 0 if no row is selected.
     */
    private int getSelectPosition() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getType() == 1) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_danger_light;
    }

    @Override
    public Object newP() {
        return null;
    }
}
