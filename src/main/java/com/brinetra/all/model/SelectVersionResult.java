package com.brinetra.all.model;

public class SelectVersionResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int lowVersion;
        private String downloadurl;

        public int getLowVersion() {
            return lowVersion;
        }

        public void setLowVersion(int lowVersion) {
            this.lowVersion = lowVersion;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }
    }
}
