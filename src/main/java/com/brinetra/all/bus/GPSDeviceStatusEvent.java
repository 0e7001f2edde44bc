package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class GPSDeviceStatusEvent implements IBus.IEvent {

    private String content;

    public GPSDeviceStatusEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
