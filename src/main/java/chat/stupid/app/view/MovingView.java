/*
 * Layout with an image inside a container that can be placed at a random margin and then animated
 * toward a second random point. The random bounds come from the stored display width and height,
 * each reduced by 200 pixels; both stay 0 until their setters are called. createAnimation builds
 * the one-second translate animation that moveToRandomPosition attaches to the container.
 */
package chat.stupid.app.view;

import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import chat.stupid.app.R;

import unnamed.AppUtils;
import unnamed.Logger;

public class MovingView extends RelativeLayout {

    @BindView(R.id.moving_obj)
    ImageView obj;

    @BindView(R.id.moving_parent)
    RelativeLayout parent;

    private int displayWidth;
    private int displayHeight;

    private void moveToRandomPosition() {

        int newX = AppUtils.randomInt(0, displayWidth-200);
        int newY = AppUtils.randomInt(0, displayHeight-200);

        Logger.log("-> ", newX, " X ", newY);

        // Setting margins on the container's own layout params and reassigning them triggers a new
        // layout at the first random point.
        LayoutParams layoutParams= (LayoutParams) parent.getLayoutParams();
        layoutParams.leftMargin=newX;
        layoutParams.topMargin=newY;
        parent.setLayoutParams(layoutParams);

        // A second random pair becomes the animation's end point.
        int newNX = AppUtils.randomInt(0, displayWidth-200);
        int newNY = AppUtils.randomInt(0, displayHeight-200);
        Logger.log("-> ", newNX, " X ", newNY);

        Animation animation = createAnimation(newX, newY, newNX, newNY, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.log("animation started");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        },1000);
        // setAnimation attaches the animation to the container, and start() begins it from the
        // next frame.
        parent.setAnimation(animation);
        animation.start();
    }


    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public Animation createAnimation(float startX, float startY, float endX, float endY, Animation.AnimationListener listener,int timeInterval) {

        // ABSOLUTE values are pixel offsets added to the view's laid-out position. For example,
        // startX 0 and endX 100 move it 100 pixels right of where layout placed it.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, startX,
                TranslateAnimation.ABSOLUTE, endX, TranslateAnimation.ABSOLUTE,
                startY, TranslateAnimation.ABSOLUTE, endY);

        animation.setDuration(timeInterval);
        // Tension 1.0 makes the motion pull back a little before starting, then pass the end point
        // before settling on it.
        animation.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }

    protected MovingView() {
        super(null);
    }
}
