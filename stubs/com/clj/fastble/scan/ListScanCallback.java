// Stand-in for the FastBle 1.x library (not served by any registry): only the members this app calls.
package com.clj.fastble.scan;

import com.clj.fastble.data.ScanResult;

/** Scans for timeoutMillis, reports each new device, then all of them. */
public abstract class ListScanCallback {
    private final long timeoutMillis;

    public ListScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public abstract void onScanning(ScanResult result);

    public abstract void onScanComplete(ScanResult[] results);
}
