package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class AdvertEvent implements IBus.IEvent {

    private String typeName;

    public AdvertEvent(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
