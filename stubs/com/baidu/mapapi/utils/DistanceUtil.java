package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import android.location.Location;

/**
 * Stand-in for Baidu Map SDK's DistanceUtil: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. A plain computation: the great-circle distance in metres, from android.location.Location.
 */
public class DistanceUtil {
    public static double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        }
        float[] results = new float[1];
        Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
        return results[0];
    }
}
