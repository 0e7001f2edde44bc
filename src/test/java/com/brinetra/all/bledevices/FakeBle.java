package com.brinetra.all.bledevices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brinetra.all.bluetooth.BluetoothClientInstance;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.inuker.bluetooth.library.utils.ByteUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stands in for a BLE device over Robolectric's shadows: service fff0 with fff1..fff5, advertised under name. */
final class FakeBle {
    static final String MAC = "00:11:22:33:AA:CC";
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";
    final BluetoothDevice device;
    final BluetoothGattCharacteristic[] chars = new BluetoothGattCharacteristic[5];
    private final BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0" + BASE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGatt gatt;
    /** Every value the app wrote, in order, as hex (the shadow keeps only the latest). */
    final List<String> writes = new ArrayList<>();

    FakeBle(String name) {
        this(name, MAC);
    }

    FakeBle(String name, String mac) {
        BluetoothAdapter adapter = reset();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));
        for (int i = 0; i < 5; i++) {
            chars[i] = new BluetoothGattCharacteristic(UUID.fromString("0000fff" + (i + 1) + BASE),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            chars[i].setValue(new byte[]{0});
            service.addCharacteristic(chars[i]);
        }
    }

    /** What characteristic fff(index+1) answers to reads, as hex. */
    void answer(int index, String hex) {
        chars[index].setValue(ByteUtils.stringToBytes(hex));
    }

    /** The app asked to connect: the link comes up and the service is found. */
    void accept() {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).setGattCallback(new Recorder(shadowOf(gatt).getGattCallback()));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    String written() {
        return ByteUtils.byteToString(shadowOf(gatt).getLatestWrittenBytes());
    }

    /** Passes the link's events on to the app's callback, noting each value written. */
    private final class Recorder extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Recorder(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            app.onConnectionStateChange(g, status, state);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            writes.add(ByteUtils.byteToString(c.getValue()));
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            app.onCharacteristicChanged(g, c, value);
        }
    }

    /** Bluetooth on, permissions granted, fresh Bluetooth singletons. */
    static BluetoothAdapter reset() {
        try {
            for (Object[] f : new Object[][]{{BluetoothUtil.class, "mInstance"}, {BluetoothClientInstance.class, "sBluetoothClient"}}) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }
}
