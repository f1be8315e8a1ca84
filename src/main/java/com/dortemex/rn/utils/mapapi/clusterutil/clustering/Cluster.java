package com.dortemex.rn.utils.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * Map position that represents the whole group of items.
     */
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
