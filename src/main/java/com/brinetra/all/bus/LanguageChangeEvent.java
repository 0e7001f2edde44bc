package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class LanguageChangeEvent implements IBus.IEvent {

    private int type;

    public LanguageChangeEvent(int type) {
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
