/*
 * Base class that puts a set of overlays on a Baidu map and takes them off again. Subclasses
 * supply the overlay options and a list of marker types. drawOverlays clears what was drawn
 * before, adds each option in order, and tags the first overlays with an id and a start or end
 * label. The options, and the overlays made from them, are held in two lists so clearOverlays and
 * zoomToFit can work on what is currently shown. With a null map, every public method returns
 * without doing anything.
 */
package cn.DorteMex.Activity.map.helper;

import android.os.Bundle;

import cn.DorteMex.util.StringUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements
        BaiduMap.OnMarkerClickListener,
        BaiduMap.OnPolylineClickListener {

    private BaiduMap map;
    private List<OverlayOptions> overlayOptions;
    private List<Overlay> overlays;
    /**
     * Labels written into a marker's extra Bundle under the key type: index 0 gets the start label
     * and every later tagged index gets the end label.
     */
    private String startLabel = "起点";
    private String endLabel = "终点";

    public OverlayManager(BaiduMap baiduMap) {
        overlayOptions = null;
        overlays = null;

        if (baiduMap != null) {
            this.map = baiduMap;
        }
        overlayOptions = new ArrayList<OverlayOptions>();
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * Overlay i is tagged only when i is below the number of marker types, and only if there are
     * fewer types than overlays. With 2 types and 3 overlays (start, end, line), overlay 0 gets id
     * 0 and 起点, overlay 1 gets id 1 and 终点, and the line gets no tag. With 3 types and 3 overlays,
     * nothing is tagged.
     */
    public final void drawOverlays() {
        if (map == null) {
            return;
        }
        clearOverlays();
        if (buildOverlayOptions() != null) {
            overlayOptions.addAll(buildOverlayOptions());
        }

        // 遍历OverlayOptions集合并将Overlay添加至地图
        int markerTypeCount = 0;
        List<Integer> markerTypes = buildMarkerTypes();
        if (markerTypes != null && !markerTypes.isEmpty()) {
            markerTypeCount = markerTypes.size();
        }
        final int size = overlayOptions.size();
        for (int i = 0; i < size; i++) {

            Overlay overlay = map.addOverlay(overlayOptions.get(i));
            overlays.add(overlay);

            if (markerTypeCount < size) {

                for (int j = 0; j < markerTypeCount; j++) {

                    if (j == i) {

                        Bundle bundle = StringUtils.newBundleInt("id", j);
                        bundle.putString("type", j == 0 ? startLabel : endLabel);
                        overlay.setExtraInfo(bundle);

                        break;
                    }
                }
            }

        }

    }

    /**
     * Takes every overlay added by the last draw off the map and empties both lists, so a new draw
     * starts from scratch.
     */
    public final void clearOverlays() {
        if (map == null) {
            return;
        }
        // 遍历Overlay集合并逐个将其从地图中删除
        for (Overlay overlay : overlays) {

            overlay.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    /**
     * Fits the view to marker positions only; polylines do not widen the bounds. Does nothing when
     * nothing has been drawn.
     */
    public void zoomToFit() {
        if (map == null) {
            return;
        }
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                // 只按marker 缩放
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory
                    .newLatLngBounds(builder.build()));
        }
    }

    public abstract List<OverlayOptions> buildOverlayOptions();

    public abstract List<Integer> buildMarkerTypes();

}
