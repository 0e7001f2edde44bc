// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
// A plain stand-in that only lets the code run: it answers from the request itself, with no geocoding service.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/** No geocoding service here: a reverse request is answered, on the main thread, with an address made from its coordinates. */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        LatLng at = option.getLocation();
        ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
        a.countryName = a.province = a.city = a.district = "";
        a.street = String.format(Locale.US, "%.5f, ", at.latitude);
        a.streetNumber = String.format(Locale.US, "%.5f", at.longitude);
        r.setAddressDetail(a);
        r.setAddress(a.street + a.streetNumber);
        r.setLocation(at);
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(r);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
