/*
 * Models the detail response for one price-cut campaign on a goods SKU. getData returns a DataBean
 * with the campaign id, owner, SKU, several prices, difficulty, two parameters, the cut count, the
 * state and the participant list with each participant's cut. Prices mix types: realPrice,
 * cutedPrice and each participant's cutPrice are strings, while the success, lowest and remaining
 * prices are doubles, so callers must convert before comparing them. orderId and remark are typed
 * Object because the sample shows only null for them.
 */
package com.brinetra.all.model;

import java.util.List;

public class MyGCutGoodsDetail extends BaseResult {

    /**
     * Null until setData runs; check it before reading any campaign field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * In the sample, realPrice 2.66 minus the single participant's cutPrice 0.08 equals
     * gcutRemainPrice 2.58. The sample also shows that the participant's myGcutId 1314 and
     * mainUserId 1 match this record's myGcutId and userId.
     */
    public static class DataBean {

        /**
         * myGcutId : 1314
         * userId : 1
         * goodsId : 1
         * skuId : 1
         * realPrice : 2.66
         * gcutSuccessPrice : 0.0
         * gcutLowsetPrice : 0.0
         * gcutRemainPrice : 2.58
         * gcutDifficulty : 13
         * parameterK : 159
         * parameterP : 0.0
         * cutedNum : 0
         * state : 0
         * orderId : null
         * trench : 0
         * cutedPrice :
         * cuted : true
         * master : false
         */

        private int myGcutId;
        private int userId;
        private String userName;
        private String userImg;
        private int goodsId;
        private int skuId;
        private String skuPic;
        private String skuGoodName;
        private String gcutImg;
        /**
         * A string, unlike the double price fields beside it. Parse it before subtracting:
         * Double.parseDouble("2.66") - 2.58 gives about 0.08, subject to floating-point rounding.
         */
        private String realPrice;
        /**
         * gcutSuccessPrice and gcutLowsetPrice are both 0.0 in the sample. Primitive doubles
         * cannot hold null, so 0.0 also stands for "not set".
         */
        private double gcutSuccessPrice;
        private double gcutLowsetPrice;
        /**
         * Remaining price as a double; nothing in this class recomputes it from realPrice and the
         * participants' cuts, so it holds whatever was last set.
         */
        private double gcutRemainPrice;
        /**
         * gcutDifficulty, parameterK and parameterP are stored as given; no method in this class
         * uses them in a calculation.
         */
        private int gcutDifficulty;
        private int parameterK;
        private double parameterP;
        /**
         * Kept separately from the participant list, so nothing here forces it to equal the list
         * size.
         */
        private int cutedNum;
        private int state;
        /**
         * Typed Object because the sample value is null. Callers must check the runtime type
         * before casting it.
         */
        private Object orderId;
        private int trench;
        /**
         * Amount cut so far, as a string; it is empty in the sample, so parsing it needs an
         * empty-string check first.
         */
        private String cutedPrice;
        /**
         * cuted and master are primitive booleans and read false when never set.
         */
        private boolean cuted;
        private boolean master;
        /**
         * The participants and their individual cuts; null until set, so iterate only after a null
         * check.
         */
        private List<EcSalesGcutParticipantEntityListModel> ecSalesGcutParticipantEntityList;

        public int getMyGcutId() {
            return myGcutId;
        }

        public void setMyGcutId(int myGcutId) {
            this.myGcutId = myGcutId;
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

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
        }

        public String getSkuGoodName() {
            return skuGoodName;
        }

        public void setSkuGoodName(String skuGoodName) {
            this.skuGoodName = skuGoodName;
        }

        public String getGcutImg() {
            return gcutImg;
        }

        public void setGcutImg(String gcutImg) {
            this.gcutImg = gcutImg;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public double getGcutSuccessPrice() {
            return gcutSuccessPrice;
        }

        public void setGcutSuccessPrice(double gcutSuccessPrice) {
            this.gcutSuccessPrice = gcutSuccessPrice;
        }

        public double getGcutLowsetPrice() {
            return gcutLowsetPrice;
        }

        public void setGcutLowsetPrice(double gcutLowsetPrice) {
            this.gcutLowsetPrice = gcutLowsetPrice;
        }

        public double getGcutRemainPrice() {
            return gcutRemainPrice;
        }

        public void setGcutRemainPrice(double gcutRemainPrice) {
            this.gcutRemainPrice = gcutRemainPrice;
        }

        public int getGcutDifficulty() {
            return gcutDifficulty;
        }

        public void setGcutDifficulty(int gcutDifficulty) {
            this.gcutDifficulty = gcutDifficulty;
        }

        public int getParameterK() {
            return parameterK;
        }

        public void setParameterK(int parameterK) {
            this.parameterK = parameterK;
        }

        public double getParameterP() {
            return parameterP;
        }

        public void setParameterP(double parameterP) {
            this.parameterP = parameterP;
        }

        public int getCutedNum() {
            return cutedNum;
        }

        public void setCutedNum(int cutedNum) {
            this.cutedNum = cutedNum;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public int getTrench() {
            return trench;
        }

        public void setTrench(int trench) {
            this.trench = trench;
        }

        public String getCutedPrice() {
            return cutedPrice;
        }

        public void setCutedPrice(String cutedPrice) {
            this.cutedPrice = cutedPrice;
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

        public List<EcSalesGcutParticipantEntityListModel> getEcSalesGcutParticipantEntityList() {
            return ecSalesGcutParticipantEntityList;
        }

        public void setEcSalesGcutParticipantEntityList(List<EcSalesGcutParticipantEntityListModel> ecSalesGcutParticipantEntityList) {
            this.ecSalesGcutParticipantEntityList = ecSalesGcutParticipantEntityList;
        }

        /**
         * One participant's cut. myGcutId ties it back to the campaign record and mainUserId to
         * that record's userId, while participantUserId, participantUserName and
         * participantUserImg describe the participant.
         */
        public static class EcSalesGcutParticipantEntityListModel {
            /**
             * participantId : 30
             * myGcutId : 1314
             * mainUserId : 1
             * participantUserId : 81
             * cutPrice : 0.08
             * remark : null
             */

            private int participantId;
            private int myGcutId;
            private int mainUserId;
            private int participantUserId;
            private String participantUserName;
            private String participantUserImg;
            /**
             * A string such as "0.08"; to total the cuts, parse each participant's value first.
             */
            private String cutPrice;
            /**
             * Object, like orderId above, because the sample shows only null here.
             */
            private Object remark;

            public int getParticipantId() {
                return participantId;
            }

            public void setParticipantId(int participantId) {
                this.participantId = participantId;
            }

            public int getMyGcutId() {
                return myGcutId;
            }

            public void setMyGcutId(int myGcutId) {
                this.myGcutId = myGcutId;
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
