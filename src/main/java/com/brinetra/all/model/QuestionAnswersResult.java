package com.brinetra.all.model;

import java.util.List;

public class QuestionAnswersResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<QuestionAnswerListInfo> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<QuestionAnswerListInfo> getList() {
            return list;
        }

        public void setList(List<QuestionAnswerListInfo> list) {
            this.list = list;
        }
    }
}
