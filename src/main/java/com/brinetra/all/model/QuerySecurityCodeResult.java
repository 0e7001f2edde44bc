package com.brinetra.all.model;

public class QuerySecurityCodeResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int queryTimes;

        public int getQueryTimes() {
            return queryTimes;
        }

        public void setQueryTimes(int queryTimes) {
            this.queryTimes = queryTimes;
        }
    }
}
