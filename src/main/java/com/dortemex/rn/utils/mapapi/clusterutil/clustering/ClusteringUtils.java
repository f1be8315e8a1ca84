/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dortemex.rn.utils.mapapi.clusterutil.clustering;

public final class ClusteringUtils {
}
