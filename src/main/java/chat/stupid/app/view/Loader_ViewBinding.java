/*
 * Binds the loader's animation view by id and throws if the layout lacks it or it is not a
 * LottieAnimationView. unbind clears the field again.
 */
package chat.stupid.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import com.airbnb.lottie.LottieAnimationView;

public class Loader_ViewBinding implements Unbinder {
    private Loader target;

    public Loader_ViewBinding(Loader target, View source) {
        this.target = target;

        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        Loader target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieAnimationView = null;
    }
}
