// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMapOptions), which cannot run off a device.
package com.google.android.gms.maps;

public class GoogleMapOptions {
}
