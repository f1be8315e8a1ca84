/*
 * Base for drawing a set of overlays on a Baidu map: subclasses supply overlay options and a list
 * of marker types, refreshOverlays replaces the overlays it added earlier with new ones, and
 * zoomToOverlays fits the camera to the markers. The added overlays and their options are kept in
 * two lists that clearOverlays empties together.
 */
package cn.DorteMex.Activity.Orderlogistics.util;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    private BaiduMap baiduMap;
    private String startLabel = "起点";
    private String endLabel = "终点";
    private List<Overlay> overlays = null;
    private List<OverlayOptions> overlayOptions = null;

    public LocationOverlayManager(BaiduMap baiduMap) {
        // With a null map, every public operation returns early.
        if (baiduMap != null) {
            this.baiduMap = baiduMap;
        }
        if (overlayOptions == null) {
            overlayOptions = new ArrayList<>();
        }
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
    }

    public abstract List<OverlayOptions> createOverlayOptions();

    public abstract List<Integer> getOverlayTypes();

    public final void refreshOverlays() {
        if (baiduMap == null) {
            return;
        }
        clearOverlays();
        if (createOverlayOptions() != null) {
            overlayOptions.addAll(createOverlayOptions());
        }
        // state counts the entries from getOverlayTypes, and is 0 when that returns null or an
        // empty list.
        int state = 0;
        List<Integer> typeList = getOverlayTypes();
        if (typeList != null && !typeList.isEmpty()) {
            state = typeList.size();
        }
        int count = overlayOptions.size();
        for (int i = 0; i < count; i++) {
            Overlay overlay = baiduMap.addOverlay(overlayOptions.get(i));
            overlays.add(overlay);
            // Tagging is by position: with two types and three options, overlays 0 and 1 get ids 0
            // and 1 with startLabel and endLabel, and the third gets nothing; with as many types
            // as options or more, no overlay is tagged.
            if (state < count) {
                for (int j = 0; j < state; j++) {
                    if (j == i) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", j);
                        bundle.putString("type", j == 0 ? startLabel : endLabel);
                        overlay.setExtraInfo(bundle);
                        break;
                    }
                }
            }
        }
    }

    public final void clearOverlays() {
        if (baiduMap == null) {
            return;
        }
        for (Overlay e : overlays) {
            // Each overlay is taken off the map before the lists are cleared.
            e.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    public void zoomToOverlays() {
        if (baiduMap == null) {
            return;
        }
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                // Only Marker overlays count toward the bounds; polylines are left out.
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
