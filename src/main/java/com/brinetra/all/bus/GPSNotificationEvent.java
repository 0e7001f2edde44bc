/*
 * Field-less event that carries no data beyond its type; getTag returns 0.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class GPSNotificationEvent  implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
