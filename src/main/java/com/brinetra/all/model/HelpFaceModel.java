package com.brinetra.all.model;

import java.util.List;

public class HelpFaceModel {
    private String name;
    private List<FeedBackTypeResult.DataBean> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FeedBackTypeResult.DataBean> getData() {
        return data;
    }

    public void setData(List<FeedBackTypeResult.DataBean> data) {
        this.data = data;
    }
}
