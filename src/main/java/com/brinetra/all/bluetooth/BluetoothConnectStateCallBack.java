/*
 * Receives BluetoothUtil's connect, disconnect and connection-failure events for a device.
 */
package com.brinetra.all.bluetooth;

public interface BluetoothConnectStateCallBack {
    void onConnect(String mac);
    void onDisconnect();
    void onConnectFailure();
}
