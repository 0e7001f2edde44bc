package com.brinetra.all.ui.device.fragment.iot.gps.data;

import java.util.List;

/**
 * An electronic fence (rail) and its areas; railType 1 safe, 2 danger; isEnabled 1 on.
 */
public class GPSFenceParent {
    private int railId;
    private String railName;
    private int railType;
    private int isEnabled;
    private List<GPSFenceChild> iotGpsRailAreaEntityList;

    public int getRailId() {
        return railId;
    }

    public String getRailName() {
        return railName;
    }

    public int getRailType() {
        return railType;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public List<GPSFenceChild> getIotGpsRailAreaEntityList() {
        return iotGpsRailAreaEntityList;
    }
}
