// Stand-in for Google Play services location (com.google.android.gms.location.LocationSettingsResult), which cannot run off a device.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult {

    static final int SUCCESS = 0;

    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
