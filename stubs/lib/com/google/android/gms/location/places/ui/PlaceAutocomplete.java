// Stand-in for Google Play services places (com.google.android.gms.location.places.ui.PlaceAutocomplete), which cannot run off a device.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * The place search screen. No screen exists off a device: the caller's request Intent goes
 * unanswered until a test returns newResultIntent(place) (result OK) or
 * newErrorIntent(status) (result code 2) for it.
 */
public class PlaceAutocomplete {

    public static final String ACTION = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_NAME = "place_name";
    private static final String EXTRA_LATITUDE = "place_latitude";
    private static final String EXTRA_LONGITUDE = "place_longitude";
    private static final String EXTRA_STATUS_CODE = "status_code";
    private static final String EXTRA_STATUS_MESSAGE = "status_message";

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION).putExtra(EXTRA_MODE, mode);
        }
    }

    /** The place a result Intent carries, or null if it carries none. */
    public static Place getPlace(Context context, Intent intent) {
        if (!intent.hasExtra(EXTRA_LATITUDE)) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place(intent.getCharSequenceExtra(EXTRA_NAME), latLng);
    }

    /** The status a result Intent carries; a place result is a success (0). */
    public static Status getStatus(Context context, Intent intent) {
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, 0), intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    /** Test hook: the result Intent of a search in which the user picked this place. */
    public static Intent newResultIntent(Place place) {
        return new Intent()
                .putExtra(EXTRA_NAME, place.getName())
                .putExtra(EXTRA_LATITUDE, place.getLatLng().latitude)
                .putExtra(EXTRA_LONGITUDE, place.getLatLng().longitude);
    }

    /** Test hook: the result Intent of a search that failed with this status. */
    public static Intent newErrorIntent(Status status) {
        return new Intent()
                .putExtra(EXTRA_STATUS_CODE, status.getStatusCode())
                .putExtra(EXTRA_STATUS_MESSAGE, status.getStatusMessage());
    }
}
