package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class Mex10BleDataEvent implements IBus.IEvent {

    private String data;

    public Mex10BleDataEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
