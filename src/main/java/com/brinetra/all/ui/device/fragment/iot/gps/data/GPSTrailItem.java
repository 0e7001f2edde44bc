package com.brinetra.all.ui.device.fragment.iot.gps.data;

import java.io.Serializable;

/**
 * One trip. Coordinates are the device's raw ddmm.mmmm values; distance in metres, timeCost in
 * seconds, avgSpeed in km/h. The lat/lon keys and addresses are filled in by the trail list.
 */
public class GPSTrailItem implements Serializable {
    private int tripId;
    private long startTime;
    private long endTime;
    private double startLon;
    private double startLat;
    private double endLon;
    private double endLat;
    private double distance;
    private int timeCost;
    private double avgSpeed;
    private int alarmTimes;
    private int overSpeedTimes;
    private int stopTimes;
    private int normalOSTimes;
    private int seriousOSTimes;
    private String startLatAndLon;
    private String endLatAndLon;
    private String startAddress;
    private String endAddress;

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setAlarmTimes(int alarmTimes) {
        this.alarmTimes = alarmTimes;
    }

    public void setOverSpeedTimes(int overSpeedTimes) {
        this.overSpeedTimes = overSpeedTimes;
    }

    public void setStopTimes(int stopTimes) {
        this.stopTimes = stopTimes;
    }

    public int getNormalOSTimes() {
        return normalOSTimes;
    }

    public int getSeriousOSTimes() {
        return seriousOSTimes;
    }

    public String getStartLatAndLon() {
        return startLatAndLon;
    }

    public void setStartLatAndLon(String startLatAndLon) {
        this.startLatAndLon = startLatAndLon;
    }

    public String getEndLatAndLon() {
        return endLatAndLon;
    }

    public void setEndLatAndLon(String endLatAndLon) {
        this.endLatAndLon = endLatAndLon;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }
}
