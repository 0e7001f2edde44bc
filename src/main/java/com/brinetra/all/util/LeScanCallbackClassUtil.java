/*
 * Shares one BLE scan between two listeners: a single, eagerly created instance holds one
 * LeScanCallback that passes each advertisement's raw bytes to the second slot and then the first,
 * dropping the device and RSSI. The one-argument startLeScan fills the first slot and starts the
 * adapter scan. The two-argument form fills the second slot and starts scanning only when
 * isAppScan is false. Only stopLeScan's first flag stops the adapter scan.
 */
package com.brinetra.all.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import com.brinetra.all.SenHomeApplication;

/**
 * 蓝牙扫描，扫描结果同时分发给两个回调
 */
public class LeScanCallbackClassUtil {
    private String TAG = LeScanCallbackClassUtil.class.getSimpleName();
    /**
     * Created at class load, so the Handler and the BluetoothManager lookup run on whichever
     * thread first touches this class; new Handler() needs a Looper on that thread.
     */
    private static LeScanCallbackClassUtil instance = new LeScanCallbackClassUtil();

    private Handler handler = new Handler();
    private long oldTime;
    private CallBack mCallBack;
    private CallBack secondCallBack;

    public static LeScanCallbackClassUtil getInstance() {
        return instance;
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, final byte[] value) {
            if (secondCallBack != null) {
                secondCallBack.onLeScan(value);
            }
            if (mCallBack != null) {
                mCallBack.onLeScan(value);
            }
        }
    };

    private BluetoothAdapter bta = ((BluetoothManager) SenHomeApplication.getSenHomeApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();


    public void startLeScan(CallBack mCallBack) {
        this.mCallBack = mCallBack;
        bta.startLeScan(scanCallback);
    }

    /**
     * 设置第二个扫描回调，isAppScan 为 false 时开始扫描
     *
     * @param mCallBack
     * @param isAppScan
     */
    public void startLeScan(CallBack mCallBack, boolean isAppScan) {
        this.secondCallBack = mCallBack;
        if (!isAppScan) {
            bta.startLeScan(scanCallback);
        }
    }

    public void stopLeScan(boolean isStop, boolean isStop2) {
        if (isStop) {
            bta.stopLeScan(scanCallback);
            mCallBack = null;
        }
        if (isStop2) {
            // Clears only the second slot and leaves the adapter scan running for the first
            // listener.
            secondCallBack = null;
        }
    }

    public interface CallBack {
        void onLeScan(final byte[] value);
    }
}
