/*
 * Response model that adds one DataBean of cost, material and time strings to BaseResult.
 */
package com.brinetra.all.model;

public class LabelTypeResult extends BaseResult{

    public DataBean data;

    public static class DataBean {
        /**
         * cost : 0.00
         * material : 1整机
         * time : 5非正常布置
         */

        public String cost;
        public String material;
        public String time;

    }
}
