/*
 * Lists one BLE device with a fixed hardware address, connects to it on tap, and logs data taken
 * from raw advertisement packets. Two scans run side by side. The platform LE scan from scanBle
 * keeps records whose hex text starts with "10FFC0", then splits them into byte pairs that
 * getDevicesData logs field by field. The library search through BluetoothUtil fills mBleList, and
 * it starts only on pull-to-refresh, because initData only installs its callback. On connect,
 * bluetoothConnectStateCallBack registers notifications on the BIS100 service, and
 * bluetoothDeviceNotify logs what arrives. onDestroy stops the LE scan and unregisters both
 * receivers.
 */
package com.brinetra.all.test;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CBS30BluetoothConnectionAct extends AppCompatActivity {

    private ProgressDialog progress;
    /**
     * Holds the callback most recently passed to startLeScan; onDestroy passes it to stopLeScan.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_mex_test_layout);

        listView = findViewById(R.id.list_view);
        refresh_layout = findViewById(R.id.refresh_layout);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The only place the library search starts.
                BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry comes from mBleList through BleAdapter.getItem.
                BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
                if (device != null) {
                    dialogShow();
                    String address = device.getAddress();
                    // Shows the dialog first. It cannot be cancelled and stays until
                    // bluetoothConnectStateCallBack calls dialogDismiss.
                    BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(bluetoothConnectStateCallBack);
                    // The result arrives later through the callback set on the line above, which
                    // is why it is set before connecting.
                    BluetoothUtil.getInstance().connectDevice(address);
                }
            }
        });

        mBleAdapter = new BleAdapter();
        listView.setAdapter(mBleAdapter);
        // Installs the search callback before any refresh can start a search.
        initData();
        // The receiver is registered before requestBluetoothOpen, so the STATE_ON broadcast caused
        // by enable is not missed; that broadcast calls scanBle again if the scan below ran while
        // the adapter was still off.
        registerBoradcastReceiver();
        requestBluetoothOpen();
        scanBle();
    }

    /**
     * Builds the eight bits from most to least significant by shifting and masking each one.
     * Masking with 0x1 drops the sign extension of >>, so 0xA5 gives "10100101" and -1 gives
     * "11111111".
     */
    public static String byteToBit(byte b) {
        return "" + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    private void scanBle() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The callback runs for every advertisement seen, until stopLeScan is called with this
        // same callback.
        bluetoothManager.getAdapter().startLeScan(leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // The record is compared as hex text below: the first six characters are its first
                // three bytes, 0x10, 0xFF and 0xC0.
                String broadcast = ByteUtils.byteToString(scanRecord);
                if (broadcast.substring(0, "10FFC0".length()).equals("10FFC0")) {
                    System.out.println("base--vaules-blu-->" + ByteUtils.byteToString(scanRecord));
                    // Index 0 of byte9 is the most significant bit; the log splits the string at
                    // indices 0-3, 4, 5 and 6-7.
                    String byte9 = byteToBit(scanRecord[9]);
                    LogUtils.e("getDevicesData   byte9 = " + byte9 + "  || bit(0-3) = " + byte9.substring(0, 4) + "  || bit(4) = " + byte9.substring(4, 5)
                            + "   ||  bit(5) = " + byte9.substring(5, 6) + "   || bit(6-7)" + byte9.substring(6, byte9.length())
                    );
                    // getDevicesData reads the two-character pieces by fixed index up to 10, so a
                    // matching record must give at least 11 pieces.
                    List<String> broadcastList = StringUtil.getStrList(broadcast, 2);
                    getDevicesData(broadcastList);
                }
            }
        });
    }

    /**
     * Reads fixed piece positions: 2 version, 3 and 4 together weight, 5 and 6 left and right
     * values, 7 and 8 together resistance, 10 variance. Piece 9 is kept as the character bytes of
     * its hex text, so "A5" becomes [65, 53], not one parsed value. All results are only logged.
     */
    private void getDevicesData(List<String> broadcastList) {
        //按广播包中固定的字节位置解析各项数据
        String version = "" + ConnectUtil.getHexDataInteger(broadcastList.get(2));
        String weight = "" + ConnectUtil.getIbsHexData(broadcastList.get(3), broadcastList.get(4));
        String leftw = "" + ConnectUtil.getHexDataInteger(broadcastList.get(5));
        String rightW = "" + ConnectUtil.getHexDataInteger(broadcastList.get(6));
        String resistance = "" + ConnectUtil.getIbsHexData(broadcastList.get(7), broadcastList.get(8));
        byte[] balanceByte = broadcastList.get(9).getBytes();
        String varianceValue = "" + ConnectUtil.getHexDataInteger(broadcastList.get(10));
        LogUtils.e(
                "getDevicesData = "
                        + "version = " + version
                        + "    || weight = " + weight
                        + "    || lefrtW = " + leftw
                        + "    || rightW = " + rightW
                        + "    || resistance = " + resistance
                        + "    || balanceByte = " + Arrays.toString(balanceByte)
                        + "    || varianceValue = " + varianceValue
        );
    }

    /**
     * enable() only starts switching the adapter on and returns at once; stateChangeReceiver
     * starts the scan again once the adapter is on. When Bluetooth is already open, nothing is done.
     */
    private void requestBluetoothOpen() {
        if (!BluetoothUtil.getInstance().isBluetoothOpen()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        } else {
            return;
        }
    }


    /**
     * Its filter also carries the ACL connect and disconnect actions, but only a state change to
     * STATE_ON acts. Each STATE_ON starts a new LE scan with a new callback.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                scanBle();
            }
        }
    };

    /**
     * Registers two receivers; onDestroy unregisters both.
     */
    private void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(stateChangeReceiver, filter);

        //注册蓝牙通知
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.character_changed");
        registerReceiver(bluetoothDeviceNotify, intentFilter);
    }

    /**
     * Characteristic-change broadcasts arrive only after onConnect has called registerNotify;
     * their bytes are logged and nothing else.
     */
    private BroadcastReceiver bluetoothDeviceNotify = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.character_changed".equals(intent.getAction())) {
                String vaules = ByteUtils.byteToString(intent.getByteArrayExtra("extra.byte.value"));
                System.out.println("base--vaules-blu-->" + vaules);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the stored callback, because stopLeScan stops only the scan started with that same
        // callback object.
        if (leScanCallback != null && BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
        }
        if (bluetoothDeviceNotify != null) {
            // Both receivers are unregistered inside one try, so if the first call throws, the
            // second is skipped.
            try {
                unregisterReceiver(bluetoothDeviceNotify);
                unregisterReceiver(stateChangeReceiver);
            } catch (IllegalArgumentException e) {
                //接收器未注册
                e.printStackTrace();
            }
        }
    }

    /**
     * Used only by the refresh listener's library search: one search of 3000 ms.
     */
    private static final int BLUETOOTH_SCAN_DURATION = 3000;
    private static final int BLUETOOTH_SCAN_TIMES = 1;
    private final String BLUFI_PREFIX = "BLUFI";

    private ListView listView;
    private SwipeRefreshLayout refresh_layout;
    private BleAdapter mBleAdapter;

    private String mBlufiFilter;
    private byte sequence = 0;


    /**
     * Filled only with the device at the fixed address. contains compares addresses, so the list
     * holds at most one entry, and it is never cleared.
     */
    private List<BluetoothDevice> mBleList = new ArrayList<>();

    /**
     * Every path closes the blocking dialog opened on item click. Connect starts notifications on
     * the BIS100 notification characteristic and disconnect stops them, so notifications are only
     * requested while the link is up.
     */
    private BluetoothConnectStateCallBack bluetoothConnectStateCallBack = new BluetoothConnectStateCallBack() {
        @Override
        public void onConnect(String address) {
            dialogDismiss();
            BluetoothUtil.getInstance().registerNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
        }

        @Override
        public void onDisconnect() {
            dialogDismiss();
            BluetoothUtil.getInstance().stopNotify(Constants.BIS100_UUID_SERVICE, Constants.BIS100_UUID_NOTIFICATION_CHARACTERISTIC);
        }

        @Override
        public void onConnectFailure() {
            dialogDismiss();
            showTs("连接失败");
        }
    };

    private void initData() {
        // Only sets the callback; nothing here starts a search.
        BluetoothUtil.getInstance().setBluetoothSearchCallback(new BluetoothCallback() {
            @Override
            public void onSearchStart() {
                refresh_layout.setRefreshing(true);
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                System.out.println("base--device---->" + result.device.getAddress());
                // Every device's advertisement is logged as JSON pieces of two hex characters,
                // whether or not it gets listed.
                String broadcastPackage = ByteUtils.byteToString(result.scanRecord);
                System.out.println("广播包 = " + new Gson().toJson(StringUtil.getStrList(broadcastPackage, 2)));
                // Only this fixed address is listed; every other device is logged and dropped.
                if (result.device.getAddress().equals("3A:E5:CC:B6:A2:7B")) {
                    System.out.println("匹配到啦 = " + result.device.getAddress());
                    if (!mBleList.contains(result.device)) {
                        mBleList.add(result.device);
                    }
                    mBleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSearchStop() {
                refresh_layout.setRefreshing(false);
                // Shows the toast only while the fixed device has not been found in any scan,
                // since the list is never cleared.
                if (mBleList.size() <= 0) {
                    showTs("未搜索到相关设备...");
                } else {
                    mBleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSearchCanceled() {
            }

            @Override
            public void onBluetoothState(boolean stat) {
                // The spinner stops in both cases; the toast appears only when the state is false.
                refresh_layout.setRefreshing(false);
                if (!stat) {
                    showTs("蓝牙连接断开...");
                }
            }
        });
    }

    private void showTs(String s) {
        ToastUtil.showShort(getApplicationContext(), s);
    }


    /**
     * Synchronized and built only once. The dialog cannot be cancelled by back or an outside
     * touch, so it stays up until a connect callback dismisses it. Exceptions are printed and
     * swallowed.
     */
    protected synchronized void dialogShow() {
        try {
            if (progress == null) {
                progress = new ProgressDialog(this);
                progress.setMessage(getString(R.string.loading));
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.setCanceledOnTouchOutside(false);
            }

            if ((progress != null) && !progress.isShowing()) {
                progress.show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a visible dialog, so each callback path can call it unconditionally.
     */
    protected synchronized void dialogDismiss() {
        try {
            if ((progress != null) && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Backed directly by mBleList. Rows reuse their view through the BleHolder stored in the tag,
     * and a null name is shown as "Unknow".
     */
    private class BleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBleList.size();
        }

        @Override
        public BluetoothDevice getItem(int position) {
            return mBleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BleHolder holder;
            View view;
            if (convertView == null) {
                holder = new BleHolder();
                view = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
                holder.text1 = view.findViewById(android.R.id.text1);
                holder.text2 = view.findViewById(android.R.id.text2);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (BleHolder) view.getTag();
            }

            BluetoothDevice item = getItem(position);
            String name = item.getName() == null ? "Unknow" : item.getName();
            holder.text1.setText(name);
            holder.text2.setText(item.getAddress());
            return view;
        }
    }

    private class BleHolder {
        public TextView text1;
        public TextView text2;
    }

}
