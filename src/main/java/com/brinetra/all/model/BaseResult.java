/*
 * Common base for response types. It adds an int code, an int reqid and a String message to
 * BaseModel, and subclasses add their own data field. Unset ints stay 0 and message stays null.
 */
package com.brinetra.all.model;

public class BaseResult extends BaseModel {
    private int code;
    private int reqid;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getReqid() {
        return reqid;
    }

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
