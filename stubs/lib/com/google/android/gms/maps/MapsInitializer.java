// Stand-in for Google Play services maps (com.google.android.gms.maps.MapsInitializer), which cannot run off a device.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class MapsInitializer {

    /** The stand-in needs no set-up, so this always succeeds. */
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
