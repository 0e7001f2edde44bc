/*
 * Finds, connects to and polls a nearby BLE sensor, then shows its readings in a list. initData
 * starts a scan one second later through the handler. The scan keeps devices whose name starts
 * with a resource prefix, and when it stops the first match is connected or a not-found message is
 * shown. Connecting sends a time frame, switches the layout to the list and starts run, which
 * re-posts itself every second to read the device, and onResponse parses each reply into the rows.
 * Disconnecting restores the connect layout, stops polling and schedules a new scan after five
 * seconds.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.adapter.Mex10BleControlAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.Mex10BleDataEvent;
import com.brinetra.all.bus.Mex20BleStateEvent;
import com.brinetra.all.model.Mex10BleControlModel;
import com.brinetra.all.present.device.fragment.iot.mex10ble.Mex10BleControlP;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Mex10BleControlFragment extends BaseFragment<Mex10BleControlP>
        implements BluetoothCallback, BluetoothConnectStateCallBack, Runnable, BluetoothDataInfoCallBack,
        Mex10BleControlAdapter.OnMex10BleControlCallBack {
    /**
     * Scan length in milliseconds and number of scan rounds, both passed to startSearchBleDevice.
     */
    private static final int BLUETOOTH_SCAN_DURATION = 3000;
    private static final int BLUETOOTH_SCAN_TIMES = 1;

    private String TAG = Mex10BleControlFragment.class.getSimpleName();

    @BindView(R.id.control)
    public LinearLayout mControlLayout;
    @BindView(R.id.deviceConnect)
    public LinearLayout mDeviceConnectLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.titleName)
    public TextView mTitleName;

    private Mex10BleControlAdapter mAdapter;
    /**
     * Devices from the current scan that match the name prefix; the list is emptied when a scan
     * starts.
     */
    private List<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    /**
     * Static, so it reflects the last connect or disconnect callback across instances.
     */
    public static boolean isConnectStatus = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        mControlLayout.setBackgroundResource(R.drawable.mex10bg);
        BluetoothUtil.getInstance().registerBluetoothStateListener();
        BluetoothUtil.getInstance().setBluetoothSearchCallback(this);
        BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(this);

        // Message 1 begins the scan one second after setup.
        mHandler.sendEmptyMessageDelayed(1,1000);

        initRecyclerViewData();

        getP().getSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mex10ble_control_layout;
    }

    @Override
    public Mex10BleControlP newP() {
        return new Mex10BleControlP();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases listeners, pending requests, the connection and any scan, and removes run so
        // polling stops.
        BluetoothUtil.getInstance().unregisterBluetoothStateListener();
        BluetoothUtil.getInstance().unregisterConnectStatusListener();
        BluetoothUtil.getInstance().clearRequest();
        BluetoothUtil.getInstance().disconnectDevice();
        BluetoothUtil.getInstance().stopSearchBleDevice();
        mHandler.removeCallbacks(this);
    }

    @Override
    public void onBluetoothState(boolean isOpen) {

    }

    private void updateConnectState(boolean isConnect) {
        // Connected shows a grey background with the list and title; disconnected shows the image
        // background with the connect prompt. Polling runs only while connected.
        mControlLayout.setBackgroundResource(isConnect ? R.color.grey_1 : R.drawable.mex10bg);
        mDeviceConnectLayout.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        mTitleName.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        if (isConnect){
            mHandler.post(this);
        }else {
            mHandler.removeCallbacks(this);
        }
        // The title is reset to the value for 0.0 on every state change.
        getP().setTitleName(0.0f);
    }


    @BindArray(R.array.Mex10BleControlList)
    public String[] mArrays;
    @BindArray(R.array.Mex10BleControlUnit)
    public String[] mUnits;

    private void initRecyclerViewData(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new Mex10BleControlAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        List<Mex10BleControlModel> list = new ArrayList<>();
        // mUnits must hold at least as many entries as mArrays; every row starts at 0.0 and 99%.
        for (int i = 0; i < mArrays.length; i++) {
            Mex10BleControlModel model = new Mex10BleControlModel();
            model.setName(mArrays[i]);
            model.setUnit(mUnits[i]);
            model.setType(3);
            model.setValues(0.0f);
            model.setPercent("99%");
            list.add(model);
        }
        mAdapter.setData(list);
    }


    private void sendDataDevicesClear() {
        BluetoothUtil.getInstance().registerWrite(
                Constants.MEX10_UUID_SERVICE,
                Constants.MEX10_UUID_WRITE,
                ByteUtils.stringToBytes("0200110100"),
                8888,this);
    }

    private void sendDataDevices(){
        long currTime = System.currentTimeMillis();
        StringBuffer s = new StringBuffer();
        // A fixed prefix, then the current time in whole seconds as eight lowercase hex digits,
        // then 00; at 4096 seconds the middle part is 00001000.
        s.append("EE55820604")
                .append(String.format("%08x",currTime / 1000))
                .append("00");
        // Written with request code 8888; onSendData does nothing with the result.
        BluetoothUtil.getInstance().registerWrite(
                Constants.MEX10_UUID_SERVICE,
                Constants.MEX10_UUID_WRITE,
                ByteUtils.stringToBytes(s.toString()),
                8888,
                this);
    }


    @Override
    public void onSearchStart() {
        mBluetoothDevices.clear();
        // The dialog stays up until onSearchStop dismisses it.
        showDialog(getString(R.string.mex10ble_connect_status));
    }

    @Override
    public void onDeviceFounded(SearchResult device) {
        // Skips devices with no name and names that don't start with the configured prefix.
        if (!TextUtils.isEmpty(device.device.getName()) && device.device.getName().startsWith(getString(R.string.mex10ble_bluetooth_name)))
            mBluetoothDevices.add(device.device);
    }

    @Override
    public void onSearchStop() {
        dissDialog();
        // Only the first matching device is connected, through message 2 carrying its address.
        if (mBluetoothDevices.size() > 0) {
            Message message = mHandler.obtainMessage();
            message.what = 2;
            message.obj = mBluetoothDevices.get(0).getAddress();
            mHandler.sendMessage(message);
        } else {
            mHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onSearchCanceled() {

    }

    @Override
    public void onConnect(String mac) {
        LogUtils.d(TAG,"onConnect");
        isConnectStatus = true;
        // UI work moves onto the handler through message 4.
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public void onConnectFailure() {

    }

    @Override
    public void onDisconnect() {
        LogUtils.e(TAG,"onDisconnect");
        isConnectStatus = false;
        // Message 5 restores the layout and retries the scan.
        mHandler.sendEmptyMessage(5);
    }

    /**
     * Counts frames with a non-zero status and is used to throttle title updates.
     */
    private int currNumber = 0;
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone or finishing are ignored, so no UI
            // is touched then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Scans only when BLE is supported and Bluetooth is on; otherwise a message
                    // says which is missing.
                    if (BluetoothUtil.getInstance().isSupportBle()) {
                        if (BluetoothUtil.getInstance().isBluetoothOpen()) {
                            BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
                        } else {
                            showTs(getString(R.string.mef200_blue_dialog_title));
                        }
                    } else {
                        ToastUtil.showShort(getContext(), getString(R.string.mef200_no_support_blue));
                    }
                    break;
                case 2:
                    String mac = msg.obj.toString();
                    BluetoothUtil.getInstance().connectDevice(mac);
                    break;
                case 3:
                    showTs(getString(R.string.mex10ble_no_find_devices));
                    break;
                case 4:
                    // The time frame is sent before the list is shown and polling begins.
                    sendDataDevices();
                    updateConnectState(true);
                    break;
                case 5:
                    BusProvider.getBus().post(new Mex20BleStateEvent(true));
                    updateConnectState(false);
                    // Retries the whole scan-and-connect sequence five seconds later.
                    mHandler.sendEmptyMessageDelayed(1,5000);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void run() {
        // Schedules the next read before issuing this one, giving one read per second until
        // removeCallbacks stops the loop.
        mHandler.postDelayed(this,1000);
        // Request type 0 sends these replies to the parsing branch in onResponse.
        BluetoothUtil.getInstance().registerRead(Constants.MEX10_UUID_SERVICE,Constants.MEX10_UUID_READ,0,this);
    }

    @Override
    public void onResponse(int code, int reqType, byte[] data) {
        String s = ByteUtils.byteToString(data);
        // Every non-empty reply is posted on the bus, but only replies splitting into more than 18
        // entries update the rows.
        if (reqType == 0) {
            if (!TextUtils.isEmpty(s)){
                BusProvider.getBus().post(new Mex10BleDataEvent(s));
                List<String> list = StringUtil.getStrList(s,2);
                if (list.size() > 18)
                    initBluetoothData(list);
            }

        }
    }

    @Override
    public void onSendData(int code, int reCode) {

    }

    /**
     * Scratch maps from row index to value and percent, refilled and cleared for every frame.
     */
    private SparseArray<Float> mTemp = new SparseArray<>();
    private SparseArray<String> mTempPercent = new SparseArray<>();

    private void initBluetoothData(List<String> list){
        // Reads fixed positions: 0 is the status, 5 and 6 are single values, and 7 and 8, 9 and
        // 10, and 11 and 12 are pairs passed to getHexData as high then low.
        String status = list.get(0);
        String pm25High = list.get(7);
        String pm25Low = list.get(8);
        String hchoHigh = list.get(9);
        String hchoLow = list.get(10);
        String tvocHigh = list.get(11);
        String tvocLow = list.get(12);
        String temp = list.get(6);
        String humi = list.get(5);


        float pm25V = ConnectUtil.getHexData(pm25High,pm25Low,100);
        float hchoV = ConnectUtil.getHexData(hchoHigh,hchoLow,100);
        // A high part of FF forces row 1's value to 0.
        if ("FF".equalsIgnoreCase(hchoHigh))
            hchoV = 0;
        float tvocV = ConnectUtil.getHexData(tvocHigh,tvocLow,1);
        float tempV = ConnectUtil.getHexData(temp);
        float humiV = ConnectUtil.getHexData(humi);
        mTemp.put(0,pm25V);
        mTemp.put(1,hchoV);
        mTemp.put(2,tvocV);
        mTemp.put(3,tempV);
        mTemp.put(4,humiV);
        mTempPercent.put(0,getP().getValuesPercent(0,pm25V));
        mTempPercent.put(1,getP().getValuesPercent(1,hchoV));
        mTempPercent.put(2,getP().getValuesPercent(2,tvocV));
        // Rows 3 and 4 get their percent from a fixed 99.0 rather than from the reading.
        mTempPercent.put(3,getP().getValuesPercent(3,99.0f));
        mTempPercent.put(4,getP().getValuesPercent(4,99.0f));

        // Frames with status 00 leave the rows unchanged.
        if (! status.equals("00")) {
            currNumber++;
            mAdapter.updateData(mTemp,mTempPercent);
            // The title follows the row 2 value on the 1st, 6th and 11th qualifying frames, and
            // every fifth one after.
            if (currNumber % 5 == 1){
                getP().setTitleName(tvocV);
            }

        }


        // Cleared so the next frame starts from empty maps.
        mTemp.clear();
        mTempPercent.clear();
    }

    @Override
    public void onClickListener(int pos) {
        // Opens the detail screen with the tapped row's name and current value.
        Router.newIntent(context).to(Mex10BleDataDetailActivity.class)
                .putString("name",mAdapter.getData().get(pos).getName())
                .putFloat("value",mAdapter.getData().get(pos).getValues())
                .launch();
    }
}
