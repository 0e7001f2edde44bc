package com.brinetra.all.model;

import java.util.List;

public class Mex10BleSettingsModel {
    private List<ValueBean> ch2o;
    private List<ValueBean> tvoc;
    private List<ValueBean> pm;

    public List<ValueBean> getCh2o() {
        return ch2o;
    }

    public void setCh2o(List<ValueBean> ch2o) {
        this.ch2o = ch2o;
    }

    public List<ValueBean> getTvoc() {
        return tvoc;
    }

    public void setTvoc(List<ValueBean> tvoc) {
        this.tvoc = tvoc;
    }

    public List<ValueBean> getPm() {
        return pm;
    }

    public void setPm(List<ValueBean> pm) {
        this.pm = pm;
    }

    public static class ValueBean {
        private String value;
        private String locate;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLocate() {
            return locate;
        }

        public void setLocate(String locate) {
            this.locate = locate;
        }
    }
}
