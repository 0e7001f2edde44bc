/*
 * Response wrapper whose data is a CAPSControlBean, which itself also extends BaseResult.
 */
package com.brinetra.all.model;

public class CAPSControlResult extends BaseResult {
    private CAPSControlBean data;

    public CAPSControlBean getData() {
        return data;
    }

    public void setData(CAPSControlBean data) {
        this.data = data;
    }

}
