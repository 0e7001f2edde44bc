package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class SlideEvent implements IBus.IEvent {

    private boolean refresh;
    private boolean type;

    public SlideEvent(boolean refresh, boolean type) {
        this.refresh = refresh;
        this.type = type;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isType() {
        return type;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
