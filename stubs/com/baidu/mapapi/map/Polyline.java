// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    List<Integer> colors;
    int width, color;
    boolean dotted;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public boolean isDottedLine() {
        return dotted;
    }

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
