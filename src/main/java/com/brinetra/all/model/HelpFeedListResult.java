package com.brinetra.all.model;

import java.io.Serializable;
import java.util.List;

public class HelpFeedListResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Advice> list;

        public List<Advice> getList() {
            return list;
        }

        public void setList(List<Advice> list) {
            this.list = list;
        }

        public static class Advice implements Serializable {
            private String feedbackName;
            private String feedbackEnName;
            private long createdDate;
            private String restext;
            private String feedbackImgs;
            private String answer;

            public String getFeedbackName() {
                return feedbackName;
            }

            public void setFeedbackName(String feedbackName) {
                this.feedbackName = feedbackName;
            }

            public String getFeedbackEnName() {
                return feedbackEnName;
            }

            public void setFeedbackEnName(String feedbackEnName) {
                this.feedbackEnName = feedbackEnName;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }

            public String getRestext() {
                return restext;
            }

            public void setRestext(String restext) {
                this.restext = restext;
            }

            public String getFeedbackImgs() {
                return feedbackImgs;
            }

            public void setFeedbackImgs(String feedbackImgs) {
                this.feedbackImgs = feedbackImgs;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
