package unnamed;

import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Converts dp to whole pixels at the system display density, so no Context is needed.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
