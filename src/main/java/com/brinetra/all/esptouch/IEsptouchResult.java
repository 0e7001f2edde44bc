package com.brinetra.all.esptouch;

import java.net.InetAddress;

/**
 * Check isSuc and isCancelled before relying on the bssid or address.
 */
public interface IEsptouchResult {
    /**
     * whether the esptouch is suc or not
     *
     * @return
     */
    boolean isSuc();

    /**
     * get the bssid of the device
     *
     * @return
     */
    String getBssid();

    /**
     * get the InetAddress of the device
     *
     * @return
     */
    InetAddress getInetAddress();

    /**
     * whether the esptouch is cancelled or not
     *
     * @return
     */
    boolean isCancelled();
}
