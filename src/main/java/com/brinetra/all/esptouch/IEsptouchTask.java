package com.brinetra.all.esptouch;

import java.util.List;

/**
 * Both execute methods wait for results, so they block their caller and belong off the Android
 * main thread. interrupt() is the way to stop a task that is still running.
 */
public interface IEsptouchTask {
    /**
     * set a listener to monitor the result of ESP-Touch
     *
     * @param listener
     */
    void setEsptouchListener(IEsptouchListener listener);

    /**
     * execute the esptoch task, and wait for the result<br/>
     * return the first result when it is received
     *
     * @return the first of esptouch result
     * @throws RuntimeException
     */
    IEsptouchResult executeForResult() throws RuntimeException;

    /**
     * execute the esptoch task, and wait for the result<br/>
     * return the all results until the maxCount when they are received
     *
     * @param maxCount the maxCount of results
     * @return the collection of esptouch result
     * @throws RuntimeException
     */
    List<IEsptouchResult> executeForResults(int maxCount) throws RuntimeException;

    /**
     * whether the esptouch is cancelled or not
     *
     * @return
     */
    boolean isCancelled();

    /**
     * interrupt the Esptouch task
     */
    void interrupt();
}
