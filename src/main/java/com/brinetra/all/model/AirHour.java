/*
 * Response wrapper that adds a single AirHour1 payload, held in data, to BaseResult's fields.
 */
package com.brinetra.all.model;

public class AirHour extends BaseResult{

    private AirHour1 data;

    public AirHour1 getData() {
        return data;
    }

    public void setData(AirHour1 data) {
        this.data = data;
    }

}
