package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.util.List;

public class RecordDayDataResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int comprehensive;
        private int ch2o;
        private int tvoc;
        private int pm2;
        private int temp;
        private int hum;

        public int getComprehensive() {
            return comprehensive;
        }

        public void setComprehensive(int comprehensive) {
            this.comprehensive = comprehensive;
        }

        public int getCh2o() {
            return ch2o;
        }

        public void setCh2o(int ch2o) {
            this.ch2o = ch2o;
        }

        public int getTvoc() {
            return tvoc;
        }

        public void setTvoc(int tvoc) {
            this.tvoc = tvoc;
        }

        public int getPm2() {
            return pm2;
        }

        public void setPm2(int pm2) {
            this.pm2 = pm2;
        }

        public int getTemp() {
            return temp;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }

        public int getHum() {
            return hum;
        }

        public void setHum(int hum) {
            this.hum = hum;
        }
    }
}
