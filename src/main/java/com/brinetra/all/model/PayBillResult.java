package com.brinetra.all.model;

public class PayBillResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appPayStr;

        public String getAppPayStr() {
            return appPayStr;
        }

        public void setAppPayStr(String appPayStr) {
            this.appPayStr = appPayStr;
        }
    }
}
