package com.brinetra.all.ui.configureNet.entity;

/**
 * What a device sends back over the configuration socket: {"code":..,"mac":..,"model":..}.
 */
public class IotResult {
    private int code;
    private String mac;
    private String model;

    public int getCode() {
        return code;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }
}
