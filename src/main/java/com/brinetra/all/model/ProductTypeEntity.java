package com.brinetra.all.model;

public class ProductTypeEntity {
    private String needAntiFakeCode;

    public String getNeedAntiFakeCode() {
        return needAntiFakeCode;
    }

    public void setNeedAntiFakeCode(String needAntiFakeCode) {
        this.needAntiFakeCode = needAntiFakeCode;
    }
}
