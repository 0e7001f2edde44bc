package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NoticeEvent implements IBus.IEvent {

    private String extra;

    public NoticeEvent(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
