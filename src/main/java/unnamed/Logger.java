/*
 * Each method writes one debug, info or error line under a single tag.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the given parts, joined, to the Android log under one tag.
 */
public class Logger {

    private static final String TAG = "StupidChat";

    public static void log(Object... parts) {
        // log and debug both write at debug level.
        Log.d(TAG, join(parts));
    }

    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void info(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void error(Object... parts) {
        Log.e(TAG, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append writes a null part as "null" and calls toString on the others, with no
            // separator, so callers add their own spaces.
            builder.append(part);
        }
        return builder.toString();
    }
}
