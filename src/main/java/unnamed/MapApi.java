/*
 * Registers, searches and removes the user's map location through ApiClient, sending latitude and
 * longitude as text.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class MapApi {

    public static void registerLocation (LatLng latLng, ResponseCallback callback) {
        // When AppUtils reports no network, the method returns without sending and the callback
        // never runs.
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(latLng.latitude));
        params.put("lng", String.valueOf(latLng.longitude));
        ApiClient.post("https://api.quizapp.example/map/register", params, callback);
    }

    public static void searchNearby (LatLng latLng, ResponseCallback callback) {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(latLng.latitude));
        params.put("lng", String.valueOf(latLng.longitude));
        // The coordinates fill the {lat} and {lng} placeholders in the path.
        ApiClient.get("https://api.quizapp.example/map/search/{lat}/{lng}", params, callback);
    }

    public static void unregisterLocation (ResponseCallback callback) {
        // There is no local check here, but ApiClient.delete does its own connectivity check and
        // drops the call when offline.
        ApiClient.delete("https://api.quizapp.example/map/register", null, callback);
    }
}
