// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker), which cannot run off a device.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import java.util.List;

/** A marker on a map, made by GoogleMap.addMarker, which passes the map's marker list as owner. */
public final class Marker {

    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private Object tag;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Test hook: the image the marker shows, or null if none was set. */
    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.bitmap;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.remove(this);
    }
}
