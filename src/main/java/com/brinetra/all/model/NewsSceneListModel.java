package com.brinetra.all.model;

import java.io.Serializable;

public class NewsSceneListModel implements Serializable {
    private int sceneId;
    private String sceneName;

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NewsSceneListModel && ((NewsSceneListModel) o).sceneId == sceneId;
    }

    @Override
    public int hashCode() {
        return sceneId;
    }
}
