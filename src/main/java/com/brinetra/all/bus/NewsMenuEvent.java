package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NewsMenuEvent implements IBus.IEvent {

    private String name;

    public NewsMenuEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
