package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's CoordinateConverter: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. No datum tables here: convert() answers the coordinate unchanged.
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS,
        COMMON
    }

    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
