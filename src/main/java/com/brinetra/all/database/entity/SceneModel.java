/*
 * A Realm entity for one scene keyed by an int id, with name, address, add time, device count,
 * owning account, area id, default value and an international city string. Every value is kept as
 * given: add_time is a string, so sorting scenes by it orders them by text, not by time.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class SceneModel extends RealmObject implements Serializable {
    /**
     * The key defaults to 0, so a scene saved without an id occupies key 0, and a second such
     * scene either replaces it or fails.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String address;
    private String add_time;
    /**
     * scenedevnum is a long, unlike the int counters in Contact, so it can hold counts above
     * 2,147,483,647.
     */
    private long scenedevnum;
    private String account;
    private String area_id;
    private String default_value;
    private String internationalCity;

    public String getInternationalCity() {
        return internationalCity;
    }

    public void setInternationalCity(String internationalCity) {
        this.internationalCity = internationalCity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public long getScenedevnum() {
        return scenedevnum;
    }

    public void setScenedevnum(long scenedevnum) {
        this.scenedevnum = scenedevnum;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }
}
