/*
 * Flat holder for one body-composition measurement plus display fields. An icon id, a title, a
 * shown value and a visibility flag sit next to the measured figures, all public. toString lists
 * every field in declaration order.
 */
package com.brinetra.all.model;

public class HealthReportEntity {

    public int imageIcon;
    public String titleName;
    public float bodyVaule;
    public boolean isShow;
    public long createdDate;
    public String measureId;
    public String bodyFatUserId;
    /**
     * grade is a float here but an int in IBSHistoricalEntitiy.ListBean, so copying a value from
     * here to there needs a cast.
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
    /**
     * date and remark are Objects, so their printed form in toString depends on whatever object
     * was stored.
     */
    public Object date;
    public Object remark;

    /**
     * String fields are wrapped in single quotes and numbers are not. A null titleName therefore
     * prints as 'null', while an unset weight prints as 0.0.
     */
    @Override
    public String toString() {
        return "HealthReportEntity{" +
                "imageIcon=" + imageIcon +
                ", titleName='" + titleName + '\'' +
                ", bodyVaule=" + bodyVaule +
                ", isShow=" + isShow +
                ", createdDate=" + createdDate +
                ", measureId='" + measureId + '\'' +
                ", bodyFatUserId='" + bodyFatUserId + '\'' +
                ", grade=" + grade +
                ", weight=" + weight +
                ", basalMetabolism=" + basalMetabolism +
                ", protein=" + protein +
                ", skeletalMuscleVolume=" + skeletalMuscleVolume +
                ", boneSaltContent=" + boneSaltContent +
                ", visceralFatGrade=" + visceralFatGrade +
                ", bodyWaterRate=" + bodyWaterRate +
                ", bodyMassIndex=" + bodyMassIndex +
                ", muscleMass=" + muscleMass +
                ", metabolicAge=" + metabolicAge +
                ", bodyFatPercentage=" + bodyFatPercentage +
                ", date=" + date +
                ", remark=" + remark +
                '}';
    }
}
