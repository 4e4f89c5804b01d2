package unnamed;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps the horizontal user card list so one card settles in the middle after a fling.
 */
public class CardSnapHelper extends LinearSnapHelper {
}
