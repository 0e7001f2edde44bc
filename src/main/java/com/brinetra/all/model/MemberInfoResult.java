/*
 * Wraps a member profile response: getData returns one MemberInfo holding the user's id, growth
 * value, level id, rank and level names, discount privilege, growth speed, reward points and prize
 * name. MemberInfo is a plain holder. Its only logic is the starting value of the discount field,
 * which begins at -1 rather than 0 so an unset discount can be told apart from a real zero.
 */
package com.brinetra.all.model;

public class MemberInfoResult extends BaseResult {


    /**
     * data : {"user_id":81,"member_growth":0,"member_level_id":1,"member_rank_name":"铜牌用户","member_level_name":"入门者","member_discount_privilege":10,"member_growth_speed":0,"member_reward_integral":0,"prize_name":"数能钟表一只"}
     */

    private MemberInfo data;

    /**
     * Returns null until setData has run, so check the result before reading its members.
     */
    public MemberInfo getData() {
        return data;
    }

    public void setData(MemberInfo data) {
        this.data = data;
    }

    /**
     * In the sample, level id is 1, discount privilege is 10, and growth, growth speed and reward
     * points are all 0.
     */
    public static class MemberInfo {
        /**
         * user_id : 81
         * member_growth : 0
         * member_level_id : 1
         * member_rank_name : 铜牌用户
         * member_level_name : 入门者
         * member_discount_privilege : 10
         * member_growth_speed : 0
         * member_reward_integral : 0
         * prize_name : 数能钟表一只
         */

        private int userId;
        private int memberGrowth;
        private int memberLevelId;
        private String memberRankName;
        private String memberLevelName;
        /**
         * Starts at -1 instead of Java's default 0.0, so a record whose discount was never filled
         * keeps that marker. Any setter call, including one with 0, replaces it.
         */
        private double memberDiscountPrivilege=-1;
        /**
         * Growth speed and discount are doubles while growth itself is an int, so fractional rates
         * survive but growth totals are whole numbers.
         */
        private double memberGrowthSpeed;
        private int memberRewardIntegral;
        private String prizeName;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getMemberGrowth() {
            return memberGrowth;
        }

        public void setMemberGrowth(int memberGrowth) {
            this.memberGrowth = memberGrowth;
        }

        public int getMemberLevelId() {
            return memberLevelId;
        }

        public void setMemberLevelId(int memberLevelId) {
            this.memberLevelId = memberLevelId;
        }

        public String getMemberRankName() {
            return memberRankName;
        }

        public void setMemberRankName(String memberRankName) {
            this.memberRankName = memberRankName;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        /**
         * 获取值是-1时，代表无优惠，按原价计算
         *
         * @return double
         */
        public double getMemberDiscountPrivilege() {
            // Callers must test for -1 before using the value as a rate: a sample value of 10 is a
            // real privilege, while -1 is the untouched default.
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
}
