package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class MessageContentEvent implements IBus.IEvent {

    private String content;

    public MessageContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
