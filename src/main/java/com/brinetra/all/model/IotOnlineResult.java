package com.brinetra.all.model;

/**
 * Same endpoint as DeviceInfoResult, so the same DeviceBean payload.
 */
public class IotOnlineResult extends BaseResult {
    private DeviceBean data;

    public DeviceBean getData() {
        return data;
    }

    public void setData(DeviceBean data) {
        this.data = data;
    }
}
