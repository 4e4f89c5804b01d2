// Stand-in for Google Play services location (com.google.android.gms.location.SettingsApi), which cannot run off a device.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Asks the device whether location is on: if so the request is satisfied, otherwise the result
 * needs a resolution (code 6), the screen that asks the user to turn location on.
 */
public class SettingsApi {

    /** The action of the resolution screen's Intent; no such screen exists off a device. */
    public static final String ACTION_RESOLVE = "com.google.android.gms.location.settings.CHECK_SETTINGS";

    static final int RESOLUTION_REQUIRED = 6;

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Status status = manager.isLocationEnabled() ? new Status(LocationSettingsResult.SUCCESS)
                : new Status(RESOLUTION_REQUIRED, "location is off", new Intent(ACTION_RESOLVE));
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
