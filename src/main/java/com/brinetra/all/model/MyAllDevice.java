package com.brinetra.all.model;

import java.io.Serializable;

public class MyAllDevice implements Serializable {
    private int did;
    private String antiFakeCodeId;
    private String productModel;
    private String productType;
    private String roomname;
    private String bdname;
    private String sceneEnName;
    private String deviceMac;
    private String isOnline;
    private int isActived;
    private int isUseUp;
    private long createdDate;
    private long warrantyPeriodStart;
    private long warrantyPeriod;
    private ProductEntity productEntity;
    private boolean empty;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getAntiFakeCodeId() {
        return antiFakeCodeId;
    }

    public void setAntiFakeCodeId(String antiFakeCodeId) {
        this.antiFakeCodeId = antiFakeCodeId;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getBdname() {
        return bdname;
    }

    public void setBdname(String bdname) {
        this.bdname = bdname;
    }

    public String getSceneEnName() {
        return sceneEnName;
    }

    public void setSceneEnName(String sceneEnName) {
        this.sceneEnName = sceneEnName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsActived() {
        return isActived;
    }

    public void setIsActived(int isActived) {
        this.isActived = isActived;
    }

    public int getIsUseUp() {
        return isUseUp;
    }

    public void setIsUseUp(int isUseUp) {
        this.isUseUp = isUseUp;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getWarrantyPeriodStart() {
        return warrantyPeriodStart;
    }

    public void setWarrantyPeriodStart(long warrantyPeriodStart) {
        this.warrantyPeriodStart = warrantyPeriodStart;
    }

    public long getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(long warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    public ProductEntity getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public static class ProductEntity implements Serializable {
        private String productName;
        private String productEnName;
        private String productModel;
        private String productIcon;
        private String productSmallIcon;
        private int isIot;
        private String goodsUrl;
        private String goodsEnUrl;

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getGoodsEnUrl() {
            return goodsEnUrl;
        }

        public void setGoodsEnUrl(String goodsEnUrl) {
            this.goodsEnUrl = goodsEnUrl;
        }

        public ProductEntity() {
        }

        public ProductEntity(String productName, String productIcon) {
            this.productName = productName;
            this.productIcon = productIcon;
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

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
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

        public int getIsIot() {
            return isIot;
        }

        public void setIsIot(int isIot) {
            this.isIot = isIot;
        }
    }
}
