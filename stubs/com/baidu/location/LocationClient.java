// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** No positioning service here: started clients report only a location handed to setLocation. */
public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation known;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** The fix the positioning service would give; every started client reports it. */
    public static synchronized void setLocation(BDLocation location) {
        known = location;
        for (LocationClient c : new ArrayList<>(STARTED)) c.deliver(location);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        synchronized (LocationClient.class) {
            if (started) return;
            started = true;
            STARTED.add(this);
            if (known != null) deliver(known);
        }
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started = false;
            STARTED.remove(this);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) return 1;
        synchronized (LocationClient.class) {
            if (known != null) deliver(known);
        }
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return known;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void deliver(final BDLocation location) {
        handler.post(() -> {
            if (!started || location == null) return;
            if (context.getApplicationContext() != currentApplication()) { // a client of an app process that is gone
                stop();
                return;
            }
            for (Object l : new ArrayList<>(listeners)) {
                if (l instanceof BDLocationListener) ((BDLocationListener) l).onReceiveLocation(location);
                else ((BDAbstractLocationListener) l).onReceiveLocation(location);
            }
        });
    }
}
