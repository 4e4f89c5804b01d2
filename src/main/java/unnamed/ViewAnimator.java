/*
 * Plays a YoYo animation on a view after its next layout pass, so the animation starts once the
 * view has been measured.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ViewAnimator {
    public static void animateOnLayout(final Techniques technique, final View view, final int duration, final int repeatCount){
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not replay the
                // animation.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                YoYo.with(technique)
                        .repeat(repeatCount)
                        .duration(duration)
                        .playOn(view);
            }
        });
    }

    public static void animateOnLayoutDefault(final Techniques technique, final View view){
        // The defaults are 800 ms with a repeat count of 0.
        animateOnLayout(technique,view,800,0);
    }
}
