package com.brinetra.all.model;

import java.util.List;

public class NewsTypeModel {
    private String name;
    private List<NewsSceneListModel> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NewsSceneListModel> getData() {
        return data;
    }

    public void setData(List<NewsSceneListModel> data) {
        this.data = data;
    }
}
