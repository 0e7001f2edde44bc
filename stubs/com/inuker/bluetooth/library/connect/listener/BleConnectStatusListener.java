// Stand-in for the BluetoothKit library (not served by any registry): only the members this app calls.
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
