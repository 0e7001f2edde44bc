package com.brinetra.all.model;

public class MEF200TypeModel {
    private int res;
    private int backRes;
    private String name;
    private String unit;
    private String result;
    private boolean select;
    private boolean click;
    private boolean alarmThreshold;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getBackRes() {
        return backRes;
    }

    public void setBackRes(int backRes) {
        this.backRes = backRes;
    }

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isAlarmThreshold() {
        return alarmThreshold;
    }

    public void setAlarmThreshold(boolean alarmThreshold) {
        this.alarmThreshold = alarmThreshold;
    }
}
