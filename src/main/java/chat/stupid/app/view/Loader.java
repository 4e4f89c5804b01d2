/*
 * Layout holding a Lottie animation view, which its ButterKnife binding fills from the
 * animation_view id.
 */
package chat.stupid.app.view;

import android.widget.RelativeLayout;

import butterknife.BindView;

import chat.stupid.app.R;

import com.airbnb.lottie.LottieAnimationView;

public class Loader extends RelativeLayout {

    @BindView(R.id.animation_view)
    LottieAnimationView lottieAnimationView;
    
    protected Loader() {
        super(null);
    }
}
