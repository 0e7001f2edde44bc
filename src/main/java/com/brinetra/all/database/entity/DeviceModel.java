/*
 * A Realm entity mapping an int userId to a product name, with userId as the primary key so each
 * userId has one stored row. An unset userId is 0, so objects saved without setting it share that
 * key.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class DeviceModel extends RealmObject implements Serializable {
    @PrimaryKey
    private int userId;
    private String productName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
