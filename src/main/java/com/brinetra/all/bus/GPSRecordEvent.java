package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class GPSRecordEvent implements IBus.IEvent {

    private String content;

    public GPSRecordEvent(String content) {
        this.content = content;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
