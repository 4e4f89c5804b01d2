// Stands in for io.nlopez.smartlocation.SmartLocation: the device's location provider cannot run
// off a phone.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device position is whatever setLocation was last given; while none was given, no
 * request hears anything. Requests are shared by every tracker, as they are on one device: a
 * started request gets the current fix, and each later setLocation, on the main thread, until it
 * is stopped; a oneFix request ends after its first fix.
 */
public class SmartLocation {

    private static Location location;
    private static final List<Request> requests = new ArrayList<>();

    /** The device's position from now on, or null for none. Call on the main thread. */
    public static void setLocation(Location newLocation) {
        location = newLocation;
        if (location != null) {
            for (Request request : requests) {
                report(request);
            }
        }
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation();
    }

    public LocationControl location() {
        return new LocationControl();
    }

    private static void report(final Request request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (location != null && requests.contains(request)) {
                    if (request.oneFix) {
                        requests.remove(request);
                    }
                    request.listener.onLocationUpdated(location);
                }
            }
        });
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder logging(boolean logging) {
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation();
        }
    }

    public static class LocationControl {
        private boolean oneFix;

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            Request request = new Request(listener, oneFix);
            requests.add(request);
            if (location != null) {
                report(request);
            }
        }

        /** Ends every running request. */
        public void stop() {
            requests.clear();
        }
    }

    private static class Request {
        final OnLocationUpdatedListener listener;
        final boolean oneFix;

        Request(OnLocationUpdatedListener listener, boolean oneFix) {
            this.listener = listener;
            this.oneFix = oneFix;
        }
    }
}
