package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

/**
 * The fence that is switched on, with its areas.
 */
public class GPSRailOpenResult extends BaseResult {
    private RailOpen data;

    public RailOpen getData() {
        return data;
    }

    public static class RailOpen {
        private GPSFenceParent iotGpsRailEntity;
        private List<GPSFenceChild> list;

        public GPSFenceParent getIotGpsRailEntity() {
            return iotGpsRailEntity;
        }

        public List<GPSFenceChild> getList() {
            return list;
        }
    }
}
