/*
 * Extends BaseResult with a payload typed as SetDefaultRecordLabelResult.DataBean, so it shares
 * that bean's shape rather than that of the nested DataBean declared here, which has no members.
 */
package com.brinetra.all.model;

public class DevicesDataInfoResult extends BaseResult {

    private SetDefaultRecordLabelResult.DataBean data;

    public SetDefaultRecordLabelResult.DataBean getData() {
        return data;
    }

    public void setData(SetDefaultRecordLabelResult.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

    }


}
