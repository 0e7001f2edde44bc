/*
 * Event carrying one boolean state; the no-argument constructor leaves it false, the other
 * constructor sets it, and setState can change it afterwards.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class Mex20BleStateEvent implements IBus.IEvent{

    private boolean isState;

    public Mex20BleStateEvent() {
    }

    public Mex20BleStateEvent(boolean isState) {
        this.isState = isState;
    }

    public boolean isState() {
        return isState;
    }

    public void setState(boolean state) {
        isState = state;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
