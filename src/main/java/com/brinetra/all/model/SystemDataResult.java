/*
 * Wraps a list of SystemDataBean in the BaseResult envelope; the field itself is package-private.
 */
package com.brinetra.all.model;

import java.util.List;

public class SystemDataResult extends BaseResult {

    List<SystemDataBean> data;

    public List<SystemDataBean> getData() {
        return data;
    }

    public void setData(List<SystemDataBean> data) {
        this.data = data;
    }
}
