package com.brinetra.all.p09;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brinetra.all.bluetooth.BluetoothClientInstance;
import com.brinetra.all.bluetooth.BluetoothUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Bluetooth on, permissions granted, fresh Bluetooth singletons. */
final class FakeBle {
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
