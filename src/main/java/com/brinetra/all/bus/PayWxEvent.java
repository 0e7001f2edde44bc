package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class PayWxEvent implements IBus.IEvent {

    private int errCode;

    public PayWxEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
