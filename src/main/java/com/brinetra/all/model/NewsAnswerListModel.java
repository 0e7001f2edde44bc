package com.brinetra.all.model;

public class NewsAnswerListModel {
    private int type;
    private QuestionAnswerListInfo info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public QuestionAnswerListInfo getInfo() {
        return info;
    }

    public void setInfo(QuestionAnswerListInfo info) {
        this.info = info;
    }
}
