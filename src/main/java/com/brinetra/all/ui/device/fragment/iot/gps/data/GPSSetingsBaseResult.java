package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

/**
 * Base settings of the GPS service as key/value pairs (e.g. StaOvertime, the status timeout in s).
 */
public class GPSSetingsBaseResult extends BaseResult {
    public List<DataBean> data;

    public static class DataBean {
        public String configKey;
        public String configValue;
    }
}
