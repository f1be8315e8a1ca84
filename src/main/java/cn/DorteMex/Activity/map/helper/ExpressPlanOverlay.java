/*
 * Turns one Baidu driving route into map overlay options: a start marker, an optional end marker
 * and a single solid polyline through every step's way points. It plugs into OverlayManager, which
 * calls buildOverlayOptions and buildMarkerTypes from drawOverlays and adds the results to the map
 * in list order. Callers set the route, colour, width and end-marker flag before drawing.
 * Subclasses may override getStartIcon and getEndIcon to replace the bundled drawables.
 */
package cn.DorteMex.Activity.map.helper;

import cn.DorteMex.android.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class ExpressPlanOverlay extends OverlayManager {

    private BaiduMap map;
    // 路线
    private DrivingRouteLine routeLine = null;
    /**
     * Colour and width are handed to the polyline as they are; lineWidth stays 0 until
     * setLineWidth is called.
     */
    private int lineColor;
    /**
     * When false, the terminal marker is left out, so the list holds only the start marker and the
     * line.
     */
    private boolean showEndMarker = true;
    private int lineWidth;

    public ExpressPlanOverlay(BaiduMap map) {
        super(map);
        this.map = map;
    }

    @Override
    public List<OverlayOptions> buildOverlayOptions() {
        // Returns null with no route set; OverlayManager then adds nothing and the map stays
        // cleared.
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<>();

        //获取路线图上所有节点，第一个节点为起点，最后一个节点为终点
        List<DrivingRouteLine.DrivingStep> allStep = routeLine.getAllStep();

        //起点
        BitmapDescriptor startMarkerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_baidu_navi_routine_start);
        // The start marker goes first in the list, so it becomes overlay 0 and gets the start
        // label if OverlayManager tags markers.
        if (routeLine.getStarting() != null) {
            OverlayOptions startMarker = new MarkerOptions()
                    .position(routeLine.getStarting().getLocation())
                    .icon(getStartIcon() != null ? getStartIcon() : startMarkerIcon)
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .zIndex(9).period(10);
            overlayList.add(startMarker);
        }

        //终点
        BitmapDescriptor endMarkerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_baidu_navi_routine_end);
        // The end marker is added only if it is enabled and the route has a terminal.
        if (showEndMarker && routeLine.getTerminal() != null) {
            OverlayOptions endMarker = new MarkerOptions()
                    .position(routeLine.getTerminal().getLocation())
                    .icon(getEndIcon() != null ? getEndIcon() : endMarkerIcon)
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .zIndex(9).period(9);
            overlayList.add(endMarker);
        }

        // A route with no steps draws only its markers, with no polyline.
        if (allStep != null && allStep.size() > 0) {
            final int size = allStep.size();
            List<LatLng> points = new ArrayList<>();
            List<Integer> traffic = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Only the last step keeps all of its way points. Every earlier step drops its
                // final point, so steps with 3, 4 and 2 points give 2 + 3 + 2 = 7 line points.
                if (i == size - 1) {
                    points.addAll(allStep.get(i).getWayPoints());
                } else {
                    points.addAll(allStep.get(i).getWayPoints().subList(0, allStep.get(i).getWayPoints().size() - 1));
                }
                // Traffic values from all steps are gathered into one flat list in step order.
                if (allStep.get(i).getTrafficList() != null
                        && allStep.get(i).getTrafficList().length > 0) {
                    for (int j = 0; j < allStep.get(i).getTrafficList().length; j++) {
                        traffic.add(allStep.get(i).getTrafficList()[j]);
                    }
                }
            }
            PolylineOptions polylineOptions = new PolylineOptions()
                    .width(lineWidth)
                    .dottedLine(false)
                    .color(getLineColor())
                    .points(points);
            overlayList.add(polylineOptions);
        }
        return overlayList;
    }

    /**
     * Adds 0 when a start icon is overridden and 1 when an end icon is overridden. With the
     * defaults here the list is empty, so OverlayManager tags no markers. OverlayManager only
     * looks at the size of this list: one entry tags overlay 0 as the start marker, even when that
     * entry is 1.
     */
    @Override
    public List<Integer> buildMarkerTypes() {

        final List<Integer> markerTypes = new ArrayList<>();
        // 起点
        if (getStartIcon() != null) {
            markerTypes.add(0);
        }
        // 终点
        if (getEndIcon() != null) {
            markerTypes.add(1);
        }
        return markerTypes;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setShowEndMarker(boolean showEndMarker) {
        this.showEndMarker = showEndMarker;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 覆写此方法以改变默认起点图标
     *
     * @return 起点图标
     */
    public BitmapDescriptor getStartIcon() {
        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标
     *
     * @return 终点图标
     */
    public BitmapDescriptor getEndIcon() {
        return null;
    }

    /**
     * Returning false leaves marker clicks unhandled here; polyline clicks below are treated the
     * same way.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

}
