package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class MainMenuEvent implements IBus.IEvent {

    private boolean show;

    public MainMenuEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
