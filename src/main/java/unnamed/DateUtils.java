/*
 * Wraps epoch milliseconds in a java.util.Date.
 */
package unnamed;

import java.util.Date;

public class DateUtils {

    public static Date fromMillis(long millis) {
        return new Date(millis);
    }
}
