/*
 * Shows the current user's lives count and a username-based referral code, and lets the user share
 * that code. onCreate binds the views and starts a looping heart animation. Each onResume
 * refetches the profile through ApiEndpoints.getUser, which fills the text views and the two
 * username fields. share reads those fields, so the share button does nothing until at least one
 * profile load has succeeded; after that it asks Dexter for storage permission before copying and
 * sharing.
 */
package chat.stupid.app.pages;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.view.HeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;

import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.Navigator;
import com.google.gson.Gson;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import unnamed.ViewAnimator;

public class ExtraLives extends AppCompatActivity {

    @BindView(R.id.referral_rl)
     RelativeLayout referral_rl;

    @BindView(R.id.header)
     HeaderView header;

    @BindView(R.id.heart_img)
     LottieAnimationView heart;

    @BindView(R.id.life_text)
     TextView life_text;

    @BindView(R.id.life_status)
     TextView life_status;

    @BindView(R.id.ref_code)
     TextView refCodeTv;

    @BindColor(R.color.header)
     int color;

    /**
     * Both hold the username from the last successful profile load and are null until then; share
     * uses shareUsername as its readiness check.
     */
    String copyUsername = null;
    String shareUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_lives);
        ButterKnife.bind(this);

        // Window.setNavigationBarColor exists only from API 21, so older devices keep their
        // default navigation bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        // Loads the animation from a JSON asset and loops it for as long as the activity runs.
        heart.setAnimation("ripple_loading_animation.json");
        heart.loop(true);
        heart.playAnimation();

        ViewAnimator.animateOnLayout(Techniques.FadeIn,life_text,1000,0);
        ViewAnimator.animateOnLayout(Techniques.BounceInUp,referral_rl,700,0);

        StatusBarUtil.setColor(ExtraLives.this, color, 0);
        // The header's back control only finishes this activity.
        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress()
            {
                ExtraLives.this.finish();
            }
        });
    }

    @OnClick(R.id.btn_share_lives) void share(){
        // Taps made before loadProfile has returned are ignored, not queued.
        if (shareUsername != null) {
            Dexter.withActivity(ExtraLives.this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The clipboard copy and the share happen only after permission is
                            // granted; a denial sends the user to the app settings screen instead.
                            AppUtils.copyToClipboard(copyUsername);
                            Navigator.shareWithReferral(ExtraLives.this, "http://invite.example/join", shareUsername);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            Navigator.openAppSettings(ExtraLives.this);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continuing the request lets the system permission dialog appear
                            // without any custom rationale screen.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the lives count and code current when the user returns
        // from another screen.
        loadProfile();
    }

    private void loadProfile() {
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ProfileData data = new Gson().fromJson(response, ProfileData.class);
                refCodeTv.setText(data.getUsername());
                shareUsername = data.getUsername();
                copyUsername = data.getUsername();
                // String.valueOf makes the count a String, so setText shows the number instead of
                // treating an int as a resource id.
                life_status.setText(String.valueOf(data.getLife()));
            }

            // Errors are ignored, which leaves the previous values in place, or empty views and
            // null usernames if no load has succeeded yet.
            @Override
            public void onError(String response) {

            }
        });
    }


}
