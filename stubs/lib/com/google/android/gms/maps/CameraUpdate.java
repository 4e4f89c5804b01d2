// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdate), which cannot run off a device.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, computed from the current position and the map view's size when applied. */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, View mapView);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
