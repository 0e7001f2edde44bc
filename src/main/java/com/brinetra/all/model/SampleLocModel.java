package com.brinetra.all.model;

public class SampleLocModel {
    private double lontitude;
    private double latitude;
    private long time;
    private int status;
    private boolean stay;

    public SampleLocModel(double lontitude, double latitude, long time, int status, boolean stay) {
        this.lontitude = lontitude;
        this.latitude = latitude;
        this.time = time;
        this.status = status;
        this.stay = stay;
    }

    public double getLontitude() {
        return lontitude;
    }

    public void setLontitude(double lontitude) {
        this.lontitude = lontitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isStay() {
        return stay;
    }

    public void setStay(boolean stay) {
        this.stay = stay;
    }
}
