package unnamed;

import com.daimajia.androidanimations.library.Techniques;

/**
 * An animation that AlertDialogBuilder plays on its card when it shows or dismisses.
 */
public abstract class DialogStyle {

    static final int DURATION = 500;

    final Techniques technique;

    protected DialogStyle(Techniques technique) {
        this.technique = technique;
    }
}
