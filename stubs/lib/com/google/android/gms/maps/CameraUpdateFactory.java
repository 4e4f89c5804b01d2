// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdateFactory), which cannot run off a device.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /** Width of the whole world at zoom 0, in dp. */
    private static final double WORLD_DP = 256;

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, view) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate((current, view) -> new CameraPosition(current.target, current.zoom + amount));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    /**
     * Centres the box and takes the highest zoom at which it fits the view less padding px on each
     * side (Mercator projection). A single point gives an unbounded zoom, which the map caps.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, view) -> {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            double density = view.getResources().getDisplayMetrics().density;
            double width = Math.max(1, view.getWidth() - 2 * padding) / density;
            double height = Math.max(1, view.getHeight() - 2 * padding) / density;
            double spanX = (ne.longitude - sw.longitude) / 360;
            double spanY = mercatorY(ne.latitude) - mercatorY(sw.latitude);
            double scale = Math.min(width / (spanX * WORLD_DP), height / (spanY * WORLD_DP));
            LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            return new CameraPosition(centre, (float) (Math.log(scale) / Math.log(2)));
        });
    }

    /** Latitude as a fraction of the world's height, growing northwards. */
    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }
}
