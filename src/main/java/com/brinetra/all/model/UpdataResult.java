/*
 * Models a response about a body-fat user, with public fields read and written directly because
 * there are no accessors: profile fields, medal strings with first-time flags, an average
 * measurement bean and a list of single measurements.
 */
package com.brinetra.all.model;

import java.util.List;

public class UpdataResult extends BaseResult {

    public DataBean data;

    public static class DataBean {

        public String bodyFatUserId;
        public String nickname;
        public String gender;
        public int height;
        public String birthday;
        public String photo;
        /**
         * completeness, targetWeight and iotIbs100UserCensusEntity are typed Object, so callers
         * must check the runtime type before use.
         */
        public Object completeness;
        public Object targetWeight;
        public double maxWeight;
        public double continuousMeasure;
        public double maxBodyFatPercentage;
        public String perseveranceMedal;
        public String loseWeightMedal;
        public String lostBodyFatMedal;
        public boolean firstPerseveranceMedal;
        public boolean firstLoseWeightMedal;
        public boolean firstLostBodyFatMedal;
        public IotIbs100MeasureAvgRVoBean iotIbs100MeasureAvgRVo;
        public List<IotIbs100MeasureEntityListBean> iotIbs100MeasureEntityList;
        public Object iotIbs100UserCensusEntity;

        public static class IotIbs100MeasureAvgRVoBean {

            /**
             * Here bodyFatPercentage, metabolicAge and grade are Strings, while the list bean
             * below holds them as doubles, so moving values between the two needs explicit
             * conversion.
             */
            public String bodyFatPercentage;
            public double bodyWaterRate;
            public double basalMetabolism;
            public double visceralFatGrade;
            public double skeletalMuscleVolume;
            public double weight;
            public double bodyMassIndex;
            public double boneSaltContent;
            public String metabolicAge;
            public double muscleMass;
            public String grade;
            public double protein;
        }

        public static class IotIbs100MeasureEntityListBean {

            public double bodyFatPercentage;
            public double bodyWaterRate;
            public double basalMetabolism;
            /**
             * createdDate is a long while date beside it is an Object; nothing here relates the
             * two.
             */
            public long createdDate;
            public double visceralFatGrade;
            public double skeletalMuscleVolume;
            public double grade;
            public Object date;
            public double weight;
            public double bodyMassIndex;
            public double boneSaltContent;
            public double metabolicAge;
            public String measureId;
            public String bodyFatUserId;
            public double protein;
            public double muscleMass;
            public Object remark;
        }
    }
}
