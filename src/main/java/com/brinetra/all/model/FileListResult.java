package com.brinetra.all.model;

import java.util.List;

/**
 * status is local download state: 0 not saved, 1 downloading, 2 saved.
 */
public class FileListResult extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String sourceFormat;
        private String sourceSize;
        private String ossUrl;
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSourceFormat() {
            return sourceFormat;
        }

        public void setSourceFormat(String sourceFormat) {
            this.sourceFormat = sourceFormat;
        }

        public String getSourceSize() {
            return sourceSize;
        }

        public void setSourceSize(String sourceSize) {
            this.sourceSize = sourceSize;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
