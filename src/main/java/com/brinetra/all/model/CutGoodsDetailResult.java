/*
 * Describes one price-cutting campaign for a goods item as one user sees it: the starting, cut and
 * remaining prices, shipping and order details, and the list of participants who contributed cuts.
 * BaseResult is extended, and the payload sits in a single private DataBean reached through
 * getData and setData. DataBean in turn holds a list of EcSalesCutParticipantEntityListModel
 * entries, each pointing back to a cut record and to users by id. Every type is a plain
 * getter/setter holder with no logic, so any relation between the price fields is kept by whoever
 * fills them.
 */
package com.brinetra.all.model;

import java.util.List;

public class CutGoodsDetailResult extends BaseResult {


    /**
     * data : {"myCutId":1000,"salesCutGoodsId":2000,"userId":100034,"userName":"测试","userImg":"string","price":"100","cutedPrice":60,"remainPrice":40,"remainNum":10,"lastSuccessDate":232523232323,"state":1,"phone":"","fullAddress":"北京市 北京市 东城区 北京市 北京市 东城区 人民医院","receiver":"测试","orderId":"string","commentStatus":"0","shipStore":"string","shipSn":"string","cutGoodsName":"砍价测试ceshi","goodsCutImg":"string","subCutGoodsName":"这是砍价商品描述","skuId":1002111,"cutSuccessNum":10,"remark":"备注","cuted":true,"master":true,"ecSalesCutParticipantEntityList":[{"participantId":1,"myCutId":10000,"mainUserId":10000,"participantUserId":456,"participantUserName":"host","participantUserImg":"string","cutPrice":"10","remark":""}]}
     */

    private DataBean data;

    /**
     * Returns the bean as last set. It is null until setData is called, so callers must check it
     * before dereferencing.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without a CutGoodsDetailResult. Its field names mirror the
     * keys of the sample payload listed above them.
     */
    public static class DataBean {
        /**
         * myCutId : 1000
         * salesCutGoodsId : 2000
         * userId : 100034
         * userName : 测试
         * userImg : string
         * price : 100
         * cutedPrice : 60
         * remainPrice : 40
         * remainNum : 10
         * lastSuccessDate : 232523232323
         * state : 1
         * phone :
         * fullAddress : 北京市 北京市 东城区 北京市 北京市 东城区 人民医院
         * receiver : 测试
         * orderId : string
         * commentStatus : 0
         * shipStore : string
         * shipSn : string
         * cutGoodsName : 砍价测试ceshi
         * goodsCutImg : string
         * subCutGoodsName : 这是砍价商品描述
         * skuId : 1002111
         * cutSuccessNum : 10
         * remark : 备注
         * cuted : true
         * master : true
         * ecSalesCutParticipantEntityList : [{"participantId":1,"myCutId":10000,"mainUserId":10000,"participantUserId":456,"participantUserName":"host","participantUserImg":"string","cutPrice":"10","remark":""}]
         */

        private int myCutId;
        /**
         * salesCutGoodsId identifies the goods campaign, while myCutId identifies this user's cut
         * record. Participants refer back to a cut through their own myCutId.
         */
        private int salesCutGoodsId;
        private int userId;
        private String userName;
        private String userImg;
        /**
         * price, cutedPrice and remainPrice are Strings, so arithmetic needs parsing first. In the
         * sample, price 100 less cutedPrice 60 leaves the remainPrice of 40. Nothing here enforces
         * that relation, so display code should read remainPrice rather than recompute it.
         */
        private String price;
        private String cutedPrice;
        private String remainPrice;
        /**
         * remainNum is an int count with no bounds check. The sample value is 10, and nothing
         * stops a negative value from being set.
         */
        private int remainNum;
        /**
         * A long is needed here because values such as the sample 232523232323 exceed
         * Integer.MAX_VALUE (2147483647) and would not fit an int.
         */
        private long lastSuccessDate;
        /**
         * state is a raw int code, and this class defines no meaning for its values.
         */
        private int state;
        /**
         * phone can be an empty string, as in the sample, so an emptiness check should cover both
         * null and "".
         */
        private String phone;
        private String fullAddress;
        private String receiver;
        /**
         * orderId, commentStatus, shipStore and shipSn are typed as Object. Readers receive
         * whatever object was stored and must check its type or call toString before use. Each is
         * null while unset.
         */
        private Object orderId;
        private Object commentStatus;
        private Object shipStore;
        private Object shipSn;
        private String cutGoodsName;
        private String goodsCutImg;
        private String subCutGoodsName;
        /**
         * skuId and cutSuccessNum are ints. The sample skuId 1002111 fits, but an id beyond
         * Integer.MAX_VALUE would not.
         */
        private int skuId;
        private int cutSuccessNum;
        /**
         * remark is an Object here and in the participant model, unlike the String remark fields
         * in other beans of this package.
         */
        private Object remark;
        /**
         * cuted and master are booleans whose accessors use the is prefix (isCuted, isMaster)
         * rather than get.
         */
        private boolean cuted;
        private boolean master;
        /**
         * Holds the participants. It is null until set, and an empty list differs from null for
         * callers that iterate it.
         */
        private List<EcSalesCutParticipantEntityListModel> ecSalesCutParticipantEntityList;

