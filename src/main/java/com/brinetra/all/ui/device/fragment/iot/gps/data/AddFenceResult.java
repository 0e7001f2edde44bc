package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

public class AddFenceResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int railId;

        public int getRailId() {
            return railId;
        }
    }
}
