package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

public class ThemeResult extends BaseResult {
    private Topic data;

    public Topic getData() {
        return data;
    }

    public static class Topic {
        private String topic;

        public String getTopic() {
            return topic;
        }
    }
}
