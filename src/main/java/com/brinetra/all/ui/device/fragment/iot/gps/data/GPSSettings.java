package com.brinetra.all.ui.device.fragment.iot.gps.data;

/**
 * Device settings: switches (gon shock, bat low power, offline, spo speeding, recSwitch record) are
 * 0/1; lom positioning mode, sam positioning cycle, pos upload mode; nos/tos the two speed limits.
 */
public class GPSSettings {
    private String deviceName;
    private int gon;
    private int bat;
    private int offline;
    private int lom;
    private int spo;
    private int recSwitch;
    private int sam;
    private int pos;
    private int nos;
    private int tos;

    public String getDeviceName() {
        return deviceName;
    }

    public int getGon() {
        return gon;
    }

    public void setGon(int gon) {
        this.gon = gon;
    }

    public int getBat() {
        return bat;
    }

    public void setBat(int bat) {
        this.bat = bat;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getLom() {
        return lom;
    }

    public void setLom(int lom) {
        this.lom = lom;
    }

    public int getSpo() {
        return spo;
    }

    public void setSpo(int spo) {
        this.spo = spo;
    }

    public int getRecSwitch() {
        return recSwitch;
    }

    public void setRecSwitch(int recSwitch) {
        this.recSwitch = recSwitch;
    }

    public int getSam() {
        return sam;
    }

    public void setSam(int sam) {
        this.sam = sam;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getNos() {
        return nos;
    }

    public void setNos(int nos) {
        this.nos = nos;
    }

    public int getTos() {
        return tos;
    }

    public void setTos(int tos) {
        this.tos = tos;
    }
}
