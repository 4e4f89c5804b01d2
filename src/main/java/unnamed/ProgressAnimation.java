/*
 * Drives a RoundCornerProgressBar's progress from one value to another over the animation's run,
 * writing the interpolated value on each frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class ProgressAnimation extends Animation {

    private RoundCornerProgressBar progressBar;

    private float from;
    private float  to;

    public ProgressAnimation(RoundCornerProgressBar progressBar, float from, float to) {

        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Interpolates linearly between from and to on the interpolated time. From 20 to 80 at 0.5
        // gives 50. The int cast then truncates, so 49.9 becomes 49.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
