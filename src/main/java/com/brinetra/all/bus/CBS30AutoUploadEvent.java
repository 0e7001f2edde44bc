/*
 * Event carrying a single auto-upload flag, given in the constructor and exposed as a public,
 * non-final field.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class CBS30AutoUploadEvent implements IBus.IEvent {
    public boolean autoUploadEvent;

    public CBS30AutoUploadEvent(boolean autoUploadEvent) {
        this.autoUploadEvent = autoUploadEvent;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
