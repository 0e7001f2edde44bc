/*
 * Response model that adds a list of user profile records to BaseResult; each record is a flat set
 * of public fields filled by whatever deserializes the response.
 */
package com.brinetra.all.model;

import java.util.List;

public class IbsUserInfoEntity extends BaseResult {


    public List<DataBean> data;

    /**
     * Types are mixed: targetWeight and maxBodyFatPercentage are floats and the three medal fields
     * are ints, but maxWeight, height and birthday are held as strings.
     */
    public static class DataBean {
        /**
         * targetWeight : 64
         * maxWeight : 62
         * userId : 56
         * height : 123
         * gender : 女
         * birthday : 1540866600000
         * remark : null
         */

        public float targetWeight;
        public String maxWeight;
        public String userId;
        public String height;
        public String gender;
        public String photo;
        public String birthday;
        public String nickname;
        public Object remark;
        public String continuousMeasure;
        public int loseWeightMedal;
        public int lostBodyFatMedal;
        public int perseveranceMedal;
        public String bodyFatUserId;
        public float maxBodyFatPercentage;
    }
}
