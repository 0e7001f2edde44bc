/*
 * Receives read results and write result codes, each tagged with the characteristic index that was
 * requested.
 */
package com.brinetra.all.bluetooth;

public interface BluetoothDataInfoCallBack {
    void onResponse(int code, int uuidIndex, byte[] data);

    void onSendData(int code, int uuidIndex);
}
