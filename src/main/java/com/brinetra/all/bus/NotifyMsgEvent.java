/*
 * Message notification event holding one refresh flag, false unless passed to the constructor or
 * set later through setRefresh.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NotifyMsgEvent implements IBus.IEvent {

    private boolean isRefresh;


    public NotifyMsgEvent() {
    }

    public NotifyMsgEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
