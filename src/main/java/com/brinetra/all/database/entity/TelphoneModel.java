/*
 * Realm-persisted record of a phone number with its device id, OS, phone model name and version,
 * exposed through plain getters and setters. It also implements Serializable, so an instance can
 * be handed to Java serialization, for example in an Intent extra or a Bundle.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class TelphoneModel extends RealmObject implements Serializable {
    /**
     * The phone number is the primary key, so each stored record must have a distinct number and
     * lookups by number find at most one record.
     */
    @PrimaryKey
    private String telphone;
    private String deviceId;
    private String os;
    private String phoneModel;//手机型号名称
    private String version;

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
