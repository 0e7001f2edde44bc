/*
 * Wraps a response whose data is a list of MyAllDevice entries. It adds Serializable so the whole
 * result can be serialized, which at runtime also requires the list and its MyAllDevice elements
 * to be serializable.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class MyPlaceDeviceResult extends BaseResult implements Serializable {
    private List<MyAllDevice> data;

    public List<MyAllDevice> getData() {
        return data;
    }

    public void setData(List<MyAllDevice> data) {
        this.data = data;
    }
}
