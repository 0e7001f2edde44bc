package com.brinetra.all.model;

import java.util.List;

public class FeedBackTypeResult extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String feedbackType;
        private String showType;
        private String typeName;
        private String typeEnName;

        public String getFeedbackType() {
            return feedbackType;
        }

        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeEnName() {
            return typeEnName;
        }

        public void setTypeEnName(String typeEnName) {
            this.typeEnName = typeEnName;
        }
    }
}
