package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's Projection: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Never handed out (BaiduMap.getProjection() answers null).
 */
public class Projection {
    public Point toScreenLocation(LatLng latLng) {
        return null;
    }

    public LatLng fromScreenLocation(Point point) {
        return null;
    }
}
