// Stand-in for the FastBle 1.x library (not served by any registry): only the members this app calls.
package com.clj.fastble.conn;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {
    public abstract void onConnectError(BleException exception);

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    public abstract void onDisConnected(BluetoothGatt gatt, int status, BleException exception);
}
