package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class MainRefreshEvent implements IBus.IEvent {

    private boolean refresh;
    private int type;

    public MainRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public MainRefreshEvent(int type) {
        this.type = type;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
