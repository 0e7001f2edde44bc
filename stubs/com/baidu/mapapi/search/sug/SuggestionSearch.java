// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
// A plain stand-in that only lets the code run: it answers from the request itself, with no search service.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

/**
 * No search service here: a request is answered, on the main thread, with the name asked for at the point that the
 * location stand-in last reported, or with RESULT_NOT_FOUND while it has reported none.
 */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult r = new SuggestionResult();
        BDLocation last = new LocationClient(null).getLastKnownLocation();
        if (last == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.getKeyword();
            info.city = option.getCity();
            info.district = info.address = "";
            info.pt = new LatLng(last.getLatitude(), last.getLongitude());
            r.setAllSuggestions(Collections.singletonList(info));
        }
        handler.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(r);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
