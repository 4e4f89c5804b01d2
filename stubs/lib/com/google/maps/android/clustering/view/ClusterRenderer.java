// Stand-in for android-maps-utils (com.google.maps.android.clustering.view.ClusterRenderer), which needs Google Play services maps and cannot run off a device.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/** Draws a ClusterManager's clusters on its map. */
public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
