package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's GeoCodeResult: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class GeoCodeResult extends SearchResult {
    public LatLng getLocation() {
        return null;
    }
}
