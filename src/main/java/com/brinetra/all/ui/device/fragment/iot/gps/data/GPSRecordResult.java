package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

public class GPSRecordResult extends BaseResult {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private int pages;
        private List<GPSRecordItem> list;

        public int getPages() {
            return pages;
        }

        public List<GPSRecordItem> getList() {
            return list;
        }
    }
}
