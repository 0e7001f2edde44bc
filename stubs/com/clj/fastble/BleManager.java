// Stand-in for the FastBle 1.x library (not served by any registry): only the members this app calls.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.ListScanCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** One GATT link over android.bluetooth; characteristic callbacks are kept by characteristic UUID. */
public class BleManager {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleCharacterCallback> callbacks = new HashMap<>();
    private BluetoothGatt gatt;
    private Scan scan;

    public BleManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    public boolean isSupportBle() {
        return adapter() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void enableBluetooth() {
        if (adapter() != null) adapter().enable();
    }

    public void disableBluetooth() {
        if (adapter() != null) adapter().disable();
    }

    public boolean scanDevice(ListScanCallback callback) {
        return new Scan(callback, null, false, null).begin(callback.getTimeoutMillis());
    }

    public boolean scanMacAndConnect(String mac, long timeoutMillis, boolean autoConnect, BleGattCallback callback) {
        if (new Scan(null, mac, autoConnect, callback).begin(timeoutMillis)) return true;
        callback.onConnectError(new BleException(BleException.ERROR_CODE_OTHER, "scan not started"));
        return false;
    }

    public void cancelScan() {
        Scan s = scan;
        scan = null;
        if (s != null) s.halt();
    }

    public boolean connectDevice(ScanResult result, boolean autoConnect, BleGattCallback callback) {
        cancelScan();
        return connect(result.getDevice(), autoConnect, callback);
    }

    private boolean connect(BluetoothDevice device, boolean autoConnect, BleGattCallback callback) {
        closeBluetoothGatt();
        Link link = new Link(callback);
        try {
            gatt = Build.VERSION.SDK_INT >= 23
                    ? device.connectGatt(context, autoConnect, link, BluetoothDevice.TRANSPORT_LE)
                    : device.connectGatt(context, autoConnect, link);
        } catch (RuntimeException e) {
            gatt = null;
        }
        if (gatt != null) return true;
        callback.onConnectError(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
        return false;
    }

    public void closeBluetoothGatt() {
        BluetoothGatt g = gatt;
        gatt = null;
        if (g == null) return;
        try {
            g.disconnect();
            g.close();
        } catch (RuntimeException ignored) {
        }
    }

    private static String key(String uuid) {
        try {
            return UUID.fromString(uuid).toString();
        } catch (RuntimeException e) {
            return String.valueOf(uuid).toLowerCase();
        }
    }

    private BluetoothGattCharacteristic find(String service, String character) {
        try {
            BluetoothGattService s = gatt == null ? null : gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(character));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean initiated(BleCharacterCallback callback, boolean ok) {
        if (callback == null) return ok;
        if (!ok) callback.onFailure(new BleException(BleException.ERROR_CODE_OTHER, "operation not started"));
        callback.onInitiatedResult(ok);
        return ok;
    }

    private boolean setNotify(BluetoothGattCharacteristic c, boolean enable) {
        if (c == null || !gatt.setCharacteristicNotification(c, enable)) return false;
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d == null) return true;
        boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        d.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(d);
    }

    public boolean notify(String service, String character, BleCharacterCallback callback) {
        BluetoothGattCharacteristic c = find(service, character);
        if (c != null && callback != null) callbacks.put(key(character), callback);
        return initiated(callback, setNotify(c, true));
    }

    public boolean stopNotify(String service, String character) {
        return setNotify(find(service, character), false);
    }

    public boolean writeDevice(String service, String character, byte[] data, BleCharacterCallback callback) {
        BluetoothGattCharacteristic c = find(service, character);
        if (c == null) return initiated(callback, false);
        if (callback != null) callbacks.put(key(character), callback);
        c.setValue(data);
        return initiated(callback, gatt.writeCharacteristic(c));
    }

    public boolean readDevice(String service, String character, BleCharacterCallback callback) {
        BluetoothGattCharacteristic c = find(service, character);
        if (c == null) return initiated(callback, false);
        if (callback != null) callbacks.put(key(character), callback);
        return initiated(callback, gatt.readCharacteristic(c));
    }

    public void stopListenCharacterCallback(String uuid) {
        callbacks.remove(key(uuid));
    }

    private class Scan extends ScanCallback implements Runnable {
        final Map<String, ScanResult> found = new LinkedHashMap<>();
        final ListScanCallback list;
        final String mac;
        final boolean autoConnect;
        final BleGattCallback connect;
        BluetoothLeScanner scanner;

        Scan(ListScanCallback list, String mac, boolean autoConnect, BleGattCallback connect) {
            this.list = list;
            this.mac = mac;
            this.autoConnect = autoConnect;
            this.connect = connect;
        }

        boolean begin(long timeoutMillis) {
            cancelScan();
            BluetoothAdapter a = adapter();
            scanner = a != null && a.isEnabled() ? a.getBluetoothLeScanner() : null;
            try {
                if (scanner != null) scanner.startScan(this);
            } catch (RuntimeException e) {
                scanner = null;
            }
            if (scanner == null) return false;
            scan = this;
            handler.postDelayed(this, timeoutMillis);
            return true;
        }

        void halt() {
            handler.removeCallbacks(this);
            try {
                if (scanner != null) scanner.stopScan(this);
            } catch (RuntimeException ignored) {
            }
            scanner = null;
        }

        @Override
        public void run() {
            halt();
            if (scan == this) scan = null;
            if (list != null) list.onScanComplete(found.values().toArray(new ScanResult[0]));
            else connect.onConnectError(new BleException(BleException.ERROR_CODE_NOT_FOUND, "device not found: " + mac));
        }

        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult r) {
            final ScanResult s = new ScanResult(r.getDevice(), r.getRssi(),
                    r.getScanRecord() != null ? r.getScanRecord().getBytes() : new byte[0], r.getTimestampNanos());
            ui(() -> {
                if (scan != Scan.this) return;
                String address = s.getDevice().getAddress();
                if (mac != null) {
                    if (!mac.equalsIgnoreCase(address)) return;
                    halt();
                    scan = null;
                    connect(s.getDevice(), autoConnect, connect);
                } else if (!found.containsKey(address)) {
                    found.put(address, s);
                    list.onScanning(s);
                }
            });
        }
    }

    private class Link extends BluetoothGattCallback {
        final BleGattCallback callback;
        boolean connected;

        Link(BleGattCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            ui(() -> {
                if (g != gatt) return;
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) onServicesDiscovered(g, BluetoothGatt.GATT_FAILURE);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    closeBluetoothGatt();
                    if (connected) callback.onDisConnected(g, status, new BleException(BleException.ERROR_CODE_GATT, "disconnected"));
                    else callback.onConnectError(new BleException(BleException.ERROR_CODE_GATT, "connect failed, status " + status));
                    connected = false;
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            ui(() -> {
                if (g != gatt || connected) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    callback.onConnectSuccess(g, status);
                } else {
                    closeBluetoothGatt();
                    callback.onConnectError(new BleException(BleException.ERROR_CODE_GATT, "service discovery failed, status " + status));
                }
            });
        }

        private void answer(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            ui(() -> {
                BleCharacterCallback cb = g == gatt ? callbacks.get(c.getUuid().toString()) : null;
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onSuccess(c);
                else cb.onFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            answer(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            answer(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            answer(g, c, BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            c.setValue(value);
            answer(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            c.setValue(value);
            answer(g, c, BluetoothGatt.GATT_SUCCESS);
        }
    }
}
