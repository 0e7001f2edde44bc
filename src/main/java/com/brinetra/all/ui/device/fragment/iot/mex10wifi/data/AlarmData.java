/*
 * Wraps an alarm payload of six integer values in a BaseResult subclass. The outer object holds
 * the nested ValueBean. ValueBean is Serializable so MexWifiDeviceArgs can hold it when that
 * object is serialized.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

import com.brinetra.all.model.BaseResult;

import java.io.Serializable;

public class AlarmData extends BaseResult {

    /**
     * The field is named data, but its accessors are getValue/setValue. A mapper that binds by
     * field sees the key data, and one that binds by bean property sees value.
     */
    private ValueBean data;

    public ValueBean getValue() {
        return data;
    }

    public void setValue(ValueBean data) {
        this.data = data;
    }

    /**
     * Every int defaults to 0 when never set, so an absent value and a real 0 look the same.
     */
    public static class ValueBean implements Serializable {
        private int comp;
        private int ch2o;
        private int tvoc;
        private int pm2;
        private int pm1;
        private int pm10;

        public int getComp() {
            return comp;
        }

        public void setComp(int comp) {
            this.comp = comp;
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
    }
}
