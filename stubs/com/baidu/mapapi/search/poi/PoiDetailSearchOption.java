package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu Map SDK's PoiDetailSearchOption: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class PoiDetailSearchOption {
    public PoiDetailSearchOption poiUids(String uids) {
        return this;
    }
}
