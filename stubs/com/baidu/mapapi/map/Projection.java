// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Web Mercator view of the map status: 256 px world at zoom 0, the status target at the view centre. */
public final class Projection {
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;
    private final MapStatus status;
    private final int width, height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double world() {
        return 256 * Math.pow(2, status.zoom);
    }

    private double[] pixel(LatLng p) {
        double w = world(), s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * w, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * w};
    }

    public Point toScreenLocation(LatLng location) {
        double[] a = pixel(location), c = pixel(status.target);
        return new Point((int) Math.round(a[0] - c[0] + width / 2.0), (int) Math.round(a[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double w = world();
        double[] c = pixel(status.target);
        double x = c[0] + point.x - width / 2.0, y = c[1] + point.y - height / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / w)))), x / w * 360 - 180);
    }

    public float metersToEquatorPixels(float meters) {
        return (float) (meters * world() / EARTH_CIRCUMFERENCE);
    }
}
