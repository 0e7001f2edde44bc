/*
 * Holds one contact record that Realm persists: identity, display data, a free-text note, three
 * counters, an owning account and a level. Callers go through the accessors, which Realm routes to
 * the database once the object is managed. Changing a managed contact must therefore happen inside
 * a write transaction.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Contact extends RealmObject implements Serializable {
    /**
     * Realm keeps at most one Contact per id: copyToRealm throws on a repeated id, while
     * copyToRealmOrUpdate overwrites the stored row.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String relation;
    private String image;
    private String sex;
    private String note;
    /**
     * The three counters are plain ints that default to 0 when never set, so a stored 0 cannot be
     * told apart from an unset value.
     */
    private int own_num;
    private int share_num;
    private String account;
    private int public_num;
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getOwn_num() {
        return own_num;
    }

    public void setOwn_num(int own_num) {
        this.own_num = own_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getPublic_num() {
        return public_num;
    }

    public void setPublic_num(int public_num) {
        this.public_num = public_num;
    }
}
