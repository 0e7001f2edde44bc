package com.brinetra.all.model;

public class NewsCommentModel {
    private int type;
    private NewsArticleCommentModel list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewsArticleCommentModel getList() {
        return list;
    }

    public void setList(NewsArticleCommentModel list) {
        this.list = list;
    }
}
