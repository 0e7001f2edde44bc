/*
 * Scans for BLE devices through the BluetoothUtil singleton and lists those whose name contains
 * "BLUFI" in a pull-to-refresh list. Tapping an entry opens Mex20BluetoothConnectivityAc with that
 * device. onCreate wires the views, the adapter and a receiver for characteristic-change
 * broadcasts, then calls initData. initData installs the search and connect callbacks and starts
 * the first scan, but only when BLE is supported and Bluetooth is on. Found devices live in
 * mBleList: the search callback fills it and BleAdapter reads it. The receiver only logs the
 * notified bytes and is unregistered in onDestroy.
 */
package com.brinetra.all.test;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.bluetooth.BluetoothCallback;
import com.brinetra.all.bluetooth.BluetoothConnectStateCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BluetoothMexTestAc extends AppCompatActivity {

    /**
     * Built on the first dialogShow call and reused after that; the connect callbacks close it
     * through dialogDismiss.
     */
    private ProgressDialog progress;
    private BluetoothBroadcast bluetoothBroadcast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_mex_test_layout);

        // Both views must be looked up before the listeners and initData run, since those touch
        // refresh_layout and listView.
        listView = findViewById(R.id.list_view);
        refresh_layout = findViewById(R.id.refresh_layout);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a new scan with the same duration and count as the first one. The search
                // callback that fills the list is set only in initData, and only when BLE is
                // supported and Bluetooth is on, so initData runs again until it has been set.
                if (searchCallbackSet) {
                    BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);
                } else {
                    initData();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns BleAdapter.getItem, so this is an entry of mBleList;
                // BluetoothDevice is Parcelable, which lets it travel as the "device" extra.
                BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
                if (device != null) {
                    Intent intent = new Intent(BluetoothMexTestAc.this, Mex20BluetoothConnectivityAc.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                }
            }
        });

        mBleAdapter = new BleAdapter();
        listView.setAdapter(mBleAdapter);

        // Listens only for the custom "action.character_changed" action; onDestroy unregisters it.
        bluetoothBroadcast = new BluetoothBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.character_changed");
        registerReceiver(bluetoothBroadcast, filter);

        // Runs last because its callbacks use mBleAdapter and refresh_layout, which are set above.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothBroadcast != null) {
            unregisterReceiver(bluetoothBroadcast);
        }
    }

    /**
     * Passed to startSearchBleDevice both here and on refresh: one search of 3000 ms each time.
     */
    private static final int BLUETOOTH_SCAN_DURATION = 3000;
    private static final int BLUETOOTH_SCAN_TIMES = 1;
    /**
     * Used with contains, not startsWith, so a name such as "MY-BLUFI-01" matches as well.
     */
    private final String BLUFI_PREFIX = "BLUFI";

    private ListView listView;
    private SwipeRefreshLayout refresh_layout;
    private BleAdapter mBleAdapter;

    private String mBlufiFilter;
    private byte sequence = 0;


    /**
     * Never cleared, so devices from earlier scans stay listed after a refresh; duplicates are
     * kept out by contains, which for BluetoothDevice compares addresses.
     */
    private List<BluetoothDevice> mBleList = new ArrayList<>();

    /**
     * Set in initData just before the first scan starts, so a refresh during that scan restarts
     * the search instead of installing the callbacks again.
     */
    private boolean searchCallbackSet = false;


    /**
     * Has three outcomes: BLE unsupported, Bluetooth off, or callbacks installed and scan started;
     * the first two stop the refresh spinner and show a toast.
     */
    private void initData() {
        if (BluetoothUtil.getInstance().isSupportBle()) {
            if (BluetoothUtil.getInstance().isBluetoothOpen()) {
                BluetoothUtil.getInstance().setBluetoothSearchCallback(new BluetoothCallback() {
                    @Override
                    public void onSearchStart() {
                        refresh_layout.setRefreshing(true);
                    }

                    @Override
                    public void onDeviceFounded(SearchResult result) {
                        System.out.println("base--device---->" + result.device.getName());
                        // Devices with a null or empty name are skipped entirely. The list is
                        // redrawn for every named device, even when it was not added.
                        if (!TextUtils.isEmpty(result.device.getName())) {
                            if (result.device.getName().contains(BLUFI_PREFIX)) {
                                if (!mBleList.contains(result.device)) {
                                    mBleList.add(result.device);
                                }
                            }

                            mBleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSearchStop() {
                        refresh_layout.setRefreshing(false);
                        // mBleList is never cleared, so once any device has been found, later
                        // empty scans show no toast.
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
                        // The spinner stops for either state; the toast appears only when the
                        // state is false.
                        refresh_layout.setRefreshing(false);
                        if (!stat) {
                            showTs("蓝牙连接断开...");
                        }
                    }
                });
                BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(new BluetoothConnectStateCallBack() {
                    @Override
                    public void onConnect(String address) {
                        dialogDismiss();
                        System.out.println("base----onConnect--->" + address);
                        // Scanning stops once a connection is made, so the search does not compete
                        // with the link.
                        BluetoothUtil.getInstance().stopSearchBleDevice();
                    }

                    @Override
                    public void onDisconnect() {
                        dialogDismiss();
                        System.out.println("base----onDisconnect---");
                    }

                    @Override
                    public void onConnectFailure() {
                        dialogDismiss();
                        System.out.println("base----onConnectFailure---");
                    }
                });
                // The state listener and both callbacks are in place before the search starts, so
                // the first onSearchStart is not missed.
                BluetoothUtil.getInstance().registerBluetoothStateListener();
                searchCallbackSet = true;
                BluetoothUtil.getInstance().startSearchBleDevice(BLUETOOTH_SCAN_DURATION, BLUETOOTH_SCAN_TIMES);

            } else {
                // Stops a spinner that a swipe may have started, because no search will end it.
                refresh_layout.setRefreshing(false);
                showTs("请打开蓝牙...");
            }

        } else {
            refresh_layout.setRefreshing(false);
            showTs("设备不支持蓝牙");
        }
    }

    private void deviceConnectionSuccess() {
    }


    /**
     * Synchronized so that two callers cannot both build a dialog. The dialog is indeterminate and
     * cannot be cancelled by back or an outside touch. show runs only when the dialog is not
     * already visible, so repeated calls do not stack. Exceptions, for example from a window that
     * is gone, are printed and swallowed.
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
     * Does nothing when the dialog was never built or is already hidden, so each connect callback
     * can call it without checking.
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

    private void showTs(String s) {
        ToastUtil.showShort(getApplicationContext(), s);
    }

    private class BluetoothBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.character_changed".equals(intent.getAction())) {
                // The bytes in "extra.byte.value" are turned into a string by ByteUtils and only
                // logged.
                String vaules = ByteUtils.byteToString(intent.getByteArrayExtra("extra.byte.value"));
                System.out.println("base--vaules-blu-->" + vaules);
            }
        }
    }

    /**
     * Reads mBleList directly, so changes show only after notifyDataSetChanged.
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
            // View-holder pattern: the holder is stored in the row's tag, so recycled rows skip
            // findViewById.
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
            // A null name is shown as "Unknow". The scan filter admits only named devices, so this
            // matters only if the list is filled some other way.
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
