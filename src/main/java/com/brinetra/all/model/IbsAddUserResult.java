/*
 * Carries a body-fat user profile in a DataBean on top of BaseResult, with personal details, a
 * weight target and medal counters as public fields.
 */
package com.brinetra.all.model;

public class IbsAddUserResult extends BaseResult {

    /**
     * data : {"userId":"82e829f74ef14310bb4f6958e2b6f399","height":"175","gender":"0","birthday":"1992-01-01","nickname":"测试用户","photo":"","remark":null,"bodyFatUserId":"82e829f74ef14310bb4f6958e2b6f399","targetWeight":40,"perseveranceMedal":0,"loseWeightMedal":0,"lostBodyFatMedal":0,"maxWeight":0,"maxBodyFatPercentage":null,"continuousMeasure":null}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * userId : 82e829f74ef14310bb4f6958e2b6f399
         * height : 175
         * gender : 0
         * birthday : 1992-01-01
         * nickname : 测试用户
         * photo :
         * remark : null
         * bodyFatUserId : 82e829f74ef14310bb4f6958e2b6f399
         * targetWeight : 40.0
         * perseveranceMedal : 0
         * loseWeightMedal : 0
         * lostBodyFatMedal : 0
         * maxWeight : 0.0
         * maxBodyFatPercentage : null
         * continuousMeasure : null
         */

        public String userId;
        /**
         * height, gender and birthday are Strings. The sample height "175" must be parsed before
         * arithmetic, and birthday keeps its yyyy-MM-dd text form.
         */
        public String height;
        public String gender;
        public String birthday;
        public String nickname;
        public String photo;
        /**
         * remark, maxBodyFatPercentage and continuousMeasure are Objects because the sample only
         * shows them as null. A non-null value arrives as whatever object was stored.
         */
        public Object remark;
        public String bodyFatUserId;
        /**
         * targetWeight and maxWeight are floats, while the three medal counters are ints that read
         * 0 when unset.
         */
        public float targetWeight;
        public int perseveranceMedal;
        public int loseWeightMedal;
        public int lostBodyFatMedal;
        public float maxWeight;
        public Object maxBodyFatPercentage;
        public Object continuousMeasure;


    }
}
