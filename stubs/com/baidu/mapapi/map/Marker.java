package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's Marker: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. It keeps its values; nothing is drawn or animated.
 */
public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.icon = icon;
        setZIndex(zIndex);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setToTop() {
    }

    public void setAnimateType(int type) {
    }

    public void setAnimation(Transformation animation) {
    }

    public void startAnimation() {
    }

    public void cancelAnimation() {
    }
}
