package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu Map SDK's GeoCodeOption: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class GeoCodeOption {
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
