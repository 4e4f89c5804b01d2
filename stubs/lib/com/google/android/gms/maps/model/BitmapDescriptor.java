// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor), which cannot run off a device.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image. */
public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
