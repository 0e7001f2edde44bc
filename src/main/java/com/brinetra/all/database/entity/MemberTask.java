/*
 * A plain object describing one growth task for a member: a member code, task name, remark, icon
 * string, completion flag, and an int change to the growth value, which may be negative. It is not
 * persisted by Realm.
 */
package com.brinetra.all.database.entity;

public class MemberTask {
    private String  memberCode;
    /**
     * 成长任务名字
     */
    private String growthTaskName;
    /**
     * 成长值改变
     */
    private int growthChange;
    /**
     * 改变备注
     */
    private String changeRemark;
    /**
     * 成长任务Icon
     */
    private String growthTaskIcon;

    /**
     * 是否完成
     */
    private int isFinish;


    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getGrowthTaskName() {
        return growthTaskName;
    }

    public void setGrowthTaskName(String growthTaskName) {
        this.growthTaskName = growthTaskName;
    }

    public String getChangeRemark() {
        return changeRemark;
    }

    public void setChangeRemark(String changeRemark) {
        this.changeRemark = changeRemark;
    }

    public String getGrowthTaskIcon() {
        return growthTaskIcon;
    }

    public void setGrowthTaskIcon(String growthTaskIcon) {
        this.growthTaskIcon = growthTaskIcon;
    }

    public int getGrowthChange() {
        return growthChange;
    }

    public void setGrowthChange(int growthChange) {
        this.growthChange = growthChange;
    }

    /**
     * Completion is stored as an int, not a boolean, so any value is accepted; callers compare it
     * against whatever codes they use. Before it is set, it reads 0.
     */
    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

}
