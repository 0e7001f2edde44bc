/*
 * Holds a goods list response: the public data list carries DataBean records. Each record has one
 * goods item's ids, display names, prices, sales count, icons and display order as plain fields
 * with getters and setters. Prices are kept as strings such as "0.00" rather than numbers, so
 * callers must parse them before doing arithmetic. getGoodsId is the only getter that guards
 * against null; every other getter returns the stored value as is.
 */
package com.brinetra.all.model;

import java.util.List;

/**
 * data is public and has no accessor, so callers read and replace the list directly; it stays null
 * until something assigns it.
 */
public class MeF200GoodsResult extends BaseResult {


    /**
     * data : [{"goodsId":"111112","goodsName":"PR601","disGoodsName":null,"disSubName":null,"goodsCode":"11","goodsTypeId":0,"score":0,"minPrice":"0.00","maxPrice":"0.00","saleCount":0,"description":null,"keyDescription":null,"goodsIcon":"","goodsMediumIcon":"","goodsBIgIcon":"","associateGood":null,"recommendIcon":null,"showOrder":2,"remark":null}]
     */

    public List<DataBean> data;

    /**
     * One goods record; its field names match the keys in the sample JSON above one for one.
     */
    public static class DataBean {
        /**
         * goodsId : 111112
         * goodsName : PR601
         * disGoodsName : null
         * disSubName : null
         * goodsCode : 11
         * goodsTypeId : 0
         * score : 0
         * minPrice : 0.00
         * maxPrice : 0.00
         * saleCount : 0
         * description : null
         * keyDescription : null
         * goodsIcon :
         * goodsMediumIcon :
         * goodsBIgIcon :
         * associateGood : null
         * recommendIcon : null
         * showOrder : 2
         * remark : null
         */

        private String goodsId;
        private String goodsName;
        private String disGoodsName;
        private String disSubName;
        private String goodsCode;
        /**
         * goodsTypeId, score, saleCount and showOrder are primitive ints, so a value that was
         * never set reads as 0 rather than null.
         */
        private int goodsTypeId;
        private int score;
        /**
         * Both price bounds are strings in two-decimal form, as in the sample "0.00". Compare them
         * only after parsing, because as strings "10.00" sorts before "9.00".
         */
        private String minPrice;
        private String maxPrice;
        private int saleCount;
        private String description;
        private String keyDescription;
        private String goodsIcon;
        private String goodsMediumIcon;
        private String goodsBIgIcon;
        private String associateGood;
        private String recommendIcon;
        /**
         * showOrder is 2 in the sample; nothing in this class sorts records by it.
         */
        private int showOrder;
        private String remark;

        /**
         *获取Goods Id，如果没有返回空字符串
         *
         * @return string  如果没有返回空字符串
         */
        public String getGoodsId() {
            // Null becomes "", so callers can call string methods on the id without a null check.
            // As a result, an unset id and an empty id look the same from outside.
            return goodsId == null ? "" : goodsId;
        }

        public void setGoodsId(String goodsId) {
            // Stores null exactly as given; the getter, not the setter, does the null-to-empty
            // conversion.
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            // Unlike getGoodsId, this returns null when the name was never set.
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDisGoodsName() {
            return disGoodsName;
        }

        public void setDisGoodsName(String disGoodsName) {
            this.disGoodsName = disGoodsName;
        }

        public String getDisSubName() {
            return disSubName;
        }

        public void setDisSubName(String disSubName) {
            this.disSubName = disSubName;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public int getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(int goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKeyDescription() {
            return keyDescription;
        }

        public void setKeyDescription(String keyDescription) {
            this.keyDescription = keyDescription;
        }

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public void setGoodsIcon(String goodsIcon) {
            this.goodsIcon = goodsIcon;
        }

        public String getGoodsMediumIcon() {
            return goodsMediumIcon;
        }

        public void setGoodsMediumIcon(String goodsMediumIcon) {
            this.goodsMediumIcon = goodsMediumIcon;
        }

        public String getGoodsBIgIcon() {
            return goodsBIgIcon;
        }

        public void setGoodsBIgIcon(String goodsBIgIcon) {
            this.goodsBIgIcon = goodsBIgIcon;
        }

        public String getAssociateGood() {
            return associateGood;
        }

        public void setAssociateGood(String associateGood) {
            this.associateGood = associateGood;
        }

        public String getRecommendIcon() {
            return recommendIcon;
        }

        public void setRecommendIcon(String recommendIcon) {
            this.recommendIcon = recommendIcon;
        }

        public int getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
