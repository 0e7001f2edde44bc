// Stand-in for the BluetoothKit library (not served by any registry): only the members this app calls.
package com.inuker.bluetooth.library;

import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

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
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** BLE client over android.bluetooth: LE scan rounds, one GATT link per address, one GATT request at a time. */
public class BluetoothClient {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int REQUEST_TIMEOUT = 10000;
    private static final int NOTIFY = Constants.REQUEST_NOTIFY;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Device> devices = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private BroadcastReceiver stateReceiver;
    private Scan scan;

    public BluetoothClient(Context context) {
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

    public boolean isBleSupported() {
        return adapter() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter a = adapter();
        return a != null && a.enable();
    }

    public boolean closeBluetooth() {
        BluetoothAdapter a = adapter();
        return a != null && a.disable();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || stateListeners.contains(listener)) return;
        stateListeners.add(listener);
        if (stateReceiver != null) return;
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int s = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (s != BluetoothAdapter.STATE_ON && s != BluetoothAdapter.STATE_OFF) return;
                for (BluetoothStateListener l : new ArrayList<>(stateListeners)) l.onBluetoothStateChanged(s == BluetoothAdapter.STATE_ON);
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(stateReceiver, filter);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        if (stateListeners.isEmpty() && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        Scan s = new Scan(request.getDurations(), response);
        scan = s;
        response.onSearchStarted();
        s.next();
    }

    public void stopSearch() {
        Scan s = scan;
        if (s == null) return;
        scan = null;
        s.halt();
        s.response.onSearchCanceled();
    }

    private class Scan extends ScanCallback implements Runnable {
        final List<Integer> rounds;
        final SearchResponse response;
        int round;
        BluetoothLeScanner scanner;

        Scan(List<Integer> rounds, SearchResponse response) {
            this.rounds = rounds;
            this.response = response;
        }

        void next() {
            if (scan != this) return;
            BluetoothAdapter a = adapter();
            scanner = round < rounds.size() && a != null && a.isEnabled() ? a.getBluetoothLeScanner() : null;
            try {
                if (scanner != null) scanner.startScan(this);
            } catch (RuntimeException e) {
                scanner = null;
            }
            if (scanner == null) {
                scan = null;
                response.onSearchStopped();
                return;
            }
            handler.postDelayed(this, rounds.get(round++));
        }

        @Override
        public void run() {
            halt();
            next();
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
        public void onScanResult(int callbackType, ScanResult r) {
            final SearchResult found = new SearchResult(r.getDevice(), r.getRssi(),
                    r.getScanRecord() != null ? r.getScanRecord().getBytes() : new byte[0]);
            ui(() -> {
                if (scan == Scan.this) response.onDeviceFounded(found);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            ui(() -> {
                if (scan != Scan.this) return;
                halt();
                scan = null;
                response.onSearchStopped();
            });
        }
    }

    private Device device(String mac) {
        Device d = devices.get(mac);
        if (d == null) devices.put(mac, d = new Device(mac));
        return d;
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Device d = device(mac);
        if (d.ready) {
            response.onResponse(REQUEST_SUCCESS, new BleGattProfile(d.gatt.getServices()));
            return;
        }
        d.connectResponse = response;
        if (d.gatt != null) return;
        d.options = options != null ? options : new BleConnectOptions.Builder().build();
        d.connectTries = 0;
        d.open();
    }

    public void disconnect(String mac) {
        Device d = devices.get(mac);
        if (d == null || d.gatt == null) return;
        d.lost();
    }

    public int getConnectStatus(String mac) {
        Device d = devices.get(mac);
        return d == null ? Constants.STATUS_DEVICE_DISCONNECTED : d.state;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> l = device(mac).listeners;
        if (listener != null && !l.contains(listener)) l.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Device d = devices.get(mac);
        if (d != null) d.listeners.remove(listener);
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        enqueue(mac, new Req(Constants.REQUEST_READ, service, character, null, 0, false, response));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(mac, new Req(Constants.REQUEST_WRITE, service, character, value,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, false, response));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(mac, new Req(Constants.REQUEST_WRITE, service, character, value,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, false, response));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        enqueue(mac, new Req(NOTIFY, service, character, null, 0, true, response));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        enqueue(mac, new Req(NOTIFY, service, character, null, 0, false, response));
    }

    /** Drops queued requests of the given kind (1 read, 2 write, 4 notify, 0 all). */
    public void clearRequest(String mac, int type) {
        Device d = devices.get(mac);
        if (d == null) return;
        for (Iterator<Req> it = d.queue.iterator(); it.hasNext(); ) {
            if (type == 0 || (it.next().type & type) != 0) it.remove();
        }
    }

    public void refreshCache(String mac) {
        Device d = devices.get(mac);
        if (d == null || d.gatt == null) return;
        try {
            BluetoothGatt.class.getMethod("refresh").invoke(d.gatt);
        } catch (Exception ignored) {
        }
    }

    private void enqueue(String mac, Req r) {
        Device d = devices.get(mac);
        if (d == null || !d.ready) done(r, REQUEST_FAILED, null);
        else d.enqueue(r);
    }

    private static void done(Req r, int code, byte[] value) {
        Object o = r.response;
        if (o instanceof BleReadResponse) ((BleReadResponse) o).onResponse(code, value);
        else if (o instanceof BleWriteResponse) ((BleWriteResponse) o).onResponse(code);
        else if (o instanceof BleNotifyResponse) ((BleNotifyResponse) o).onResponse(code);
        else if (o instanceof BleUnnotifyResponse) ((BleUnnotifyResponse) o).onResponse(code);
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private static class Req {
        final int type, writeType;
        final UUID service, character;
        final byte[] data;
        final boolean enable;
        final Object response;

        Req(int type, UUID service, UUID character, byte[] data, int writeType, boolean enable, Object response) {
            this.type = type;
            this.service = service;
            this.character = character;
            this.data = data;
            this.writeType = writeType;
            this.enable = enable;
            this.response = response;
        }
    }

    private class Device extends BluetoothGattCallback {
        final String mac;
        final List<BleConnectStatusListener> listeners = new ArrayList<>();
        final Map<String, BleNotifyResponse> notifies = new HashMap<>();
        final LinkedList<Req> queue = new LinkedList<>();
        BluetoothGatt gatt;
        int state = Constants.STATUS_DEVICE_DISCONNECTED;
        boolean ready;
        BleConnectOptions options;
        BleConnectResponse connectResponse;
        int connectTries, discoverTries;
        Req current;
        final Runnable connTimeout = this::onConnTimeout;
        final Runnable reqTimeout = () -> {
            if (current != null) finish(current, REQUEST_FAILED, null);
        };

        Device(String mac) {
            this.mac = mac;
        }

        void open() {
            BluetoothAdapter a = adapter();
            BluetoothDevice d = a != null && a.isEnabled() && BluetoothAdapter.checkBluetoothAddress(mac) ? a.getRemoteDevice(mac) : null;
            handler.postDelayed(connTimeout, options.connectTimeout);
            try {
                gatt = d == null ? null : Build.VERSION.SDK_INT >= 23
                        ? d.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE) : d.connectGatt(context, false, this);
            } catch (RuntimeException e) {
                gatt = null;
            }
            if (gatt == null) {
                state = Constants.STATUS_DEVICE_DISCONNECTED;
                finishConnect(REQUEST_FAILED, null);
            } else {
                state = Constants.STATUS_DEVICE_CONNECTING;
            }
        }

        void discover() {
            handler.postDelayed(connTimeout, options.serviceDiscoverTimeout);
            if (!gatt.discoverServices()) {
                handler.removeCallbacks(connTimeout);
                onConnTimeout();
            }
        }

        void onConnTimeout() {
            if (ready || gatt == null || connectResponse == null) return;
            if (state == Constants.STATUS_DEVICE_CONNECTED) {
                if (discoverTries++ < options.serviceDiscoverRetry) discover();
                else lost();
            } else if (connectTries++ < options.connectRetry) {
                closeGatt();
                open();
            } else {
                lost();
            }
        }

        void finishConnect(final int code, final BleGattProfile profile) {
            handler.removeCallbacks(connTimeout);
            final BleConnectResponse r = connectResponse;
            connectResponse = null;
            if (r != null) handler.post(() -> r.onResponse(code, profile));
        }

        void notifyStatus(final int status) {
            for (final BleConnectStatusListener l : new ArrayList<>(listeners)) {
                handler.post(() -> l.onConnectStatusChanged(mac, status));
            }
        }

        void closeGatt() {
            BluetoothGatt g = gatt;
            gatt = null;
            ready = false;
            if (g != null) {
                try {
                    g.disconnect();
                    g.close();
                } catch (RuntimeException ignored) {
                }
            }
            handler.removeCallbacks(reqTimeout);
            List<Req> all = new ArrayList<>();
            if (current != null) all.add(current);
            all.addAll(queue);
            current = null;
            queue.clear();
            notifies.clear();
            for (Req r : all) done(r, REQUEST_FAILED, null);
        }

        /** Link gone or given up: reports the failed connect and, if the link was up, the disconnection. */
        void lost() {
            boolean wasReady = ready;
            closeGatt();
            state = Constants.STATUS_DEVICE_DISCONNECTED;
            finishConnect(REQUEST_FAILED, null);
            if (wasReady) notifyStatus(Constants.STATUS_DISCONNECTED);
        }

        void enqueue(Req r) {
            queue.add(r);
            next();
        }

        void next() {
            while (current == null && !queue.isEmpty()) {
                Req r = queue.poll();
                current = r;
                handler.postDelayed(reqTimeout, REQUEST_TIMEOUT);
                if (!start(r)) finish(r, REQUEST_FAILED, null);
            }
        }

        void finish(Req r, int code, byte[] value) {
            if (current != r) return;
            current = null;
            handler.removeCallbacks(reqTimeout);
            done(r, code, value);
            next();
        }

        boolean start(Req r) {
            BluetoothGattService s = gatt == null ? null : gatt.getService(r.service);
            BluetoothGattCharacteristic c = s == null ? null : s.getCharacteristic(r.character);
            if (c == null) return false;
            if (r.type == Constants.REQUEST_READ) return gatt.readCharacteristic(c);
            if (r.type == Constants.REQUEST_WRITE) {
                c.setWriteType(r.writeType);
                c.setValue(r.data);
                return gatt.writeCharacteristic(c);
            }
            String k = key(r.service, r.character);
            if (r.enable) notifies.put(k, (BleNotifyResponse) r.response);
            else notifies.remove(k);
            if (!gatt.setCharacteristicNotification(c, r.enable)) return false;
            BluetoothGattDescriptor d = c.getDescriptor(CCCD);
            if (d == null) {
                finish(r, REQUEST_SUCCESS, null);
                return true;
            }
            boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                    && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            d.setValue(!r.enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(d);
        }

        private void complete(BluetoothGatt g, int type, UUID character, int status, byte[] value) {
            Req r = current;
            if (g == gatt && r != null && r.type == type && r.character.equals(character)) {
                finish(r, status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED, value);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            ui(() -> {
                if (g != gatt) return;
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    handler.removeCallbacks(connTimeout);
                    state = Constants.STATUS_DEVICE_CONNECTED;
                    discoverTries = 0;
                    discover();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (!ready && connectResponse != null && connectTries++ < options.connectRetry) {
                        closeGatt();
                        handler.removeCallbacks(connTimeout);
                        open();
                    } else {
                        lost();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            ui(() -> {
                if (g != gatt || ready) return;
                handler.removeCallbacks(connTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    ready = true;
                    finishConnect(REQUEST_SUCCESS, new BleGattProfile(g.getServices()));
                    notifyStatus(Constants.STATUS_CONNECTED);
                } else if (discoverTries++ < options.serviceDiscoverRetry) {
                    discover();
                } else {
                    lost();
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onCharacteristicRead(g, c, c.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt g, final BluetoothGattCharacteristic c, byte[] value, final int status) {
            final byte[] v = value == null ? null : value.clone();
            ui(() -> complete(g, Constants.REQUEST_READ, c.getUuid(), status, v));
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            ui(() -> complete(g, Constants.REQUEST_WRITE, c.getUuid(), status, null));
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            ui(() -> complete(g, NOTIFY, d.getCharacteristic().getUuid(), status, null));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, final BluetoothGattCharacteristic c, byte[] value) {
            final byte[] v = value == null ? new byte[0] : value.clone();
            ui(() -> {
                if (g != gatt) return;
                UUID s = c.getService() != null ? c.getService().getUuid() : null;
                BleNotifyResponse n = notifies.get(key(s, c.getUuid()));
                if (n != null) n.onNotify(s, c.getUuid(), v);
                // The app's screens also hear every changed value as this broadcast.
                context.sendBroadcast(new Intent("action.character_changed").setPackage(context.getPackageName()).putExtra("extra.byte.value", v));
            });
        }
    }
}
