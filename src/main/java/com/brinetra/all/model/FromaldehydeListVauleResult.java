/*
 * Extends BaseResult with a DataBean of summary figures and a per-region list of averages, all
 * held in public fields.
 */
package com.brinetra.all.model;

import java.util.List;

/**
 *甲醛测量列表集合平均值
 */
public class FromaldehydeListVauleResult extends BaseResult{

    /**
     * msg : 查询成功
     * code : 200
     * data : {"maxData":"6.456","avgData":"3.863333","nationAvg":"5.738","cityRate":"0.800000","provinceRate":"0.500000","nationRate":"0.30000","provinceAvgList":[{"provinceName":"广东省","avgValue":3.515625},{"provinceName":"浙江省","avgValue":5.176680},{"provinceName":"北京","avgValue":5.885417}]}
     */

    /**
     * maxData : 6.456
     * avgData : 3.863333
     * nationAvg : 5.738
     * cityRate : 0.800000
     * provinceRate : 0.500000
     * nationRate : 0.30000
     * provinceAvgList : [{"provinceName":"广东省","avgValue":3.515625},{"provinceName":"浙江省","avgValue":5.176680},{"provinceName":"北京","avgValue":5.885417}]
     */

    public DataBean data;



    /**
     * Every figure here is a String, as in the sample ("6.456", "0.800000"). Numeric use needs
     * parsing, which can fail on empty or malformed text.
     */
    public static class DataBean {
        public String maxData;
        public String avgData;
        public String nationAvg;
        public String cityRate;
        public String provinceRate;
        public String nationRate;
        public List<ProvinceAvgListBean> provinceAvgList;



        /**
         * avgValue is a float, unlike the String figures in DataBean. A float keeps about seven
         * significant digits, so a value such as the sample 5.176680 is held only approximately.
         */
        public static class ProvinceAvgListBean {
            /**
             * provinceName : 广东省
             * avgValue : 3.515625
             */

            public String provinceName;
            public float avgValue;


        }
    }



}
