/*
 * Runs the app's entry screen. It applies the stored language, starts an animated background, and
 * on each resume asks the server whether this app version is allowed. An allowed version with a
 * saved token leads to a profile fetch, which routes to home (carrying any "redirect" extra) or to
 * sign-up. An allowed version without a token goes to the main screen, and a refused version shows
 * the update dialog. A lost connection shows a dialog whose retry repeats the version check. On
 * start, a deep-link URI is handed to Branch, and a returned referral code is written to Paper
 * under "ref".
 */
package chat.stupid.app.launchers;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.gson.RequestHeader;

import com.androidnetworking.error.ANError;
import com.blankj.utilcode.util.NetworkUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.google.gson.Gson;

import io.branch.referral.Branch;
import io.paperdb.Paper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import io.branch.referral.BranchError;
import unnamed.ForceUpdateDialog;
import unnamed.AppInitializer;
import unnamed.AppUtils;
import unnamed.ApiEndpoints;
import unnamed.AuthApi;
import unnamed.Logger;
import unnamed.LocalStore;
import unnamed.Navigator;
import unnamed.NetworkErrorDialog;
import unnamed.ResponseCallback;
import unnamed.ResponseListener;
import unnamed.SessionStore;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.ViewAnimator;

public class Launcher extends AppCompatActivity {
    /**
     * Frame animation taken from the parent layout's background; it is started in onResume and
     * stopped in onPause.
     */
    private AnimationDrawable backgroundAnimation;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.small_face)
    ImageView face;
    @BindColor(R.color.hydrogen_violet)
    int blue;
    private NetworkErrorDialog connectionHelper;
    private ForceUpdateDialog fallbackHelper;
    /**
     * Value of the "redirect" intent extra, handed to home once a completed profile loads; it may
     * be null.
     */
    private String redirectTarget;
    //[START] initilazation from app entry point


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout draws its
        // resources from the stored language.
        applyLocale();
        setContentView(R.layout.activity_launcher);
        // Binding must follow setContentView, because it looks up parent and face in the inflated
        // layout, and parent is read a few lines below.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        redirectTarget = getIntent().getStringExtra("redirect");
        // The cast holds only if the parent layout's background is an AnimationDrawable; otherwise
        // a ClassCastException ends onCreate.
        backgroundAnimation = (AnimationDrawable) parent.getBackground();
        backgroundAnimation.setEnterFadeDuration(1000);
        backgroundAnimation.setExitFadeDuration(5000);
        connectionHelper = new NetworkErrorDialog(this);
        fallbackHelper = new ForceUpdateDialog(this);
        // Retry only repeats the version check, which then routes exactly as it does from
        // onResume.
        connectionHelper.setOnRetryListener(new NetworkErrorDialog.OnRetryListener() {
            @Override
            public void onRetry() {
                checkLoginStatus();
            }
        });
        StatusBarUtil.setColor(this, blue, 0);

        // Copies a token held by LocalStore into SessionStore, so checkLoginStatus finds the
        // existing session.
        if (LocalStore.getStoredToken() != null) {
            SessionStore.saveToken(LocalStore.getStoredToken());
        }

        AppInitializer.init();

        if (AppUtils.isEnabled()) {
            AppUtils.setEnabled(true);
        }
    }


    //[ END ] initialization from app entry point


    private void checkLoginStatus() {
        // Routing happens only inside the callback, so the launcher stays on screen until the
        // server answers.
        AuthApi.checkVersion(new ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The response is parsed as a RequestHeader. A false status means this version is
                // refused, and the update dialog replaces any routing.
                boolean status = new Gson().fromJson(response, RequestHeader.class).isStatus();
                if(status){
                    // Token presence, which may come from the copy made in onCreate, decides
                    // between loading the profile and opening the main screen.
                    if (SessionStore.getToken() != null) {
                        loadProfile();
                    } else {
                        Navigator.openMainActivity(Launcher.this);
                        finish();
                    }
                }else {
                    fallbackHelper.show();
                }
            }

            @Override
            public void onError(ANError errorResponse) {
                // Only a lost connection shows the retry dialog; other errors leave the screen as
                // it is.
                if (!NetworkUtils.isConnected()) {
                    connectionHelper.show();
                }
            }
        });
    }

    /* network calls to get profile data*/
    private void loadProfile() {
        /*
        route to get user profile details.
         */
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {

                ProfileData res = new Gson().fromJson(response, ProfileData.class);
                LocalStore.saveProfile(res);
                // The profile is stored before routing. An incomplete profile goes to sign-up
                // without the redirect target.
                if (res.isCompleted()) {
                    Navigator.openHomeWithRedirect(Launcher.this, redirectTarget);
                } else {
                    Navigator.openSignUp(Launcher.this);
                }

                AppUtils.setUserTag("Launcher", res.getUsername());
                finish();
            }

            @Override
            public void onError(String response) {
                // An error mentioning "token" is treated as a bad session: Paper storage and the
                // session are wiped, and the launcher is reopened so the checks run again. Any
                // other error is shown as a toast.
                if (response != null && response.contains("token")) {
                    Paper.book().destroy();
                    SessionStore.clear();
                    Navigator.openLauncher(Launcher.this);
                    finish();
                } else {
                    ToastUtil.show(response);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The running check keeps onResume from restarting an animation already in progress.
        // Auto-mirroring flips the drawable in right-to-left layouts.
        if (backgroundAnimation != null && !backgroundAnimation.isRunning()) {
            backgroundAnimation.start();
            backgroundAnimation.setAutoMirrored(true);
        }

        ViewAnimator.animateOnLayout(Techniques.Pulse, face, 500, 50);
        // The version check runs on every resume, not only the first.
        checkLoginStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (backgroundAnimation != null && backgroundAnimation.isRunning()) {
            backgroundAnimation.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();

        // Only an intent that carries a data URI starts a Branch session.
        if (getIntent().getData() != null) {
            // extract extra data from url
            branch.initSession(new Branch.BranchReferralInitListener() {

                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        try {
                            // getString throws JSONException when the parameters lack
                            // "referral_code", so a code is stored only when one is present.
                            String referral_code = referringParams.getString("referral_code");

                            Paper.book().write("ref", referral_code);

                            Logger.log("ref code -> " + referral_code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("MyApp", error.getMessage());
                    }
                }
            }, getIntent().getData(), this);
        } else {
            Logger.log("No extradata.");
        }


    }


    private void applyLocale() {
        String lang = LocalStore.getLanguage();
        // The stored language code becomes both the process default locale and the locale of the
        // base context's resource configuration.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

}
