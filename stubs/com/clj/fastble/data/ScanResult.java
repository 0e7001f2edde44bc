// Stand-in for the FastBle 1.x library (not served by any registry): only the members this app calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class ScanResult {
    private final BluetoothDevice device;
    private final byte[] scanRecord;
    private final int rssi;
    private final long timestampNanos;

    public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }
}
