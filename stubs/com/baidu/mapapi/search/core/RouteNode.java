package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's RouteNode: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. A plain value; no route plan fills one.
 */
public class RouteNode {
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
