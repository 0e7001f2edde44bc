package com.brinetra.all.model;

import java.util.ArrayList;

public class ShowSceneListResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<String> scene_set;

        public ArrayList<String> getScene_set() {
            return scene_set;
        }

        public void setScene_set(ArrayList<String> scene_set) {
            this.scene_set = scene_set;
        }
    }
}
