package unnamed;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Dismiss animation: the card slides out at the bottom.
 */
public class ConfirmDialogStyle extends DialogStyle {

    public ConfirmDialogStyle() {
        super(Techniques.SlideOutDown);
    }
}
