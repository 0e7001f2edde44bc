/*
 * Receiver for BLE scan lifecycle events and Bluetooth on/off changes, fed by BluetoothUtil's
 * search response and state listener.
 */
package com.brinetra.all.bluetooth;

import com.inuker.bluetooth.library.search.SearchResult;

public interface BluetoothCallback {
    //搜索开始
    void onSearchStart();
    //发现设备
    void onDeviceFounded(SearchResult device);
    //搜索停止
    void onSearchStop();
    //搜索取消
    void onSearchCanceled();
    //蓝牙开/关 状态
    void onBluetoothState(boolean isOpen);
}
