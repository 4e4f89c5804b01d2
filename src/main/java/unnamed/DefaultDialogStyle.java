package unnamed;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Show animation: the card bounces in from the top.
 */
public class DefaultDialogStyle extends DialogStyle {

    public DefaultDialogStyle() {
        super(Techniques.BounceInDown);
    }
}
