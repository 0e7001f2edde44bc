package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

public class TempHumDetailResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double avgTemp;
        private double maxTemp;
        private double minTemp;
        private double avgHum;
        private double maxHum;
        private double minHum;

        public double getAvgTemp() {
            return avgTemp;
        }

        public void setAvgTemp(double avgTemp) {
            this.avgTemp = avgTemp;
        }

        public double getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(double maxTemp) {
            this.maxTemp = maxTemp;
        }

        public double getMinTemp() {
            return minTemp;
        }

        public void setMinTemp(double minTemp) {
            this.minTemp = minTemp;
        }

        public double getAvgHum() {
            return avgHum;
        }

        public void setAvgHum(double avgHum) {
            this.avgHum = avgHum;
        }

        public double getMaxHum() {
            return maxHum;
        }

        public void setMaxHum(double maxHum) {
            this.maxHum = maxHum;
        }

        public double getMinHum() {
            return minHum;
        }

        public void setMinHum(double minHum) {
            this.minHum = minHum;
        }
    }
}
