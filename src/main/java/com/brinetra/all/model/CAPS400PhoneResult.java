/*
 * Response wrapper that adds one CAPS400SettingBean, held in data, to BaseResult's code, reqid and
 * message.
 */
package com.brinetra.all.model;

public class CAPS400PhoneResult extends BaseResult {
    private CAPS400SettingBean data;

    public CAPS400SettingBean getData() {
        return data;
    }

    public void setData(CAPS400SettingBean data) {
        this.data = data;
    }

}
