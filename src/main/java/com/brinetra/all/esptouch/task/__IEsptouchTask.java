/*
 * Internal task contract with the same methods as the public IEsptouchTask, plus a DEBUG constant
 * fixed at true. executeForResults takes the number of results the caller expects to collect.
 */
package com.brinetra.all.esptouch.task;

import com.brinetra.all.esptouch.IEsptouchListener;
import com.brinetra.all.esptouch.IEsptouchResult;

import java.util.List;

public interface __IEsptouchTask {
    public static final boolean DEBUG = true;

    void setEsptouchListener(IEsptouchListener esptouchListener);

    IEsptouchResult executeForResult() throws RuntimeException;

    List<IEsptouchResult> executeForResults(int expectTaskResultCount) throws RuntimeException;

    boolean isCancelled();

    void interrupt();
}
