/*
 * Event carrying a refresh flag; the no-argument constructor leaves it false, the boolean
 * constructor sets it, and setRefresh can change it after creation.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NewsRefreshEvent implements IBus.IEvent {

    private boolean isRefresh;

    public NewsRefreshEvent() {
    }

    public NewsRefreshEvent(boolean isRefresh) {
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
