package com.brinetra.all.model;

public class Mex10BleXValueModel {
    private int position;
    private String value;
    private boolean detail;

    public Mex10BleXValueModel(int position, String value, boolean detail) {
        this.position = position;
        this.value = value;
        this.detail = detail;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }
}
