package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class WriteInfoEvent implements IBus.IEvent {

    private String name;
    private String url;
    private String params;
    private String data;

    public WriteInfoEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public String getData() {
        return data;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
