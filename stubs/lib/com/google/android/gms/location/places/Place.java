// Stand-in for Google Play services places (com.google.android.gms.location.places.Place), which cannot run off a device.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** A picked place. Tests make one to hand to the place picker stand-ins. */
public class Place {

    private final CharSequence name;
    private final LatLng latLng;

    public Place(CharSequence name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
