/*
 * Draws a driving route on a Baidu map through LocationOverlayManager: createOverlayOptions turns
 * the route line set by setRouteLine into a start marker, an optional end marker and one polyline.
 * getOverlayTypes reports which custom icons a subclass provides, so the base class can tag those
 * markers. Width and color are read at build time and stay 0 until their setters are called.
 */
package cn.DorteMex.Activity.Orderlogistics.util;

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

public class LocationRouteOverlay extends LocationOverlayManager{

    private int color;
    private int width;
    private BaiduMap baiduMap2;
    /**
     * Starts true; when false, the terminal marker is left out and only the start marker and
     * polyline are built.
     */
    private boolean showEnd;
    private DrivingRouteLine routeLine = null;

    public LocationRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
        this.showEnd = true;
        this.baiduMap2 = baiduMap;
    }

    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public List<OverlayOptions> createOverlayOptions() {
        if (routeLine == null) {
            // With no route set, refreshOverlays only clears the overlays this manager added.
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        List<DrivingRouteLine.DrivingStep> mStepList = routeLine.getAllStep();
        //创建起点Marker
        BitmapDescriptor markerStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_navi_routine_start);
        if (routeLine.getStarting() != null) {
            // A subclass icon from getStartIcon wins over the bundled start drawable; the start
            // and end markers share zIndex 9.
            options.add(new MarkerOptions().icon(getStartIcon() != null ? getStartIcon() : markerStart)
                    .position(routeLine.getStarting().getLocation()).zIndex(9).animateType(MarkerOptions.MarkerAnimateType.none).period(10));
        }
        //创建终点Marker
        BitmapDescriptor markerEnd = BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_navi_routine_end);
        if (showEnd && routeLine.getTerminal() != null) {
            options.add(new MarkerOptions().icon(getEndIcon() != null ? getEndIcon() : markerEnd)
                    .position(routeLine.getTerminal().getLocation()).zIndex(9).animateType(MarkerOptions.MarkerAnimateType.none).period(9));
        }
        if (mStepList != null && mStepList.size() > 0) {
            int mStepSize = mStepList.size();
            //通过WayPoint绘制路线
            List<LatLng> points = new ArrayList<LatLng>();
            ArrayList<Integer> traffics = new ArrayList<Integer>();
            for (int k = 0; k < mStepSize; k++) {
                // Each step except the last contributes all its waypoints but the final one, while
                // the last step contributes all of them; steps of 3, 4 and 2 points yield 2 + 3 +
                // 2 = 7 points.
                if (k == mStepSize - 1) {
                    points.addAll(mStepList.get(k).getWayPoints());
                } else {
                    points.addAll(mStepList.get(k).getWayPoints().subList(0, mStepList.get(k).getWayPoints().size() - 1));
                }

                if (mStepList.get(k).getTrafficList() != null && mStepList.get(k).getTrafficList().length > 0){
                    for (int i = 0; i < mStepList.get(k).getTrafficList().length; i++) {
                        traffics.add(mStepList.get(k).getTrafficList()[i]);
                    }
                }
            }
            // All steps become a single solid polyline in the color and width set on this overlay.
            options.add(new PolylineOptions().width(width).dottedLine(false)
                    .color(getColor())
                    .points(points));
        }
        return options;
    }

    @Override
    public List<Integer> getOverlayTypes() {
        // Index 0 is added for a custom start icon and 1 for a custom end icon; with both getters
        // returning null by default, the list is empty and the base class tags no overlay.
        List<Integer> state = new ArrayList<>();
        if (getStartIcon() != null) {
            state.add(0);
        }
        if (getEndIcon() != null) {
            state.add(1);
        }
        return state;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setShowEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 覆写此方法以改变默认起点图标
     *
     * @return   起点图标
     */
    public BitmapDescriptor getStartIcon() {
        // A non-null return here also puts type 0 into getOverlayTypes.
        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标
     *
     * @return   终点图标
     */
    public BitmapDescriptor getEndIcon() {
        // A non-null return here also puts type 1 into getOverlayTypes.
        return null;
    }
}
