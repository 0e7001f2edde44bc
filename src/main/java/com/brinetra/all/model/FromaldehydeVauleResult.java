/*
 * Carries maximum, average and city-rate figures as Strings in one DataBean. These are a subset of
 * the fields in FromaldehydeListVauleResult.DataBean, without the region list.
 */
package com.brinetra.all.model;

/**
 *甲醛测量集合平均值
 */
public class FromaldehydeVauleResult extends BaseResult{

    public DataBean data;

    public static class DataBean {
        /**
         * maxData : 6.456
         * avgData : 3.863333
         * cityRate : 0.800000
         */

        public String maxData;
        public String avgData;
        public String cityRate;


    }


}
