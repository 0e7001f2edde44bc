package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

/**
 * One page of a trip's points. lat/lon come raw (ddmm.mmmm) and are replaced by map coordinates
 * once parsed; locType 0 no fix, 1 GPS; overSpeedType 0 none, 1 speeding, 2 excessive.
 */
public class GPSTrailDetailResult extends BaseResult {
    private TrailDetail data;

    public TrailDetail getData() {
        return data;
    }

    public static class TrailDetail {
        private int pageNum;
        private int pages;
        private List<Detail> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        public List<Detail> getList() {
            return list;
        }

        public static class Detail {
            private long busiStamp;
            private double lon;
            private double lat;
            private int locType;
            private int dateStep;
            private int overSpeedType;
            private String speed;
            private String orentation;
            private String high;

            public long getBusiStamp() {
                return busiStamp;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public int getLocType() {
                return locType;
            }

            public int getDateStep() {
                return dateStep;
            }

            public int getOverSpeedType() {
                return overSpeedType;
            }

            public String getSpeed() {
                return speed;
            }

            public String getOrentation() {
                return orentation;
            }

            public String getHigh() {
                return high;
            }
        }
    }
}
