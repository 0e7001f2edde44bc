package com.brinetra.all.model;

public class AirHourChart {
    private double methanal;
    private float tvoc;
    private int pm25;
    private int pm10;
    private double temperature;
    private double humidity;
    private int co2;
    private long almightyTime;

    public double getMethanal() {
        return methanal;
    }

    public void setMethanal(double methanal) {
        this.methanal = methanal;
    }

    public float getTvoc() {
        return tvoc;
    }

    public void setTvoc(float tvoc) {
        this.tvoc = tvoc;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getPm10() {
        return pm10;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public int getCo2() {
        return co2;
    }

    public void setCo2(int co2) {
        this.co2 = co2;
    }

    public long getAlmightyTime() {
        return almightyTime;
    }

    public void setAlmightyTime(long almightyTime) {
        this.almightyTime = almightyTime;
    }
}
