/*
 * Field-less weather location event; it carries no data beyond its type, and getTag returns 0.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

public class WeatherLocationEvent  implements IBus.IEvent {

    @Override
    public int getTag() {
        return 0;
    }
}
