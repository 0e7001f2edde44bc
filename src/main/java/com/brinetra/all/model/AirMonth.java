/*
 * Response wrapper that pairs BaseResult's status fields with one AirMonthChart payload in data.
 */
package com.brinetra.all.model;

public class AirMonth extends BaseResult {

    private AirMonthChart data;

    public AirMonthChart getData() {
        return data;
    }

    public void setData(AirMonthChart data) {
        this.data = data;
    }
}
