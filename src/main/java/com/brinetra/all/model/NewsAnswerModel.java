package com.brinetra.all.model;

public class NewsAnswerModel {
    private int type;
    private NewsAnswerListResult.DataBean.AnswerInfo data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewsAnswerListResult.DataBean.AnswerInfo getData() {
        return data;
    }

    public void setData(NewsAnswerListResult.DataBean.AnswerInfo data) {
        this.data = data;
    }
}
