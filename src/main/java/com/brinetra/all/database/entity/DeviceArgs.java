/*
 * Persists one args string per did through Realm. Unlike most entities here it is not
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeviceArgs extends RealmObject {
    @PrimaryKey
    private String did;
    private String args;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
