package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's MarkerOptions: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType {
        none,
        drop,
        grow,
        jump
    }

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position, icon, zIndex);
    }

    public MarkerOptions period(int period) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        return this;
    }
}
