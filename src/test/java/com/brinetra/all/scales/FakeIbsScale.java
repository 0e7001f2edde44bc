package com.brinetra.all.scales;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;

import com.inuker.bluetooth.library.utils.ByteUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** Stands in for an IBS100 scale over Robolectric's Bluetooth shadows: advertises, accepts the link, notifies readings. */
final class FakeIbsScale {
    static final String MAC = "00:11:22:33:44:55";
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";
    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0" + BASE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private BluetoothGatt gatt;

    FakeIbsScale() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Chipsea-BLE");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));
        notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff1" + BASE), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff2" + BASE),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** The app asked to connect: the link comes up and the service is found. */
    void accept() {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(MAC);
    }

    void dropLink() {
        shadowOf(gatt).notifyDisconnection(MAC);
    }

    /** The scale notifies a frame (hex). */
    void send(String hex) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, ByteUtils.stringToBytes(hex));
    }

    /** The last bytes the app wrote to the scale, as hex. */
    String written() {
        return ByteUtils.byteToString(shadowOf(gatt).getLatestWrittenBytes());
    }
}
