/*
 * A Realm entity grouping Products under a productType key, with a display name and an int
 * anti-fake-code flag. The list holds links to Product rows, not copies. Removing a Product from
 * the list leaves the Product stored, and deleting a Product drops it from every list.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductCategory extends RealmObject{
    @PrimaryKey
    private String productType;
    private String productTypeName;
    private int needAntiFakeCode; //是否需要防伪码
    private RealmList<Product> productEntityList;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public int getNeedAntiFakeCode() {
        return needAntiFakeCode;
    }

    public void setNeedAntiFakeCode(int needAntiFakeCode) {
        this.needAntiFakeCode = needAntiFakeCode;
    }

    public RealmList<Product> getProductEntityList() {
        return productEntityList;
    }

    public void setProductEntityList(RealmList<Product> productEntityList) {
        this.productEntityList = productEntityList;
    }
}
