// Stand-in for Google Play services location (com.google.android.gms.location.SettingsApi), which cannot run off a device.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** There are no device settings to check off a phone, so every request is reported as satisfied. */
public class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return new PendingResult<>(new LocationSettingsResult(new Status(LocationSettingsResult.SUCCESS)));
    }
}
