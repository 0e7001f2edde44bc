/*
 * Adds a list of MsgTypeBean entries to BaseResult. The list is stored and returned by reference
 * and stays null until setData is called.
 */
package com.brinetra.all.model;

import java.util.List;

public class DeviceMsgTypeResult extends BaseResult {

    private List<MsgTypeBean> data;

    public List<MsgTypeBean> getData() {
        return data;
    }

    public void setData(List<MsgTypeBean> data) {
        this.data = data;
    }
}
