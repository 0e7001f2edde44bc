package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NewsArticlesEvent implements IBus.IEvent {

    private String value;
    private int position;

    public NewsArticlesEvent(String value, int position) {
        this.value = value;
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
