package com.brinetra.all.model;

public class Mex10BleControlModel {
    private String name;
    private String unit;
    private float values;
    private String percent;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getValues() {
        return values;
    }

    public void setValues(float values) {
        this.values = values;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
