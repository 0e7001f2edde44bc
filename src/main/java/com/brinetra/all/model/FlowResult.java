/*
 * Extends BaseResult with one Flow payload that carries usage counters and a query time, each
 * behind a getter and setter.
 */
package com.brinetra.all.model;

public class FlowResult extends BaseResult{

    /**
     * msg : 请求成功
     * code : 200
     * data :
     */

    private Flow data;

    public Flow getData() {
        return data;
    }

    public void setData(Flow data) {
        this.data = data;
    }

    /**
     * total, used and allowance are independent ints, and nothing here keeps allowance equal to
     * total minus used. For example, total 1000 and used 300 imply 700, but allowance holds
     * whatever value was set.
     */
    public static class Flow {
        private int allowance;//剩余流量
        private String operatortype;
        private int total;//总流量
        private int used;//已用流量
        /**
         * queryTime is a long, so values beyond the int range (2147483647) fit.
         */
        private long queryTime;//时间

        public int getAllowance() {
            return allowance;
        }

        public void setAllowance(int allowance) {
            this.allowance = allowance;
        }

        public String getOperatortype() {
            return operatortype;
        }

        public void setOperatortype(String operatortype) {
            this.operatortype = operatortype;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public long getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(long queryTime) {
            this.queryTime = queryTime;
        }
    }


}
