package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class GPSThemeEvent implements IBus.IEvent {

    private int type;

    public GPSThemeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
