package com.brinetra.all.ui.device.fragment.iot.gps.data;

/**
 * A device reply to one command, e.g. {"key":"GON","val":1}.
 */
public class GPSBaseData {
    private String key;
    private int val;

    public String getKey() {
        return key;
    }

    public int getVal() {
        return val;
    }
}
