// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean overlooking = true, rotate = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlooking;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }
}
