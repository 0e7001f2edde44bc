/*
 * Scene-switch refresh event holding one int, required by the only constructor and replaceable
 * through setSceneChange; there is no no-argument constructor.
 */
package com.brinetra.all.bus;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Describe: 场景切换通知刷新
 */
public class SceneChangeEvent implements IBus.IEvent {

    private int sceneChange;

    public int getSceneChange() {
        return sceneChange;
    }

    public void setSceneChange(int sceneChange) {
        this.sceneChange = sceneChange;
    }

    public SceneChangeEvent(int sceneChange) {
        this.sceneChange = sceneChange;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
