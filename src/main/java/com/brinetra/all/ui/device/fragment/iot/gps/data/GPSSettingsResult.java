package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

public class GPSSettingsResult extends BaseResult {
    private GPSSettings data;

    public GPSSettings getData() {
        return data;
    }
}
