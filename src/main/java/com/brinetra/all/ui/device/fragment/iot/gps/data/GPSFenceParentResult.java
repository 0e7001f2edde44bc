package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

public class GPSFenceParentResult extends BaseResult {
    private List<GPSFenceParent> data;

    public List<GPSFenceParent> getData() {
        return data;
    }
}
