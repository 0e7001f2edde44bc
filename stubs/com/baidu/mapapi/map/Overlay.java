// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    String id;
    int zIndex;
    boolean visible = true;

    public String getId() {
        return id;
    }

    public void remove() {
        if (map != null) map.remove(this);
        map = null;
    }

    public boolean isRemoved() {
        return map == null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
