package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's Transformation: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Nothing is animated.
 */
public class Transformation extends Animation {
    public Transformation(LatLng... values) {
    }
}
