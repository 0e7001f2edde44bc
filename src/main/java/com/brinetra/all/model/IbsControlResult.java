/*
 * Holds a body-fat user's profile, measurement list, averaged figures and survey answers on top of
 * BaseResult. DataBean declares each of these collections twice, once under iotIbs100 names and
 * once under iotCbs30 names, using the same nested types. The sample payload above uses the
 * iotCbs30 keys. The nested beans are plain holders: IotIbs100MeasureEntityListBean for single
 * measurements, IotIbs100MeasureAvgRVoBean for averaged figures, and IotIbs100UserCensusEntity for
 * survey answers.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class IbsControlResult extends BaseResult {

    /**
     * data : {"userId":"636f48adb254454c83c634bac4a0b9c8","height":"0","iotCbs30SyncRangeVoList":[],"iotCbs30MeasureEntityList":[],"iotCbs30UserCensusEntity":{"bodySatisfaction":"2","fitnessMode":"1","fitnessLocation":"1","occupation":"1","likeSport":"1","fitnessHabit":"1","diet":"1","bodyFatUserId":636f48adb254454c83c634bac4a0b9c8,"remark":null},"firstPerseveranceMedal":true,"firstLoseWeightMedal":true,"firstLostBodyFatMedal":true,"completeness":"0","gender":"1","birthday":"2018-09-17","nickname":"测试1","photo":"","perseveranceMedal":"0","loseWeightMedal":"0","lostBodyFatMedal":"0","maxWeight":0,"maxWeightTime":null,"maxBodyFatPercentage":0,"maxBodyFatPercentageTime":null,"continuousMeasure":null,"targetWeight":0,"iotCbs30MeasureAvgRVo":{"grade":0,"weight":0,"basalMetabolism":0,"protein":0,"skeletalMuscleVolume":0,"boneSaltContent":0,"visceralFatGrade":0,"bodyWaterRate":0,"bodyMassIndex":0,"muscleMass":0,"metabolicAge":0,"bodyFatPercentage":0},"iotCbs30UserCensusEntity":{"bodySatisfaction":"2","fitnessMode":"1","fitnessLocation":"1","occupation":"1","likeSport":"1","fitnessHabit":"1","diet":"1","bodyFatUserId":636f48adb254454c83c634bac4a0b9c8,"remark":null}}
     */

    public DataBean data;

    /**
     * The field names mirror the sample keys, but this bean has no userId field and holds
     * bodyFatUserId instead. The sample lists iotCbs30UserCensusEntity twice with the same
     * content.
     */
    public static class DataBean {
        /**
         * userId : 636f48adb254454c83c634bac4a0b9c8
         * height : 0
         * iotCbs30SyncRangeVoList : []
         * iotCbs30MeasureEntityList : []
         * iotCbs30UserCensusEntity : {"bodySatisfaction":"2","fitnessMode":"1","fitnessLocation":"1","occupation":"1","likeSport":"1","fitnessHabit":"1","diet":"1","bodyFatUserId":636f48adb254454c83c634bac4a0b9c8,"remark":null}
         * firstPerseveranceMedal : true
         * firstLoseWeightMedal : true
         * firstLostBodyFatMedal : true
         * completeness : 0
         * gender : 1
         * birthday : 2018-09-17
         * nickname : 测试1
         * photo :
         * perseveranceMedal : 0
         * loseWeightMedal : 0
         * lostBodyFatMedal : 0
         * maxWeight : 0.0
         * maxWeightTime : null
         * maxBodyFatPercentage : 0.0
         * maxBodyFatPercentageTime : null
         * continuousMeasure : null
         * targetWeight : 0.0
         * iotCbs30MeasureAvgRVo : {"grade":0,"weight":0,"basalMetabolism":0,"protein":0,"skeletalMuscleVolume":0,"boneSaltContent":0,"visceralFatGrade":0,"bodyWaterRate":0,"bodyMassIndex":0,"muscleMass":0,"metabolicAge":0,"bodyFatPercentage":0}
         * iotCbs30UserCensusEntity : {"bodySatisfaction":"2","fitnessMode":"1","fitnessLocation":"1","occupation":"1","likeSport":"1","fitnessHabit":"1","diet":"1","bodyFatUserId":636f48adb254454c83c634bac4a0b9c8,"remark":null}
         */

        public List<IotIbs100MeasureEntityListBean> iotIbs100MeasureEntityList;
        /**
         * The iotIbs100 fields and the iotCbs30 fields at the end of this bean share types but are
         * separate references. Filling one set leaves the other null, so readers must check which
         * set holds data.
         */
        public IotIbs100MeasureAvgRVoBean iotIbs100MeasureAvgRVo;
        public IotIbs100UserCensusEntity iotIbs100UserCensusEntity;

        public String bodyFatUserId;
        public String birthday;
        public String gender;
        /**
         * height and completeness are ints even though the sample quotes them as "0", whereas the
         * medal counts stay Strings.
         */
        public int height;
        /**
         * The three first-medal flags are booleans. In the sample all three are true while the
         * matching medal counts are "0".
         */
        public boolean firstPerseveranceMedal;
        public boolean firstLoseWeightMedal;
        public boolean firstLostBodyFatMedal;
        public int completeness;
        public String nickname;
        public String photo;
        public String perseveranceMedal;
        public String loseWeightMedal;
        public String lostBodyFatMedal;
        /**
         * maxWeight is a double while maxBodyFatPercentage and targetWeight are floats, so
         * arithmetic that mixes them promotes to double.
         */
        public double maxWeight;
        public float maxBodyFatPercentage;
        public float targetWeight;
        public List<IotIbs100MeasureEntityListBean> iotCbs30MeasureEntityList;
        public IotIbs100UserCensusEntity iotCbs30UserCensusEntity;
        public IotIbs100MeasureAvgRVoBean iotCbs30MeasureAvgRVo;
        /**
         * A primitive int, so it reads 0 when never set, even though the sample shows it as null.
         */
        public int continuousMeasure;

        /**
         * One measurement. grade and weight are floats, basalMetabolism is an int and the
         * remaining figures are doubles, so these types differ from both
         * IotIbs100MeasureAvgRVoBean and IBSHistoricalEntitiy.ListBean.
         */
        public static class IotIbs100MeasureEntityListBean {

            public String measureId;
            public String bodyFatUserId;
            /**
             * userId : 1
             * bodyFatUserId : 1
             * measureId : 1
             * grade : 1.2
             * weight : 1.1
             * basalMetabolism : 1
             * protein : 1.05
             * skeletalMuscleVolume : 1.03
             * boneSaltContent : 1.04
             * visceralFatGrade : 1
             * bodyWaterRate : 1.06
             * bodyMassIndex : 1.12
             * muscleMass : 1.08
             * metabolicAge : 1
             * bodyFatPercentage : 1.7
             * date : null
             * remark : null
             * createdDate : 1536560130000
             */

            public float grade;
            public float weight;
            public int basalMetabolism;
            public double protein;
            public double skeletalMuscleVolume;
            public double boneSaltContent;
            public double visceralFatGrade;
            public double bodyWaterRate;
            public double bodyMassIndex;
            public double muscleMass;
            public double metabolicAge;
            public double bodyFatPercentage;
            public Object date;
            public Object remark;
            /**
             * A long is needed because values such as 1536560130000 exceed Integer.MAX_VALUE.
             */
            public long createdDate;

        }

        /**
         * Averaged figures, all floats. In the outer sample every average is 0, which is also what
         * an unset float field reads, so a zero cannot tell a missing average from a real average
         * of 0.
         */
        public static class IotIbs100MeasureAvgRVoBean {
            /**
             * grade : 1.2
             * weight : 1.1
             * basalMetabolism : 1
             * protein : 1.05
             * skeletalMuscleVolume : 1.03
             * boneSaltContent : 1.04
             * visceralFatGrade : 1
             * bodyWaterRate : 1.06
             * bodyMassIndex : 1.12
             * muscleMass : 1.08
             * metabolicAge : 1
             * bodyFatPercentage : 1.7
             */

            public float grade;
            public float weight;
            public float basalMetabolism;
            public float protein;
            public float skeletalMuscleVolume;
            public float boneSaltContent;
            public float visceralFatGrade;
            public float bodyWaterRate;
            public float bodyMassIndex;
            public float muscleMass;
            public float metabolicAge;
            public float bodyFatPercentage;
        }

        /**
         * Survey answers held as String codes such as "1" and "2". It is the only nested type in
         * this file that implements Serializable, so it can be serialized on its own.
         */
        public static class IotIbs100UserCensusEntity implements Serializable {
            /**
             * bodySatisfaction : 2
             * fitnessMode : 1
             * fitnessLocation : 1
             * occupation : 1
             * likeSport : 1
             * fitnessHabit : 1
             * diet : 1
             * bodyFatUserId : 636f48adb254454c83c634bac4a0b9c8
             * remark : null
             */

            public String bodySatisfaction;
            public String fitnessMode;
            public String fitnessLocation;
            public String occupation;
            public String likeSport;
            public String fitnessHabit;
            public String diet;
            public String bodyFatUserId;
            /**
             * remark is a String here, unlike the Object remark fields in the measurement beans.
             */
            public String remark;
        }
    }
}
