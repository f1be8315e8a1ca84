package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu Map SDK's OnGetGeoCoderResultListener: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
