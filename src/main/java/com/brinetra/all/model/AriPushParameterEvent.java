package com.brinetra.all.model;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event carrying the raw CAPS400 push content.
 */
public class AriPushParameterEvent implements IBus.IEvent {
    private String content;

    public AriPushParameterEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
