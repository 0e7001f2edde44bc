package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshShopEvent implements IBus.IEvent {

    private boolean refresh;

    public RefreshShopEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
