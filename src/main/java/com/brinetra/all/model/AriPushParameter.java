package com.brinetra.all.model;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Parsed CAPS400 push content. UPGRADE pushes are posted on the bus as this object.
 */
public class AriPushParameter implements IBus.IEvent {
    private String did;
    private String type;
    private long time;
    private int funSwitch;
    private int strength;
    private String windType;
    private int windValue;
    private String version;
    private int equipmentSwitch;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFunSwitch() {
        return funSwitch;
    }

    public void setFunSwitch(int funSwitch) {
        this.funSwitch = funSwitch;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public String getWindType() {
        return windType;
    }

    public void setWindType(String windType) {
        this.windType = windType;
    }

    public int getWindValue() {
        return windValue;
    }

    public void setWindValue(int windValue) {
        this.windValue = windValue;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getEquipmentSwitch() {
        return equipmentSwitch;
    }

    public void setEquipmentSwitch(int equipmentSwitch) {
        this.equipmentSwitch = equipmentSwitch;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
