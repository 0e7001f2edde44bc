package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class NotificationEvent implements IBus.IEvent {

    private String notification;

    public NotificationEvent(String notification) {
        this.notification = notification;
    }

    public String getNotification() {
        return notification;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
