// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain empty view: no panorama imagery. */
public class PanoramaView extends FrameLayout {
    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private double lon, lat;

    /** Keeps the position whose panorama would be shown. */
    public void setPanorama(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public double getPanoramaLon() {
        return lon;
    }

    public double getPanoramaLat() {
        return lat;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
