package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

public class GPSCollectResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
