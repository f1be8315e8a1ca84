package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Stand-in for Baidu Map SDK's DrivingRouteOverlay: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. This class is the SDK demo overlay helper, not SDK code; without a map engine it draws nothing.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    protected BaiduMap mBaiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
    }

    public void removeFromMap() {
    }

    public void zoomToSpan() {
    }

    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
