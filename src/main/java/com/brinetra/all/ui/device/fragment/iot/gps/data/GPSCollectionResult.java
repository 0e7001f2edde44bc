package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

public class GPSCollectionResult extends BaseResult {
    private List<GPSCollectionItem> data;

    public List<GPSCollectionItem> getData() {
        return data;
    }
}
