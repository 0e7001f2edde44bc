/*
 * Gathers one ValueBean each from the light, device, sensor and alarm results into a single
 * Serializable object, so the four groups of values can be kept and passed together.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import java.io.Serializable;

/**
 * Java serialization of this object works only if each non-null field's class is Serializable; the
 * light, device and alarm beans are. Setters store the given reference, so later changes to a bean
 * show through here.
 */
public class MexWifiDeviceArgs implements Serializable {

    private LightData.ValueBean lightArgs;
    private DeviceArgsData.ValueBean deviceArgs;
    private SensorData.ValueBean sensorArgs;
    private AlarmData.ValueBean alarmArgs;

    public LightData.ValueBean getLightArgs() {
        return lightArgs;
    }

    public void setLightArgs(LightData.ValueBean lightArgs) {
        this.lightArgs = lightArgs;
    }

    public DeviceArgsData.ValueBean getDeviceArgs() {
        return deviceArgs;
    }

    public void setDeviceArgs(DeviceArgsData.ValueBean deviceArgs) {
        this.deviceArgs = deviceArgs;
    }

    public SensorData.ValueBean getSensorArgs() {
        return sensorArgs;
    }

    public void setSensorArgs(SensorData.ValueBean sensorArgs) {
        this.sensorArgs = sensorArgs;
    }

    public AlarmData.ValueBean getAlarmArgs() {
        return alarmArgs;
    }

    public void setAlarmArgs(AlarmData.ValueBean alarmArgs) {
        this.alarmArgs = alarmArgs;
    }
}
