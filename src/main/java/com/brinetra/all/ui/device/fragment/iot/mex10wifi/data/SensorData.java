package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.io.Serializable;

public class SensorData extends BaseResult {

    private ValueBean data;

    public ValueBean getData() {
        return data;
    }

    public void setData(ValueBean data) {
        this.data = data;
    }

    public static class ValueBean implements Serializable {
        private int ch2o;
        private int tvoc;
        private int pm2;
        private int pm1;
        private int pm10;
        private int temp;
        private int hum;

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

        public int getPm1() {
            return pm1;
        }

        public void setPm1(int pm1) {
            this.pm1 = pm1;
        }

        public int getPm10() {
            return pm10;
        }

        public void setPm10(int pm10) {
            this.pm10 = pm10;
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
