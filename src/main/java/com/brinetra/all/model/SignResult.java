/*
 * Models a sign-in response whose DataBean carries the fields shown in the sample below; the names
 * keep their underscores, giving accessors such as getQd_time().
 */
package com.brinetra.all.model;

public class SignResult extends BaseResult {

    /**
     * data : {"qd_time":1558594135886,"jf_count":1,"exper_count":0,"qd_day":1,"qd_sum":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * qd_time : 1558594135886
         * jf_count : 1
         * exper_count : 0
         * qd_day : 1
         * qd_sum : 1
         */
        private long qd_time;
        /**
         * Plain ints that default to 0 when a value is missing, so a missing count and a real zero
         * look the same.
         */
        private int jf_count;
        private int exper_count;
        private int qd_day;
        private int qd_sum;

        /**
         * Returns a long because the sample value 1558594135886 exceeds int's maximum of
         * 2147483647 and would overflow an int.
         */
        public long getQd_time() {
            return qd_time;
        }

        public void setQd_time(long qd_time) {
            this.qd_time = qd_time;
        }

        public int getJf_count() {
            return jf_count;
        }

        public void setJf_count(int jf_count) {
            this.jf_count = jf_count;
        }

        public int getExper_count() {
            return exper_count;
        }

        public void setExper_count(int exper_count) {
            this.exper_count = exper_count;
        }

        public int getQd_day() {
            return qd_day;
        }

        public void setQd_day(int qd_day) {
            this.qd_day = qd_day;
        }

        public int getQd_sum() {
            return qd_sum;
        }

        public void setQd_sum(int qd_sum) {
            this.qd_sum = qd_sum;
        }
    }
}
