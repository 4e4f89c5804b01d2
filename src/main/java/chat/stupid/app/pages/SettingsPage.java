/*
 * Settings screen that turns each row into an action: report a problem, open the policy and terms
 * web pages, list blocked users, pick a language, or log out after confirming. It also colors the
 * navigation bar on API 21 and up and the status bar, and closes on the header's back arrow. The
 * location switch is kept in step with the flag behind AppUtils.isLocationEnabled: onResume sets
 * the switch from that flag. Flipping the switch writes the flag back, and switching off also
 * calls MapApi.unregisterLocation.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import com.zcw.togglebutton.ToggleButton;

import unnamed.AppUtils;
import unnamed.ConfirmDialogs;
import unnamed.LanguageSelectDialog;
import unnamed.Logger;
import unnamed.MapApi;
import unnamed.Navigator;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class SettingsPage extends AppCompatActivity {

    @BindColor(R.color.header)
    int header;

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.location_switch)
    ToggleButton toggleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_page);
        // Must run after setContentView so the bound views exist; it also fills the header color
        // field, which StatusBarUtil reads below and which would otherwise still be 0.
        ButterKnife.bind(this);

        // Window.setNavigationBarColor exists only from API 21, hence the version check; older
        // devices keep their default navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));

        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        StatusBarUtil.setColor(this, header, 0);

        // Turning off sends a removal request and clears the saved flag at once; turning on only
        // sets the flag and sends no request.
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (!on) {
                    MapApi.unregisterLocation(new ResponseCallback() {
                        @Override
                        public void onSuccess(String str) {
                            Logger.info("Map Delete->" + str);
                        }

                        @Override
                        public void onError(String str) {
                            // On a failed removal the switch and the flag are both put back on,
                            // undoing the false written below, so the screen does not show
                            // location as off.
                            toggleButton.setToggleOn(true);
                            AppUtils.setLocationEnabled(true);
                            ToastUtil.show(R.string.wtf);
                            Logger.debug("Map Delete->" + str);
                        }
                    });

                    // Written as soon as the request has been started, without waiting for its
                    // answer; the onError path above reverts it.
                    AppUtils.setLocationEnabled(false);
                } else {
                    AppUtils.setLocationEnabled(true);
                }
            }
        });
    }

    @OnClick
    void ToggleClicked() {
        // Clicks on the whole row around the switch (R.id.toggle_rl in the binding class) arrive
        // here and flip the switch itself.
        toggleButton.toggle(true);
    }

    @OnClick
    void onReportProblem() {
        AppUtils.reportProblem(this);
    }

    @OnClick
    void onPrivacyPolicy() {
        Navigator.openWebView(this, "http://app.example/privacy", getString(R.string.privacy_policy));
    }

    @OnClick
    void onConditions() {
        Navigator.openWebView(this, "http://app.example/terms", getString(R.string.terms_and_conditions));
    }

    @OnClick
    void onLogoutClicked() {
            logout();
    }

    @OnClick
    void onSettingsBlocked() {
        Navigator.openBlockedUsers(this);
    }

    @OnClick
    void onChangeLangClick() {
        new LanguageSelectDialog(this);
    }

    /**
     * Shows a confirmation dialog first; on yes, Navigator.logout runs 1000 ms later through a
     * Handler on the current thread's looper, and on no nothing happens.
     */
    private void logout() {
        ConfirmDialogs.showConfirm(this, new ConfirmDialogs.ConfirmCallback() {
            @Override
            public void onAnswer(boolean isYes) {
                if (isYes) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Navigator.logout(SettingsPage.this);
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a flag changed elsewhere, or reverted by the
        // error path above, shows up in the switch.
        if (AppUtils.isLocationEnabled())
            toggleButton.toggleOn();
        else
            toggleButton.toggleOff();
    }
}
