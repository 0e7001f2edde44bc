package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * One area of the province/city/district tree filled from assets/china_area.txt (a JSON array of
 * {id, pid, name, level}). Provinces have pid 0; level is 1 province, 2 city, 3 district.
 */
@RealmClass
public class CityModel extends RealmObject implements Serializable {
    @PrimaryKey
    private int id;
    private int pid;
    private String name;
    private int level;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
