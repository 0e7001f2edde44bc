/*
 * Lazily builds one BluetoothClient bound to the SenHomeApplication context and hands that same
 * instance to every caller.
 */
package com.brinetra.all.bluetooth;

import com.inuker.bluetooth.library.BluetoothClient;
import com.brinetra.all.SenHomeApplication;

//use singleton to create BluetoothClient

public class BluetoothClientInstance {
    private static volatile BluetoothClient sBluetoothClient;

    public static BluetoothClient getBluetoothClient(){
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // null check stops two threads that both saw null from creating two clients.
        if(null == sBluetoothClient){
            synchronized (BluetoothClientInstance.class){
                if(null == sBluetoothClient){
                    sBluetoothClient = new BluetoothClient(SenHomeApplication.getSenHomeApplication());
                }
            }
        }
        return sBluetoothClient;
    }

}
