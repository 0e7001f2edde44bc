/*
 * Plain holder for the unionPaySn string and an int payMethod; unlike most models here it does not
 * implement Serializable.
 */
package com.brinetra.all.model;

public class PayModel {
    private String  unionPaySn;
    private int payMethod;

    public String getUnionPaySn() {
        return unionPaySn;
    }

    public void setUnionPaySn(String unionPaySn) {
        this.unionPaySn = unionPaySn;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }
}
