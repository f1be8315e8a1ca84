package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's InfoWindow: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Never shown.
 */
public class InfoWindow {
    public InfoWindow(View view, LatLng position, int yOffset) {
    }
}
