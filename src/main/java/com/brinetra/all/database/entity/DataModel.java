/*
 * Stores one string value under a string key, with a telphone string kept alongside it, as a row
 * that Realm persists and that is also Serializable.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class DataModel extends RealmObject implements Serializable {
    /**
     * The key is unique, so writing an existing key again either replaces the row or fails,
     * depending on the Realm copy call used.
     */
    @PrimaryKey
    private String key;
    private String telphone;
    private String value;

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
