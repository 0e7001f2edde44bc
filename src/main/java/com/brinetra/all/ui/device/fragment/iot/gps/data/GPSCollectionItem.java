package com.brinetra.all.ui.device.fragment.iot.gps.data;

/**
 * A collected position; type 1 phone, 2 device, 3 tapped point.
 */
public class GPSCollectionItem {
    private int id;
    private String lat;
    private String lon;
    private String addr;
    private String poi;
    private int type;
    private long createdDate;

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddr() {
        return addr;
    }

    public String getPoi() {
        return poi;
    }

    public int getType() {
        return type;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
