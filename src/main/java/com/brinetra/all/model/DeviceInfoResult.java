package com.brinetra.all.model;

public class DeviceInfoResult extends BaseResult {
    private DeviceBean data;

    public DeviceBean getData() {
        return data;
    }

    public void setData(DeviceBean data) {
        this.data = data;
    }
}
