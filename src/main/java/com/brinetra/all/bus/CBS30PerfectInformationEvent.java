/*
 * Event reporting whether a submit succeeded, through a public, non-final flag set in the
 * constructor.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class CBS30PerfectInformationEvent implements IBus.IEvent {
    public boolean submitSuccess;

    public CBS30PerfectInformationEvent(boolean submitSuccess) {
        this.submitSuccess = submitSuccess;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
