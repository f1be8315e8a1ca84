package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu Map SDK's OnGetPoiSearchResultListener: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
