// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key, city, district, uid, address;
        public LatLng pt;
    }

    private List<SuggestionInfo> suggestions;

    /** null when nothing was found. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public void setAllSuggestions(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }
}
