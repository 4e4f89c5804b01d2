// Stands in for io.nlopez.smartlocation.OnLocationUpdatedListener.
package io.nlopez.smartlocation;

import android.location.Location;

/**
 * Receives the fixes a SmartLocation request reports.
 */
public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
