package com.brinetra.all.model;

import java.io.Serializable;

/**
 * DataBean is handed on as a Serializable intent extra; no caller reads its fields.
 */
public class ContactListNewResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
