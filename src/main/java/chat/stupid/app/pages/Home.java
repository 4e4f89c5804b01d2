/*
 * Main screen: a parallax view pager with four pages (play, map, chat, profile) linked to a bottom
 * tab bar that shows icons. onCreate builds the pager, links the tabs to it, sets their icons,
 * moves the device from one messaging topic to another, and sends the current push token to the
 * server. When no language is stored yet, it also opens the language dialog. Launch extras choose
 * the starting page, and an optional "redirect" JSON can also open a chat or a friends screen on
 * top. On every resume a page listener is added that collapses the map fragment's sliding panel
 * whenever a page other than the map is selected. Results of the location-settings request are
 * passed on to the map page.
 */
package chat.stupid.app.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.fragment.ChatFragment;
import chat.stupid.app.fragment.MapFragment;
import chat.stupid.app.fragment.Play;
import chat.stupid.app.fragment.Profile;
import chat.stupid.app.gson.RedirectData;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.paperdb.Paper;

import li.yohan.parallax.ParallaxViewPager;

import unnamed.LanguageSelectDialog;
import unnamed.ResponseCallback;
import unnamed.ApiEndpoints;
import unnamed.Navigator;
import unnamed.AppUtils;
import unnamed.StatusBarUtil;
import unnamed.Logger;
import unnamed.TabsPagerAdapter;
import android.support.v4.view.ViewPager;

public class Home extends AppCompatActivity {

    @BindView(R.id.bottom_bar)
    TabLayout bottomBar;
    @BindView(R.id.content)
    ParallaxViewPager viewPager;
    @BindView(R.id.home_parent)
    RelativeLayout parent;


    /**
     * Set in onCreate so other classes can reach the bottom bar without a Home instance. It holds
     * the bar of the most recently created Home until that Home is destroyed.
     */
    public static TabLayout tabBar;
    @BindColor(R.color.title_color)
    int color;

    private TabsPagerAdapter pagerAdapter;
    private Play playFragment;
    private Profile profileFragment;
    private MapFragment mapFragment;
    private ChatFragment chatFragment;
    int defaultPage = 1;
    /**
     * The page the pager starts on before any launch extras apply. It is 0, the play page.
     */
    private int initialPage = 0;
    /**
     * The page chosen from the launch extras. It is read from "viewpager_position", and a redirect
     * can override it.
     */
    int currentPage = 0;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.profile_back)
    int profile_back;
    @BindColor(R.color.play_back)
    int play_back;
    @BindColor(R.color.blueScreen)
    int settings_back;

    private String pageTitle;
    /**
     * The icons must follow the order of the pages added in setupViewPager: play, map, chat,
     * profile.
     */
    private int[] tabIcons = {
            R.drawable.ic_play,
            R.drawable.ic_map,
            R.drawable.ic_chat,
            R.drawable.ic_profile,
    };
    @BindColor(R.color.header)
    int header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        AppUtils.setup(this);

        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        StatusBarUtil.setColor(this, header, 0);

        setupViewPager(viewPager);
        // Must run after setupViewPager, because setupWithViewPager creates one tab per adapter
        // page, and setupTabIcons indexes tabs 0 to 3.
        bottomBar.setupWithViewPager(viewPager);
        setupTabIcons();
        FirebaseMessaging.getInstance().unsubscribeFromTopic("general_test");
        FirebaseMessaging.getInstance().subscribeToTopic("general-android");
        tabBar = bottomBar;
        registerFirebaseToken();
        // The dialog appears only while Paper storage has no "lang" key.
        if (!Paper.book().exist("lang")) new LanguageSelectDialog(Home.this);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Bundle.getInt returns 0 when the key is missing, so without this extra the page is 0
            // unless a redirect changes it.
            currentPage = extra.getInt("viewpager_position");
            String redirect = extra.getString("redirect");
            if (redirect != null) {
                RedirectData redirectData = new Gson().fromJson(redirect, RedirectData.class);
                Logger.debug("Redirect screen->" + redirectData.getScreen());
                // Redirect screen codes: 1 selects the chat page (2) and opens the chat given by
                // the redirect data; 2 selects profile (3) and opens friends tab 1; 3 selects
                // profile and opens friends tab 0. Any other code keeps the page read from
                // "viewpager_position".
                switch (redirectData.getScreen()) {
                    case 1:
                        currentPage = 2;//chat
                        Navigator.openChat(this, redirectData.getData());
                        break;
                    case 2:
                        currentPage = 3;//profile
                        Navigator.openFriendsTab(this, 1);
                        break;
                    case 3:
                        currentPage = 3;//profile
                        Navigator.openFriendsTab(this, 0);
                        break;
                    default:

                        break;
                }
            }
            // Only applied when the launch intent has extras; otherwise the pager stays on
            // initialPage.
            viewPager.setCurrentItem(currentPage);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Position 1 is the map page itself. Selecting any of the other three collapses the map
        // fragment's static sliding panel.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

               if (position == 0) {
                    MapFragment.panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else if (position == 2) {
                   MapFragment.panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else if (position == 3) {
                    MapFragment.panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The order of addFragment calls fixes each page's index, which the tab icons, the redirect
     * switch and the page listener all depend on.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        playFragment = new Play();
        mapFragment = new MapFragment();
        chatFragment = new ChatFragment();
        profileFragment = new Profile();

        // Every title is empty, so the tabs show only the icons set in setupTabIcons.
        pagerAdapter.addFragment(playFragment, "", getString(R.string.play_back));
        pagerAdapter.addFragment(mapFragment, "", getString(R.string.black));
        pagerAdapter.addFragment(chatFragment, "", getString(R.string.settings_back));
        pagerAdapter.addFragment(profileFragment, "", getString(R.string.play_back));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPage);
        pageTitle = String.valueOf(pagerAdapter.getPageTitle(initialPage));
        // A limit of 4 covers all three other pages, so none of the four fragments is destroyed
        // when the user swipes between pages.
        viewPager.setOffscreenPageLimit(4);

    }

    private void setupTabIcons() {
        bottomBar.getTabAt(0).setIcon(tabIcons[0]);
        bottomBar.getTabAt(1).setIcon(tabIcons[1]);
        bottomBar.getTabAt(2).setIcon(tabIcons[2]);
        bottomBar.getTabAt(3).setIcon(tabIcons[3]);
    }

    /**
     * The token can still be missing at startup. TextUtils.isEmpty treats null and "" alike, and
     * in that case only a log line is written. The server's answer is ignored either way.
     */
    private void registerFirebaseToken() {
        String firebaseRegId = FirebaseInstanceId.getInstance().getToken();
        Logger.info("Firebase reg id: " + firebaseRegId);
        if (!TextUtils.isEmpty(firebaseRegId))
            ApiEndpoints.updateFcmToken(firebaseRegId, new ResponseCallback() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onError(String error) {

                }
            });
        else {
            Logger.info("Firebase Reg Id is not received yet!");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map page asks for location settings through this activity: hand it the answer.
        if (requestCode == 20001) {
            mapFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar with its Home, unless a newer Home has set its own.
        if (tabBar == bottomBar) tabBar = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
