/*
 * Response wrapper that carries BaseResult's status fields plus one AirDayChart payload in data.
 */
package com.brinetra.all.model;

public class AirDay extends BaseResult{

    private AirDayChart data;

    public AirDayChart getData() {
        return data;
    }

    public void setData(AirDayChart data) {
        this.data = data;
    }
}
