package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import java.util.Collections;
import java.util.List;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's SuggestionResult: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public String address;
        public LatLng pt;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return Collections.emptyList();
    }
}
