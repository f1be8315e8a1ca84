package com.baidu.mapapi.map;

import java.util.List;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's PolylineOptions: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class PolylineOptions extends OverlayOptions {
    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline();
    }
}
