package com.brinetra.all.ui.device.fragment.iot.gps.data;

/**
 * The device status push: val holds the fields separated by '|'.
 */
public class GPSDeviceStatus {
    private String key;
    private String val;

    public String getVal() {
        return val;
    }
}
