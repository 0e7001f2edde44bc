package com.brinetra.all.model;

/**
 * Root of every response bean. errorMsg is the optional error text some replies carry next to
 * message.
 */
public class BaseModel {
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
