/*
 * Holds one coupon record: an enabled flag, a numeric id, a code string, an expiry value and a
 * nested prize description, each reached through a plain getter and setter pair. The outer bean
 * owns one CouponBean through prizeEntity. Both classes implement Serializable, so a whole record,
 * prize included, can go through Java serialization together.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class CouponListBean implements Serializable {

    /**
     * isEnabled : 1
     * id : 6
     * couponCode : ab995285-9d21-4468-8369-12c0b18f8cbf
     * prizeEntity : {"prizeName":"测试","prizeExpiryDate":1000,"prizeSmallIcon":"string","prizeBigIcon":"string","prizeRules":"string","type":"1","illustration":"测试","getIllustration":"恭喜中奖"}
     * expiryDate : 123456000
     */

    private int isEnabled;
    /**
     * id and isEnabled are plain ints. The sample above shows isEnabled as 1, and nothing here
     * restricts its range or interprets any other value.
     */
    private int id;
    private String couponCode;
    /**
     * expiryDate is a long, while prizeExpiryDate in CouponBean is an int. The sample value
     * 123456000 fits either type, but a value above Integer.MAX_VALUE (2147483647) only fits here.
     */
    private long expiryDate;
    /**
     * Stays null until setPrizeEntity is called, and getPrizeEntity returns whatever reference was
     * set, so code that reads prize fields must check for null first.
     */
    private CouponBean prizeEntity;

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public CouponBean getPrizeEntity() {
        return prizeEntity;
    }

    public void setPrizeEntity(CouponBean prizeEntity) {
        this.prizeEntity = prizeEntity;
    }

    /**
     * Static nested, so it can be created without an outer CouponListBean. It must stay
     * Serializable for the outer record to serialize.
     */
    public static class CouponBean implements Serializable {
        /**
         * prizeName : 测试
         * prizeExpiryDate : 1000
         * prizeSmallIcon : string
         * prizeBigIcon : string
         * prizeRules : string
         * type : 1
         * illustration : 测试
         * getIllustration : 恭喜中奖
         */

        private String prizeName;
        private int prizeExpiryDate;
        private String prizeSmallIcon;
        private String prizeBigIcon;
        private String prizeRules;
        /**
         * type is a String even though the sample shows a number ("1"), so comparisons need string
         * equality rather than ==.
         */
        private String type;
        private String getIllustration;
        private String illustration ;

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getPrizeExpiryDate() {
            return prizeExpiryDate;
        }

        public void setPrizeExpiryDate(int prizeExpiryDate) {
            this.prizeExpiryDate = prizeExpiryDate;
        }

        public String getPrizeSmallIcon() {
            return prizeSmallIcon;
        }

        public void setPrizeSmallIcon(String prizeSmallIcon) {
            this.prizeSmallIcon = prizeSmallIcon;
        }

        public String getPrizeBigIcon() {
            return prizeBigIcon;
        }

        public void setPrizeBigIcon(String prizeBigIcon) {
            this.prizeBigIcon = prizeBigIcon;
        }

        public String getPrizeRules() {
            return prizeRules;
        }

        public void setPrizeRules(String prizeRules) {
            this.prizeRules = prizeRules;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Accessor for the field named getIllustration. The doubled prefix keeps it apart from
         * getIllustration below, which returns the separate illustration field.
         */
        public String getGetIllustration() {
            return getIllustration;
        }

        public void setGetIllustration(String getIllustration) {
            this.getIllustration = getIllustration;
        }

        public String getIllustration() {
            return illustration;
        }

        public void setIllustration(String illustration) {
            this.illustration = illustration;
        }
    }




}
