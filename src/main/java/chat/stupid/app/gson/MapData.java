/*
 * Marker item for the maps clustering library: getPosition, getTitle and getSnippet hand the
 * clusterer the values given to the constructor, and the snippet comes from extra. icon and
 * profileData are not set by the constructor and stay null until their setters run.
 */
package chat.stupid.app.gson;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class MapData implements ClusterItem {

    private LatLng position;
    private String title;
    private String extra;
    private Bitmap icon;
    private ProfileData profileData;

    /**
     * Note the argument order: title comes before extra.
     */
    public MapData(LatLng position,String title,String extra){
        this.position=position;
        this.extra=extra;
        this.title=title;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return extra;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }
}
