package unnamed;

import android.location.Location;

/**
 * Receives the fixes a LocationTracker request reports.
 */
public interface OnLocationUpdateListener {
    void onLocationUpdate(Location location);
}
