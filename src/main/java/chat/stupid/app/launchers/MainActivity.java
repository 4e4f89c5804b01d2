/*
 * Shows the welcome pager and starts phone-number login through Account Kit when join is tapped.
 * The returned authorization code goes to AuthApi, and the token that comes back is saved to
 * SessionStore. The profile is then fetched and stored, and it decides between home and sign-up.
 * Cancelled, failed or empty login results show a toast and restore the join button. Server errors
 * do the same, and they also restore the tabs and hide the wait text.
 */
package chat.stupid.app.launchers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.LoginData;
import chat.stupid.app.gson.ProfileData;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.github.demono.AutoScrollViewPager;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.CountryCodes;
import unnamed.FbkitThemeWrapper;
import unnamed.MainPagerAdapter;
import unnamed.Navigator;
import unnamed.ResponseCallback;
import unnamed.ApiEndpoints;
import unnamed.AuthApi;
import unnamed.LocalStore;
import unnamed.SessionStore;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.main_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.btn_join)
    CardView join;
    /**
     * Request code that ties the Account Kit result to this activity in onActivityResult; results
     * with any other code are ignored here.
     */
    private int loginRequestCode = 111;
    @BindView(R.id.view_indicator)
    CirclePageIndicator indicator;
    @BindColor(R.color.black)
    int black;
    @BindView(R.id.tab_onScreen)
    TabLayout tabLayout;
    @BindView(R.id.please_wait_text)
    TextView pleaseWait;
    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        StatusBarUtil.setColor(this, black, 0);
        pagerAdapter = new MainPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // Auto-scroll starts with cycling on, and both the indicator and the tab layout follow
        // this same pager.
        viewPager.startAutoScroll();
        viewPager.setCycle(true);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * method for calling the login screen from home screen
     */
    @OnClick
    void onJoin() {
        // Join is hidden before the login screen opens so it can't be tapped again; every failure
        // path shows it again.
        join.setVisibility(View.GONE);
        startAccountKitLogin();
    }


    /**
     * override method for listening login complete events
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == loginRequestCode) {
            // A null intent carries no login result and is handled like a failed login.
            if (data == null) {
                join.setVisibility(View.VISIBLE);
                ToastUtil.show(R.string.unabled_login_try_again);
            } else {
                AccountKitLoginResult loginResult = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
                // An error and a cancellation end the attempt the same way: a toast appears and
                // join is shown again.
                if (loginResult.getError() != null) {
                    ToastUtil.show(R.string.unabled_login_try_again);
                    join.setVisibility(View.VISIBLE);
                } else if (loginResult.wasCancelled()) {
                    ToastUtil.show(R.string.unabled_login_try_again);
                    join.setVisibility(View.VISIBLE);

                } else {
                    // The builder asks for ResponseType.CODE. The value from getAuthorizationCode is
                    // what goes to the server.
                    String authorizationCode = loginResult.getAuthorizationCode();
                    // "Please wait" is shown and the tabs are hidden until routing. Later errors
                    // restore them along with join.
                    pleaseWait.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    sendAccessToken(authorizationCode);
                }
            }
        }
    }


    /* login with the access token obtained from the facebook */
    private void sendAccessToken(String token) {

        /*
        login with facebook access token with api call
         */
        AuthApi.startAuth(this, token, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The token from the login response is saved before fetchProfile runs, so it is in
                // place before the profile request goes out.
                LoginData res = new Gson().fromJson(response, LoginData.class);
                SessionStore.saveToken(res.getToken());
                fetchProfile();

            }

            @Override
            public void onError(String response) {
                // Restores the screen as it was before login: join and tabs visible, wait text
                // hidden.
                ToastUtil.show(R.string.unabled_login_try_again);
                join.setVisibility(View.VISIBLE);
                pleaseWait.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /* network calls to get the profile data */
    private void fetchProfile() {
        /*
        route to fetch profile details.
         */
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ProfileData profileData = new Gson().fromJson(response, ProfileData.class);
                // The profile is stored before routing so that home or sign-up can read it. The
                // activity then finishes in either case.
                LocalStore.saveProfile(profileData);
                if (profileData.isCompleted()) {
                    Navigator.openHome(MainActivity.this);
                } else {
                    Navigator.openSignUp(MainActivity.this);
                }
                finish();
            }

            @Override
            public void onError(String response) {
                ToastUtil.show(R.string.unabled_login_try_again);
                join.setVisibility(View.VISIBLE);
                pleaseWait.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /*
    start log i in with account kit
     */
    private void startAccountKitLogin() {
        Intent intent = new Intent(this, AccountKitActivity.class);
        // Phone-number login. The UI is styled by FbkitThemeWrapper, set just below.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.CODE);
        configurationBuilder.setUIManager(new FbkitThemeWrapper());
        // The dialing code comes from the current locale's country in lower case;
        // setDefaultCountryCode gets it with a "+" prefix.
        String dialingCode = CountryCodes.getDialingCode(getResources().getConfiguration().locale.getCountry().toLowerCase());
        configurationBuilder.setReceiveSMS(true);
        configurationBuilder.setReadPhoneStateEnabled(true);
        configurationBuilder.setDefaultCountryCode("+" + dialingCode);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        // The result comes back to onActivityResult under loginRequestCode.
        startActivityForResult(intent, loginRequestCode);

    }

    @OnClick
    void onScreenTerms() {
        // Opens the terms page in the in-app web view, titled with the localized terms string.
        Navigator.openWebView(this, "http://app.example/terms", getString(R.string.terms_and_conditions));
    }
}