        public int getMyCutId() {
            return myCutId;
        }

        public void setMyCutId(int myCutId) {
            this.myCutId = myCutId;
        }

        public int getSalesCutGoodsId() {
            return salesCutGoodsId;
        }

        public void setSalesCutGoodsId(int salesCutGoodsId) {
            this.salesCutGoodsId = salesCutGoodsId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCutedPrice() {
            return cutedPrice;
        }

        public void setCutedPrice(String cutedPrice) {
            this.cutedPrice = cutedPrice;
        }

        public String getRemainPrice() {
            return remainPrice;
        }

        public void setRemainPrice(String remainPrice) {
            this.remainPrice = remainPrice;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public long getLastSuccessDate() {
            return lastSuccessDate;
        }

        public void setLastSuccessDate(long lastSuccessDate) {
            this.lastSuccessDate = lastSuccessDate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(Object commentStatus) {
            this.commentStatus = commentStatus;
        }

        public Object getShipStore() {
            return shipStore;
        }

        public void setShipStore(Object shipStore) {
            this.shipStore = shipStore;
        }

        public Object getShipSn() {
            return shipSn;
        }

        public void setShipSn(Object shipSn) {
            this.shipSn = shipSn;
        }

        public String getCutGoodsName() {
            return cutGoodsName;
        }

        public void setCutGoodsName(String cutGoodsName) {
            this.cutGoodsName = cutGoodsName;
        }

        public String getGoodsCutImg() {
            return goodsCutImg;
        }

        public void setGoodsCutImg(String goodsCutImg) {
            this.goodsCutImg = goodsCutImg;
        }

        public String getSubCutGoodsName() {
            return subCutGoodsName;
        }

        public void setSubCutGoodsName(String subCutGoodsName) {
            this.subCutGoodsName = subCutGoodsName;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public int getCutSuccessNum() {
            return cutSuccessNum;
        }

        public void setCutSuccessNum(int cutSuccessNum) {
            this.cutSuccessNum = cutSuccessNum;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public boolean isCuted() {
            return cuted;
        }

        public void setCuted(boolean cuted) {
            this.cuted = cuted;
        }

        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        /**
         * Returns the stored list reference itself, so a caller's changes to that list are seen by
         * this bean as well.
         */
        public List<EcSalesCutParticipantEntityListModel> getEcSalesCutParticipantEntityList() {
            return ecSalesCutParticipantEntityList;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show up here.
         */
        public void setEcSalesCutParticipantEntityList(List<EcSalesCutParticipantEntityListModel> ecSalesCutParticipantEntityList) {
            this.ecSalesCutParticipantEntityList = ecSalesCutParticipantEntityList;
        }

        /**
         * One participant entry, linked to a cut record through myCutId. It carries two user ids,
         * mainUserId and participantUserId, plus a name, an image and a cutPrice string.
         */
        public static class EcSalesCutParticipantEntityListModel {
            /**
             * participantId : 1
             * myCutId : 10000
             * mainUserId : 10000
             * participantUserId : 456
             * participantUserName : host
             * participantUserImg : string
             * cutPrice : 10
             * remark :
             */

            private int participantId;
            private int myCutId;
            private int mainUserId;
            private int participantUserId;
            private String participantUserName;
            private String participantUserImg;
            /**
             * cutPrice is a String like the prices in DataBean, so summing it over participants
             * means parsing each value first. The sample shows "10".
             */
            private String cutPrice;
            /**
             * remark is an Object. The sample shows an empty string, which is a non-null value, so
             * a null check alone does not show that a remark is present.
             */
            private Object remark;

            public int getParticipantId() {
                return participantId;
            }

            public void setParticipantId(int participantId) {
                this.participantId = participantId;
            }

            public int getMyCutId() {
                return myCutId;
            }

            public void setMyCutId(int myCutId) {
                this.myCutId = myCutId;
            }

            public int getMainUserId() {
                return mainUserId;
            }

            public void setMainUserId(int mainUserId) {
                this.mainUserId = mainUserId;
            }

            public int getParticipantUserId() {
                return participantUserId;
            }

            public void setParticipantUserId(int participantUserId) {
                this.participantUserId = participantUserId;
            }

            public String getParticipantUserName() {
                return participantUserName;
            }

            public void setParticipantUserName(String participantUserName) {
                this.participantUserName = participantUserName;
            }

            public String getParticipantUserImg() {
                return participantUserImg;
            }

            public void setParticipantUserImg(String participantUserImg) {
                this.participantUserImg = participantUserImg;
            }

            public String getCutPrice() {
                return cutPrice;
            }

            public void setCutPrice(String cutPrice) {
                this.cutPrice = cutPrice;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }
        }
    }
}
