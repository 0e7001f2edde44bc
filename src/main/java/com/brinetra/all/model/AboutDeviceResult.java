package com.brinetra.all.model;

/**
 * Device details. No caller reads fields of data here; it reuses the icon, name and key/value rows
 * of AboutProductResult.
 */
public class AboutDeviceResult extends BaseResult {
    private AboutProductResult.DataBean data;

    public AboutProductResult.DataBean getData() {
        return data;
    }

    public void setData(AboutProductResult.DataBean data) {
        this.data = data;
    }
}
