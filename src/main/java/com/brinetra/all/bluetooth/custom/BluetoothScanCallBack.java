/*
 * Listener that BluetoothCustomUtil.startScan feeds per device and on completion.
 */
package com.brinetra.all.bluetooth.custom;

import com.clj.fastble.data.ScanResult;

public interface BluetoothScanCallBack {

    void onScanning(ScanResult result);

    void onScanComplete(ScanResult[] results);
}
