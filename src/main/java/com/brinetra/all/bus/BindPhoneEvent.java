package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class BindPhoneEvent implements IBus.IEvent {

    private boolean success;
    private String message;

    public BindPhoneEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
