package com.brinetra.all.model;

import java.util.List;

/**
 * Hourly chart payload, one AirHourChart per point.
 */
public class AirHour1 {
    private List<AirHourChart> data;

    public List<AirHourChart> getData() {
        return data;
    }

    public void setData(List<AirHourChart> data) {
        this.data = data;
    }
}
