// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoom;

    MapStatusUpdate(MapStatus status, float zoom) {
        this.status = status;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus current) {
        MapStatus s = status != null ? status : current;
        float z = status != null ? status.zoom : zoom;
        return new MapStatus(s.target != null ? s.target : current.target,
                z > 0 ? Math.max(3, Math.min(21, z)) : current.zoom,
                s.overlook, s.rotate, s.targetScreen != null ? s.targetScreen : current.targetScreen);
    }
}
