/*
 * Defines a clustering algorithm contract: items are added, removed or cleared, getItems returns
 * them, and getClusters groups them into clusters for a given zoom level.
 */
package com.dortemex.rn.utils.mapapi.clusterutil.clustering.algo;

import com.dortemex.rn.utils.mapapi.clusterutil.clustering.Cluster;
import com.dortemex.rn.utils.mapapi.clusterutil.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

/**
 * Logic for computing clusters
 */
public interface Algorithm<T extends ClusterItem> {

    void addItem(T item);

    void addItems(Collection<T> items);

    void clearItems();

    void removeItem(T item);

    Set<? extends Cluster<T>> getClusters(double zoom);

    Collection<T> getItems();
}
