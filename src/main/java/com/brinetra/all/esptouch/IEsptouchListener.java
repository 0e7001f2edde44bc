package com.brinetra.all.esptouch;

/**
 * May fire several times per task, once for each device that responds.
 */
public interface IEsptouchListener {
    /**
     * this call back will be invoked after one device's response is received
     *
     * @param result
     */
    void onEsptouchResultAdded(IEsptouchResult result);
}
