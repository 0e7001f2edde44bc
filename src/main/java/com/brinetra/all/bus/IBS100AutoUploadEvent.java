/*
 * Event carrying one auto-upload flag, set in the constructor and kept in a public, non-final
 * field.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class IBS100AutoUploadEvent implements IBus.IEvent {
    public boolean autoUploadEvent;

    public IBS100AutoUploadEvent(boolean autoUploadEvent) {
        this.autoUploadEvent = autoUploadEvent;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
