package com.brinetra.all.model;

public class DevicesDataModel {
    private float hcho;
    private float vtoc;
    private float temp;
    private float humi;
    private long time;

    public float getHcho() {
        return hcho;
    }

    public void setHcho(float hcho) {
        this.hcho = hcho;
    }

    public float getVtoc() {
        return vtoc;
    }

    public void setVtoc(float vtoc) {
        this.vtoc = vtoc;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public float getHumi() {
        return humi;
    }

    public void setHumi(float humi) {
        this.humi = humi;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
