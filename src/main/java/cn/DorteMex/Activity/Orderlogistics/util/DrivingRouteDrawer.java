package cn.DorteMex.Activity.Orderlogistics.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * Driving route overlay of the logistics map with a settable line width and colour; whether the
 * route is drawn highlighted (focus) is kept too. Subclasses give the start and end markers.
 */
public class DrivingRouteDrawer extends DrivingRouteOverlay {

    private int lineWidth;
    private int lineColor;
    private boolean focus;

    public DrivingRouteDrawer(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isFocus() {
        return focus;
    }
}
