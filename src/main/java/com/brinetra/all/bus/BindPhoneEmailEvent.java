package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class BindPhoneEmailEvent implements IBus.IEvent {

    private int type;
    private boolean success;

    public BindPhoneEmailEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
