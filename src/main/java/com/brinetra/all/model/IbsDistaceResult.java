/*
 * Carries a list of key/value configuration entries on top of BaseResult, each with an optional
 * remark.
 */
package com.brinetra.all.model;

import java.util.List;

/**
 *  ibs 距离
 */

public class IbsDistaceResult  extends BaseResult{



    /**
     * data : [{"configKey":"acceptable_distance","configValue":"80","remark":"（单位：cm）可接受硬件距离"},{"configKey":"ideal_distance","configValue":"65","remark":"(单位：cm）理想硬件距离"},{"configKey":"tip_leaning_distance","configValue":"定着：请向后躺/未检测到您：请站姿下完成测量/请确保您的位置/角度/人数正确"},{"configKey":"tip_standing_distance","configValue":"定着：请向前躺/未检测到您：请站姿下完成测量/请确保您的位置/角度/人数正确"},{"configKey":"zero_distance","configValue":100,"remark":"距离校正值"}]
     * msg : 查询成功
     * code : 200
     */



    public List<DataBean> data;



    public static class DataBean {
        /**
         * configKey : acceptable_distance
         * configValue : 80
         * remark : （单位：cm）可接受硬件距离
         */

        public String configKey;
        /**
         * configValue is a String, so numeric entries such as the sample 80 or 65 need parsing,
         * and the sample also shows one entry given as a bare number. One sample entry has no
         * remark, so remark can be null.
         */
        public String configValue;
        public String remark;


    }
}
