package com.dortemex.rn.utils.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * ClusterItem represents a marker on the map.
 */
public interface ClusterItem {
    /**
     * The position of this marker.
     */
    LatLng getPosition();

    /**
     * Icon drawn for this item's marker.
     */
    BitmapDescriptor getBitmapDescriptor();
}
