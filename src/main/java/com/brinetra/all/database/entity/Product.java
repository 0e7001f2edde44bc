/*
 * A Realm entity describing one product model: two name forms, icon, small-icon and
 * illustration-image strings, type, brand code, video, bluetooth and brand-entity strings.
 * ProductCategory holds Products in a RealmList, so a product reached through a category is the
 * same managed row as one queried directly by productModel. The class is also Serializable.
 */
package com.brinetra.all.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Product extends RealmObject implements Serializable {
    /**
     * productModel is the primary key, so two products with the same model string cannot coexist.
     * A later copyToRealmOrUpdate overwrites every field of the earlier one, including fields left
     * null.
     */
    @PrimaryKey
    private String productModel;
    private String productName;
    private String productEnName;
    private String productIcon;
    private String productSmallIcon;
    /**
     * productType is a plain string; nothing here links it to a ProductCategory, whose own primary
     * key is also a productType string.
     */
    private String productType;
    private String productIllustrationImage;
    private String bluetooth;
    private String brandCode;
    private String productVideo;
    private String productBrandEntity;

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductEnName() {
        return productEnName;
    }

    public void setProductEnName(String productEnName) {
        this.productEnName = productEnName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductSmallIcon() {
        return productSmallIcon;
    }

    public void setProductSmallIcon(String productSmallIcon) {
        this.productSmallIcon = productSmallIcon;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductIllustrationImage() {
        return productIllustrationImage;
    }

    public void setProductIllustrationImage(String productIllustrationImage) {
        this.productIllustrationImage = productIllustrationImage;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public Object getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public Object getProductBrandEntity() {
        return productBrandEntity;
    }

    public void setProductBrandEntity(String productBrandEntity) {
        this.productBrandEntity = productBrandEntity;
    }

    public String getProductVideo() {
        return productVideo;
    }

    public void setProductVideo(String productVideo) {
        this.productVideo = productVideo;
    }
}
