package com.brinetra.all.model;

import com.brinetra.all.adapter.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class MyAllDeviceResult extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<MyAllDevice> {
        private String sceneName;
        private String sceneIcon;
        private boolean expandable;
        private List<MyAllDevice> deviceEntityList;

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneIcon() {
            return sceneIcon;
        }

        public void setSceneIcon(String sceneIcon) {
            this.sceneIcon = sceneIcon;
        }

        public boolean isExpandable() {
            return expandable;
        }

        public void setExpandable(boolean expandable) {
            this.expandable = expandable;
        }

        public List<MyAllDevice> getDeviceEntityList() {
            return deviceEntityList;
        }

        public void setDeviceEntityList(List<MyAllDevice> deviceEntityList) {
            this.deviceEntityList = deviceEntityList;
        }

        @Override
        public int getChildCount() {
            return deviceEntityList == null ? 0 : deviceEntityList.size();
        }

        @Override
        public MyAllDevice getChildAt(int childIndex) {
            return deviceEntityList.get(childIndex);
        }
    }
}
