/*
 * Event carrying a refresh flag and an int type, both set in the constructor and exposed as
 * public, non-final fields.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class CBS30AutoRefreshEvent implements IBus.IEvent {
    public boolean refreshEvent;
    public int type;

    public CBS30AutoRefreshEvent(boolean refreshEvent, int type) {
        this.refreshEvent = refreshEvent;
        this.type = type;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
