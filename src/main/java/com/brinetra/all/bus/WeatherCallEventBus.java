/*
 * Event carrying a WeatherResult, set once in the constructor; with no setter, only the getter
 * exposes it afterwards.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

import com.brinetra.all.model.WeatherResult;

public class WeatherCallEventBus implements IBus.IEvent {
    private WeatherResult weatherResult;

    public WeatherCallEventBus(WeatherResult weatherResult) {
        this.weatherResult = weatherResult;
    }

    public WeatherResult getWeatherResult() {
        return weatherResult;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
