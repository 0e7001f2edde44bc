/*
 * A plain holder for one membership tier: its id, rank, name, points range, discount and growth
 * multipliers, reward points and prize name. It does not extend RealmObject, so Realm does not
 * persist it.
 */
package com.brinetra.all.database.entity;

public class MemberLevel {
    /**
     * 会员Id
     */
    private int memberLevelId;
    /**
     * 会员等级排名
     */
    private String memberLevelRank;
    /**
     * 会员等级名字
     */
    private String memberLevelName;
    /**
     * 会员等级积分下限
     */
    private int memberLevelLeast;
    /**
     * 会员等级积分上限
     */
    private int memberLevelMost;
    /**
     * 会员的折扣特权
     */
    private double memberDiscountPrivilege;
    /**
     * 会员的成长加速
     */
    private double memberGrowthSpeed;
    /**
     * 会员的奖励积分
     */
    private int memberRewardIntegral;
    /**
     * 会员的礼品名字
     */
    private String prizeName;

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(int memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public String getMemberLevelRank() {
        return memberLevelRank;
    }

    public void setMemberLevelRank(String memberLevelRank) {
        this.memberLevelRank = memberLevelRank;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public int getMemberLevelLeast() {
        return memberLevelLeast;
    }

    /**
     * The setters accept any values, including a lower bound above the upper one. Any ordering of
     * tier ranges is left to the code that fills them.
     */
    public void setMemberLevelLeast(int memberLevelLeast) {
        this.memberLevelLeast = memberLevelLeast;
    }

    public int getMemberLevelMost() {
        return memberLevelMost;
    }

    public void setMemberLevelMost(int memberLevelMost) {
        this.memberLevelMost = memberLevelMost;
    }

    /**
     * Discount and growth speed are doubles, so arithmetic with them can leave binary rounding
     * residue; for example, 0.1 + 0.2 gives 0.30000000000000004, which may need rounding before
     * display.
     */
    public double getMemberDiscountPrivilege() {
        return memberDiscountPrivilege;
    }

    public void setMemberDiscountPrivilege(double memberDiscountPrivilege) {
        this.memberDiscountPrivilege = memberDiscountPrivilege;
    }

    public double getMemberGrowthSpeed() {
        return memberGrowthSpeed;
    }

    public void setMemberGrowthSpeed(double memberGrowthSpeed) {
        this.memberGrowthSpeed = memberGrowthSpeed;
    }

    /**
     * Reward points are an int, so values above 2,147,483,647 cannot be stored, and summing many
     * rewards can overflow.
     */
    public int getMemberRewardIntegral() {
        return memberRewardIntegral;
    }

    public void setMemberRewardIntegral(int memberRewardIntegral) {
        this.memberRewardIntegral = memberRewardIntegral;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
