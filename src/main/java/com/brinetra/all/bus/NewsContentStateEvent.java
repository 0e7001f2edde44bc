package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NewsContentStateEvent implements IBus.IEvent {

    private int mNewsType;
    private int value;
    private int type;

    public NewsContentStateEvent(int mNewsType, int value, int type) {
        this.mNewsType = mNewsType;
        this.value = value;
        this.type = type;
    }

    public int getmNewsType() {
        return mNewsType;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
